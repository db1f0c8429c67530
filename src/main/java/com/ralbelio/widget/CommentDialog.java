/*
 * Shows a bottom sheet of comment actions (reply, copy, delete, report, cancel) and forwards the
 * tapped choice to a CommentDialogListener given at construction. onCreate inflates the layout,
 * hides the report row and wires each button. It shows delete only when the constructor's
 * canDelete flag is true. onStart then stretches the window to the full display width and pins it
 * to the bottom. Every action button calls its listener method first and then dismisses, so the
 * callback runs while the dialog is still showing.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbelio.property.R;

/**
 * 通用评论对话框
 */
public class CommentDialog extends Dialog {

    private TextView mTvReply;
    private TextView mTvCopy;
    private TextView mTvReport;
    private TextView mTvCancel;
    private TextView mTvDelete;
    private CommentDialogListener mLintener;
    private LinearLayout mReplyLayout;
    private LinearLayout mReportLayout;
    /**
     * Fixed at construction and read once in onCreate to decide whether delete is wired or hidden.
     */
    private final boolean mCanDelete;
    public CommentDialog(@NonNull Context context, boolean canDelete, CommentDialogListener listener) {
        super(context);
        mLintener = listener;
        mCanDelete = canDelete;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment);

        mTvReply = (TextView) findViewById(R.id.tv_reply);
        mTvCopy = (TextView) findViewById(R.id.tv_copy);
        mTvReport = (TextView) findViewById(R.id.tv_report);
        mTvCancel = (TextView) findViewById(R.id.tv_cancel);
        mTvDelete = (TextView) findViewById(R.id.tv_delete);
        mReplyLayout = (LinearLayout) findViewById(R.id.ll_reply);
        mReportLayout = (LinearLayout) findViewById(R.id.ll_report);
        // Hidden on every create, whatever canDelete or any other input says.
        mReportLayout.setVisibility(View.GONE);
        mTvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so the constructor needs a non-null
                // listener for any action button to work.
                mLintener.onReply();
                dismiss();
            }
        });

        mTvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLintener.onCopy();
                dismiss();
            }
        });
        if(mCanDelete){

            mTvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mLintener.onDelete();
                    dismiss();
                }
            });
        }else{
            // Without canDelete the button is removed from the layout and never gets a click
            // listener.
            mTvDelete.setVisibility(View.GONE);
        }

        mTvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLintener.onReport();
                dismiss();
            }
        });

        // Cancel only dismisses; the listener has no cancel callback.
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the dialog starts and reads the current display width in pixels; a
        // 1080-pixel-wide display gives a 1080-pixel-wide window.
        WindowManager windowManager = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.bottomShow);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        params.width = screenWidth;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The changed width in params takes effect only once it is written back to the window
        // here.
        window.setAttributes(params);
    }

    public interface CommentDialogListener {
        void onReply();
        void onCopy();
        void onReport();
        void onDelete();
    }

}
