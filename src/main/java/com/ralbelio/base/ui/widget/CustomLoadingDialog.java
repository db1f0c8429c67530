/*
 * Builds a dialog whose only content is a spinning ProgressBar. Builder.create does all the setup;
 * the public constructor on its own gives a plain Dialog without any of it.
 */
package com.ralbelio.base.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 等待对话框：透明背景上的一个转圈进度条，点外部不消失
 */
public class CustomLoadingDialog extends Dialog {

    public CustomLoadingDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;

        public Builder(Context context) {
            this.mContext = context;
        }

        public CustomLoadingDialog create() {
            CustomLoadingDialog dialog = new CustomLoadingDialog(mContext);
            // Must come before setContentView, since the platform rejects window features
            // requested after content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(new ProgressBar(mContext));
            Window window = dialog.getWindow();
            if (window != null) {
                // Clears the window's default background so only the spinner shows.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // Only outside touches are turned off; the back key can still cancel the dialog.
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
}
