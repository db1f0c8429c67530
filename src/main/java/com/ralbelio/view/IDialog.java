/*
 * Builds a tips dialog from a fixed layout and looks up its icon, title, message and two button
 * views once in the constructor, so the setters can fill them before or after show(). The icon and
 * button setters also make those views visible. Button listeners are attached as given, so closing
 * the dialog on a click is up to the listener.
 */
package com.ralbelio.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelio.property.R;

/**
 * 提示对话框：图标、标题、内容和 "取消"/"确定" 两个按钮；没设置的按钮不显示，点击按钮时不自动关闭。
 */
public class IDialog extends Dialog {
    private final ImageView mIconView;
    private final TextView mTitleView;
    private final TextView mMessageView;
    private final Button mPositiveButton;
    private final Button mNegativeButton;

    public IDialog(Activity activity) {
        super(activity);
        // requestWindowFeature must run before setContentView; Android throws if a feature is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_idialog_tips);
        // Taps outside do not close it; the back key still cancels, as Dialog is cancelable by
        // default.
        setCanceledOnTouchOutside(false);
        mIconView = (ImageView) findViewById(R.id.idialog_icon);
        mTitleView = (TextView) findViewById(R.id.idialog_title);
        mMessageView = (TextView) findViewById(R.id.idialog_message);
        mPositiveButton = (Button) findViewById(R.id.idialog_positive);
        mNegativeButton = (Button) findViewById(R.id.idialog_negative);
    }

    public void setIcon(int resId) {
        mIconView.setImageResource(resId);
        // Setting an icon also makes it visible.
        mIconView.setVisibility(View.VISIBLE);
    }

    public void setTitleView(String title) {
        mTitleView.setText(title);
    }

    public void setMessage(String message) {
        mMessageView.setText(message);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        mPositiveButton.setText(text);
        // The listener receives the button view, not the dialog, so it must call dismiss on the
        // dialog itself to close it.
        mPositiveButton.setOnClickListener(listener);
        mPositiveButton.setVisibility(View.VISIBLE);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        mNegativeButton.setText(text);
        // Same as the positive button: a listener is required to do anything on the click,
        // including closing.
        mNegativeButton.setOnClickListener(listener);
        mNegativeButton.setVisibility(View.VISIBLE);
    }
}
