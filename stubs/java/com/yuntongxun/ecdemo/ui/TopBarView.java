// Stand-in for the Yuntongxun IM demo code (com.yuntongxun.ecdemo), whose source is not in this tree and which needs the
// IM service that is not here: the title bar of ECSuperActivity, a back
// button (given the app's id btn_left when it has one), a title and a right button.
package com.yuntongxun.ecdemo.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TopBarView extends LinearLayout {
    private final ImageButton mLeftButton;
    private final TextView mTitle;
    private final ImageButton mRightButton;

    public TopBarView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mLeftButton = new ImageButton(context);
        int leftId = getResources().getIdentifier("btn_left", "id", context.getPackageName());
        if (leftId != 0) {
            mLeftButton.setId(leftId);
        }
        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mRightButton = new ImageButton(context);
        addView(mLeftButton);
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(mRightButton);
    }

    /** 设置标题栏：左右按钮图标（-1 为不显示）、标题和按钮点击监听 */
    public void setTopBarToStatus(int type, int leftResId, int rightResId, int titleResId, View.OnClickListener listener) {
        setButton(mLeftButton, leftResId, listener);
        setButton(mRightButton, rightResId, listener);
        if (titleResId != -1) {
            mTitle.setText(titleResId);
        }
    }

    private static void setButton(ImageButton button, int resId, View.OnClickListener listener) {
        if (resId == -1) {
            button.setVisibility(GONE);
            return;
        }
        button.setImageResource(resId);
        button.setVisibility(VISIBLE);
        button.setOnClickListener(listener);
    }
}
