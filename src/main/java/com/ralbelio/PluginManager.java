/*
 * Starts the third-party SDKs in two steps. inseential runs Bugly init once from the Application,
 * and initPushSdk registers with Umeng push from the main Activity. The push callback writes the
 * device token into the shared static Comments2.DEVICETAKEN, so a reader of that field sees the
 * token only after onSuccess has run. On failure the field keeps whatever value it had before.
 */
package com.ralbelio;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.ralbelio.utils.Comments2;
import com.tencent.bugly.Bugly;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

/**
 * 第三方SDK的启动：崩溃上报/升级（Bugly）在Application里，推送（友盟）在主页面里注册，
 * 注册得到的设备号存到 Comments2.DEVICETAKEN，登录成功后上传
 */
public class PluginManager {
    private static final String TAG = "PluginManager";
    private static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private PluginManager() {
    }

    /**
     * Application.onCreate 中调用：必需的SDK（Bugly 崩溃上报与应用升级，Beta依赖它）
     */
    public static void inseential(Application application) {
        Bugly.init(application, BUGLY_APP_ID, false);
    }

    /**
     * MainActivity.onCreate 中调用：注册友盟推送，取得设备号
     */
    public static void initPushSdk(Activity activity) {
        PushAgent.getInstance(activity).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i(TAG, "push register ok, deviceToken: " + deviceToken);
                // The token is written on the callback's thread and read later by other code, with
                // no synchronisation around the static field.
                Comments2.DEVICETAKEN = deviceToken;
            }

            @Override
            public void onFailure(String s, String s1) {
                Log.e(TAG, "push register fail: " + s + " " + s1);
            }
        });
    }
}
