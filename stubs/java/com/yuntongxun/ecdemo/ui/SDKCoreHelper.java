// Stand-in for the Yuntongxun IM demo code (com.yuntongxun.ecdemo), whose source is not in this tree and which needs the
// IM service that is not here: init() records the client user and the
// login mode and reports "connected" to nobody; onKickOff() stands for the IM service's notice that the account logged
// in on another device and hands it to the launcher screen (MainActivity.mLauncherUI.handlerKickOff).
package com.yuntongxun.ecdemo.ui;

import android.content.Context;
import android.util.Log;

import com.ralbelio.property.MainActivity;
import com.yuntongxun.ecdemo.common.CCPAppManager;
import com.yuntongxun.ecdemo.core.ClientUser;
import com.yuntongxun.ecsdk.ECInitParams;

public class SDKCoreHelper {
    private static final String TAG = "SDKCoreHelper";
    private static ClientUser sClientUser;
    private static ECInitParams.LoginMode sLoginMode;

    public static void init(Context context, ECInitParams.LoginMode loginMode) {
        sClientUser = CCPAppManager.getClientUser();
        sLoginMode = loginMode;
        Log.i(TAG, "no IM service: " + (sClientUser == null ? null : sClientUser.getUserId()) + " connected");
    }

    public static void onKickOff(String kickoffText) {
        if (MainActivity.mLauncherUI != null) {
            MainActivity.mLauncherUI.handlerKickOff(kickoffText);
        }
    }
}
