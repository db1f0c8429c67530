// Stand-in for the zxing demo code com.zxing.camera (copied demo sources, not a published library, not in this tree): there is no camera here,
// so the scan activity returns at once: RESULT_OK with extra "result" = the system property stub.scan.result, or
// RESULT_CANCELED when it is unset.
package com.zxing.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MipcaActivityCapture extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = System.getProperty("stub.scan.result");
        if (result != null) {
            Intent data = new Intent();
            data.putExtra("result", result);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
