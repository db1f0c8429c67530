// Stand-in for the Yuntongxun IM demo code (com.yuntongxun.ecdemo), whose source is not in this tree and which needs the
// IM service that is not here: init() only logs the client user as "connected" to nobody; onKickOff() stands for the IM
// service's notice that the account logged in on another device and hands it to the launcher screen
// (MainActivity.mLauncherUI.handlerKickOff). The stand-in lets a caller (the tests) deliver the service's kick-off event
// through onKickOff.
package com.yuntongxun.ecdemo.ui;

import android.content.Context;
import android.util.Log;

import com.ralbelio.property.MainActivity;
import com.yuntongxun.ecdemo.common.CCPAppManager;
import com.yuntongxun.ecdemo.core.ClientUser;
import com.yuntongxun.ecsdk.ECInitParams;

public class SDKCoreHelper {
    private static final String TAG = "SDKCoreHelper";

    public static void init(Context context, ECInitParams.LoginMode loginMode) {
        ClientUser clientUser = CCPAppManager.getClientUser();
        Log.i(TAG, "no IM service: " + (clientUser == null ? null : clientUser.getUserId()) + " connected");
    }

    public static void onKickOff(String kickoffText) {
        if (MainActivity.mLauncherUI != null) {
            MainActivity.mLauncherUI.handlerKickOff(kickoffText);
        }
    }
}
