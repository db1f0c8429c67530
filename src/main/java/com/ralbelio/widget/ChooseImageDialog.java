/*
 * Offers two choices, camera and image, and reports the tapped one to SelectDialogListener as an
 * index, then dismisses.
 */
package com.ralbelio.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.ralbelio.property.R;

public class ChooseImageDialog extends Dialog implements View.OnClickListener {
    TextView mTextView_cam, mTextView_img;
    SelectDialogListener mSelectDialogListener;

    /**
     * The listener must be non-null, because onClick calls it without a check.
     */
    public ChooseImageDialog(@NonNull Context context, SelectDialogListener listener) {
        super(context);
        mSelectDialogListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_select_list);
        mTextView_cam = (TextView) findViewById(R.id.tv_cam);
        mTextView_img = (TextView) findViewById(R.id.tv_image);
        mTextView_cam.setOnClickListener(this);
        mTextView_img.setOnClickListener(this);
    }

    /**
     * Maps tv_cam to index 0 and tv_image to index 1. Clicks from any other view are ignored and
     * leave the dialog open.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cam:
                mSelectDialogListener.callBack(0);
                dismiss();
                break;
            case R.id.tv_image:
                mSelectDialogListener.callBack(1);
                dismiss();
                break;

        }
    }

    public interface SelectDialogListener {
        void callBack(int index);
    }
}
