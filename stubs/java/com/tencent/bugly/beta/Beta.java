// Stand-in for Tencent Bugly (com.tencent.bugly); the served crashreport_upgrade jar throws VerifyError on this JVM.
// There is no upgrade service or Tinker here: checkUpgrade() finds no update, installTinker() does nothing.
package com.tencent.bugly.beta;

import android.util.Log;

public class Beta {
    public static void checkUpgrade() {
        Log.i("Beta", "no upgrade service: no update found");
    }

    public static void installTinker() {
    }
}
