package com.ralbelio.base.utils;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * 回退栈操作
 */
public class FragmentUtil {

    private FragmentUtil() {
    }

    /** 清空回退栈（弹出全部） */
    public static void clearFragmentBackStack(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /** 弹出栈顶一层 */
    public static void popBackStack(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        activity.getSupportFragmentManager().popBackStackImmediate();
    }
}
