/*
 * Shows a small dialog with an edit choice and a confirm choice. Tapping edit calls the caller's
 * EditAddressCall and then closes the dialog, while confirm only closes it. The window gets a
 * transparent background and 70 percent of the screen width, so only the layout's own drawing is
 * visible.
 */
package com.ralbelio.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralbelio.base.utils.DensityUtils;
import com.ralbelio.property.R;

public class EditAddressDialog extends Dialog {

    EditAddressCall editAddressCall;
    TextView mTvConfirm;
    TextView mTvEdit;
    Context mContext;

    public EditAddressDialog(@NonNull Context context,EditAddressCall addressCall) {
        super(context);
        editAddressCall=addressCall;
        mContext=context;
    }

    /**
     * Same as the first constructor, but Dialog also applies the given theme resource.
     */
    public EditAddressDialog(@NonNull Context context, int themeResId,EditAddressCall addressCall) {
        super(context, themeResId);
        editAddressCall=addressCall;
        mContext=context;
    }

    protected EditAddressDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fg_dialog_edit_address);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Width is 70 percent of the screen width, so 1080 px gives 756. The height keeps whatever
        // value the window attributes already held.
        layoutParams.width = (int) (DensityUtils.getScreenWidth(mContext) *0.7);
        window.setAttributes(layoutParams);

        mTvConfirm=(TextView) findViewById(R.id.tv_confirm);
        mTvEdit=(TextView) findViewById(R.id.tv_edit);

        mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, while the dialog is still showing.
                editAddressCall.editAddressCallBack();
                dismiss();
            }
        });

        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface EditAddressCall {
        /**
         * Called once for each tap on the edit text.
         */
        void editAddressCallBack();
    }
}
