// Stand-in for Tencent Bugly (com.tencent.bugly); the served crashreport_upgrade jar throws VerifyError on this JVM.
// There is no crash report service here: a caught exception is written to the log.
package com.tencent.bugly.crashreport;

import android.util.Log;

public class CrashReport {
    public static void postCatchedException(Throwable t) {
        Log.w("CrashReport", "caught exception", t);
    }
}
