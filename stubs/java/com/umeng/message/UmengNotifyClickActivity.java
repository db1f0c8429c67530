// Stand-in for the Umeng push SDK (com.umeng.message); the served com.umeng.umsdk:push jar throws VerifyError on this JVM.
// An Activity that hands the intent it is started (or re-delivered) with to onMessage.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onMessage(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onMessage(intent);
    }

    /** 通知点击后的消息 */
    public void onMessage(Intent intent) {
    }
}
