/*
 * Holds one static helper that asks a visitor to log in and, on confirm, adds a LoginFragment over
 * the main content container on the back stack, so pressing back returns to the page that asked.
 */
package com.ralbelio.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.ralbelio.fragments.LoginFragment;
import com.ralbelio.property.R;

public class DialogUtil {

    /**
     * The class has only static members, so no instance is ever needed.
     */
    private DialogUtil() {
    }

    /**
     * 游客提示登录：确定后打开登录页面（isExit=false：登录页带返回键，可返回当前页面）
     */
    public static void LoginDialog(final Context context) {
        // context must be a FragmentActivity whose layout holds R.id.rootfragcontent, or the
        // confirm click fails on the cast. The cancel button has no listener and only dismisses.
        new AlertDialog.Builder(context)
                .setMessage(R.string.visitor_login_tip)
                .setNegativeButton(R.string.login_dialog_cancel, null)
                .setPositiveButton(R.string.login_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LoginFragment loginFragment = new LoginFragment();
                        Bundle bundle = new Bundle();
                        // The flag is passed as the string "false", not a boolean.
                        bundle.putString("isExit", "false");
                        loginFragment.setArguments(bundle);
                        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                                .add(R.id.rootfragcontent, loginFragment)
                                .addToBackStack(null)
                                .commitAllowingStateLoss();
                    }
                }).show();
    }
}
