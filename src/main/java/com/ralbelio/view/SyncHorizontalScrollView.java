/*
 * A HorizontalScrollView that is inflated from layout XML through its two-argument constructor and
 * otherwise keeps the platform's scrolling behaviour as it is.
 */
package com.ralbelio.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * 导航栏横向滚动
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSomeParam(View navLayout, ImageView leftArrow, ImageView rightArrow, Activity activity, int windowWidth) {
    }
}
