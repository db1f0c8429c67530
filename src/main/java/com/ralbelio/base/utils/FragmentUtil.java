/*
 * Back-stack helpers for a FragmentActivity that do nothing when given null.
 */
package com.ralbelio.base.utils;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * 回退栈操作
 */
public class FragmentUtil {

    private FragmentUtil() {
    }

    /** 清空回退栈（弹出全部；随后提交的事务排在其后执行，调用方此时仍然attached） */
    public static void clearFragmentBackStack(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            // A null name with INCLUSIVE pops every entry; the pop is queued rather than run at
            // once.
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /** 弹出栈顶一层 */
    public static void popBackStack(FragmentActivity activity) {
        if (activity == null) {
            return;
        }
        // Runs pending transactions and pops at once; on an empty stack nothing is popped.
        activity.getSupportFragmentManager().popBackStackImmediate();
    }
}
