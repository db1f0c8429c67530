/*
 * dip2px rounds dp to pixels through dppx with the stored application context, which must already
 * be set.
 */
package com.ralbelio.base.utils;

/**
 * 不带Context的dp换算，使用应用Context，见DensityUtils
 */
public class DensityUtil extends DensityUtils {

    private DensityUtil() {
    }

    public static int dip2px(float dpValue) {
        return dppx(ContextRefUtil.getAppContext(), dpValue);
    }
}
