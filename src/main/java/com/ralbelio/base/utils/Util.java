/*
 * Converts dp to pixels and reports the device's brand and model from Build.
 */
package com.ralbelio.base.utils;

import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;

/**
 * dp换算与设备信息
 */
public class Util {

    private Util() {
    }

    public static int dpToPx(Resources res, int dp) {
        // applyDimension multiplies by the display density and Math.round picks the nearest pixel,
        // e.g. 10 dp at density 2.75 is 27.5, which becomes 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics()));
    }

    /** 手机品牌，如 Xiaomi */
    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /** 手机型号 */
    public static String getPhoneModel() {
        return Build.MODEL;
    }
}
