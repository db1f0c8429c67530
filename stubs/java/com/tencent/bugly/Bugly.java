// Stand-in for Tencent Bugly (com.tencent.bugly); the served crashreport_upgrade jar throws VerifyError on this JVM.
// There is no crash report or upgrade service here: init() does nothing.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static void init(Context context, String appId, boolean isDebug) {
    }
}
