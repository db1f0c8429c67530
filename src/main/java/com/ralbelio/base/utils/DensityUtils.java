/*
 * Reads the display metrics of the given context to turn dp into pixels and to report the screen
 * size.
 */
package com.ralbelio.base.utils;

import android.content.Context;

/**
 * dp换算与屏幕尺寸
 */
public class DensityUtils {

    protected DensityUtils() {
    }

    /** dp转px（四舍五入） */
    public static int dppx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to nearest: 3dp at density 1.5 is
        // 4.5, plus 0.5 gives 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /** 屏幕宽度px */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** 屏幕高度px */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
