// Stand-in for the Umeng push SDK (com.umeng.message); the served com.umeng.umsdk:push jar throws VerifyError on this JVM.
// There is no push service here: onAppStart() does nothing; register() reports, on the main looper, the
// device token given by the system property stub.push.token, or a failure when it is unset.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {
    private static PushAgent sInstance;

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    public void onAppStart() {
    }

    public void register(final IUmengRegisterCallback callback) {
        final String deviceToken = System.getProperty("stub.push.token");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (deviceToken != null) {
                    callback.onSuccess(deviceToken);
                } else {
                    callback.onFailure("-1", "no push service");
                }
            }
        });
    }
}
