package com.ralbelio.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * 导航栏横向滚动：滚到两端时隐藏对应一侧的箭头
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

    private View mNavLayout;
    private ImageView mLeftArrow;
    private ImageView mRightArrow;
    private int mWindowWidth;

    public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSomeParam(View navLayout, ImageView leftArrow, ImageView rightArrow, Activity activity, int windowWidth) {
        mNavLayout = navLayout;
        mLeftArrow = leftArrow;
        mRightArrow = rightArrow;
        mWindowWidth = windowWidth;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mNavLayout == null) {
            return;
        }
        if (mLeftArrow != null) {
            mLeftArrow.setVisibility(l <= 0 ? View.GONE : View.VISIBLE);
        }
        if (mRightArrow != null) {
            mRightArrow.setVisibility(mNavLayout.getWidth() <= l + mWindowWidth ? View.GONE : View.VISIBLE);
        }
    }
}
