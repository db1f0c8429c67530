/*
 * Guards visitor flows on the static Comments2.ISVISITOR flag. visitor shows the login dialog and
 * returns true when the flag is set; isVisitior only reads it.
 */
package com.ralbelio.utils;

import android.content.Context;

public class VisitorUtil {

    private VisitorUtil() {
    }

    /**
     * 是游客时弹出登录框
     *
     * @return true 是游客
     */
    public static boolean visitor(Context context) {
        if (Comments2.ISVISITOR) {
            DialogUtil.LoginDialog(context);
            return true;
        }
        return false;
    }

    public static boolean isVisitior() {
        return Comments2.ISVISITOR;
    }
}
