/*
 * Asks AppOpsManager whether this app's uid and package may perform the given op.
 */
package com.ralbelio.base.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * 4.4及以上通过AppOpsManager查询某项操作（op编号，如相机为26）是否被允许
 */
public class PermissonUtil {
    private static final String TAG = "PermissonUtil";

    private PermissonUtil() {
    }

    /**
     * @return 允许时为true；4.4以下或无法查询时按允许处理
     */
    public static boolean checkOPCompact(Context context, int op) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            // AppOpsManager arrived in API 19, so older devices count as allowed.
            return true;
        }
        try {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            // checkOp with an int op is not in the public SDK, so it is looked up by reflection.
            Method checkOp = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
            int mode = (Integer) checkOp.invoke(manager, op, Process.myUid(), context.getPackageName());
            // MODE_IGNORED, MODE_ERRORED and MODE_DEFAULT all count as not allowed.
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            Log.e(TAG, "checkOp fail", e);
            return true;
        }
    }
}
