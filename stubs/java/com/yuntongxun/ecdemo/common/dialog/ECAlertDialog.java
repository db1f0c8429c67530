// Stand-in for the Yuntongxun IM demo code (com.yuntongxun.ecdemo), whose source is not in this tree and which needs the
// IM service that is not here: an AlertDialog with one button.
package com.yuntongxun.ecdemo.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ECAlertDialog extends AlertDialog {
    protected ECAlertDialog(Context context) {
        super(context);
    }

    public static ECAlertDialog buildAlert(Context context, CharSequence message, CharSequence button,
                                           DialogInterface.OnClickListener listener) {
        ECAlertDialog dialog = new ECAlertDialog(context);
        dialog.setMessage(message);
        dialog.setButton(BUTTON_POSITIVE, button, listener);
        return dialog;
    }
}
