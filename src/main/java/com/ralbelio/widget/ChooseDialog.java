/*
 * Offers reply, delete and cancel actions in a dialog pinned to the bottom of the screen. onCreate
 * wires the three text views, hiding the delete view when deletion is not allowed, and each action
 * dismisses the dialog. onStart then gives the window full screen width, bottom gravity, a
 * transparent background and the bottomShow animation.
 */
package com.ralbelio.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralbelio.property.R;

public class ChooseDialog extends Dialog{
    private ChooseDialogListener mLintener;
    private TextView mTvReply;
    private TextView mTvCancel;
    private TextView mTvDelete;
    /**
     * Fixed at construction; when false, the delete view is hidden and gets no click handler.
     */
    private final boolean mCanDelete;

    /**
     * The listener must be non-null, because the reply and delete handlers call it without a
     * check.
     */
    public ChooseDialog(@NonNull Context context,boolean canDelete,ChooseDialogListener listener) {
        super(context);
        mLintener=listener;
        mCanDelete=canDelete;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choose);

        mTvReply =(TextView)findViewById(R.id.tv_reply);
        mTvCancel=(TextView) findViewById(R.id.tv_cancel);
        mTvDelete=(TextView) findViewById(R.id.tv_delete);

        mTvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLintener.onReply();
                dismiss();
            }
        });
        if (mCanDelete) {
            mTvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mLintener.delete();
                    dismiss();
                }
            });
        }else {
            mTvDelete.setVisibility(View.GONE);
        }

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only dismisses; it does not call any listener method.
                dismiss();
            }
        });
    }

    /**
     * Runs on each show, so the window attributes are reapplied every time the dialog appears.
     */
    @Override
    protected void onStart() {
        super.onStart();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        Window w = getWindow();
        w.setWindowAnimations(R.style.bottomShow);

        WindowManager.LayoutParams lp = w.getAttributes();
        w.setGravity(Gravity.BOTTOM);
        // Takes the width from the default display's metrics, for example 1080 on a
        // 1080-pixel-wide screen, so the dialog spans edge to edge.
        lp.width = screenWidth;
        w.setBackgroundDrawableResource(android.R.color.transparent);
        w.setAttributes(lp);
    }

    public interface ChooseDialogListener{
        void cancel();
        void delete();
        void onReply();
    }
}
