/*
 * A horizontal bar holding one ViewFlipper that fills its width. bindNotices fills the flipper
 * with one single-line TextView per string. The flipper then shows them in turn every three
 * seconds, the new line sliding up from below while the old one slides out at the top.
 */
package com.ralbelio.base.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * One-line notice bar whose notices roll upwards one after another.
 */
public class ScrollNoticeView extends LinearLayout {
    /**
     * Milliseconds between two flips.
     */
    private static final int FLIP_INTERVAL = 3000;
    private ViewFlipper mFlipper;

    public ScrollNoticeView(Context context) {
        this(context, null);
    }

    public ScrollNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        mFlipper = new ViewFlipper(context);
        mFlipper.setFlipInterval(FLIP_INTERVAL);
        mFlipper.setInAnimation(slide(1f, 0f));
        mFlipper.setOutAnimation(slide(0f, -1f));
        // Width 0 with weight 1 gives the flipper all the space left inside the padding.
        addView(mFlipper, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    /**
     * Replaces the notices; with more than one they start rolling.
     */
    public void bindNotices(String[] notices) {
        // Stops the timer before clearing, so the flipper never flips through a half-rebuilt list.
        mFlipper.stopFlipping();
        mFlipper.removeAllViews();
        for (String notice : notices) {
            TextView tv = new TextView(getContext());
            tv.setText(notice);
            tv.setSingleLine(true);
            tv.setTextColor(Color.DKGRAY);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mFlipper.addView(tv);
        }
        // One notice stays still and an empty array leaves the bar blank; only two or more start
        // the timer.
        if (notices.length > 1) {
            mFlipper.startFlipping();
        }
    }

    /**
     * Moves the view up or down by fractions of its own height over 500 ms: 1 to 0 enters from one
     * height below, and 0 to -1 leaves one height above.
     */
    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }
}
