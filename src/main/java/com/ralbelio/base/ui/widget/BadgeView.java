/*
 * Styles a TextView as a count badge: white 10sp centred text, 5dp padding on the sides and no
 * padding above or below, over a rounded GradientDrawable whose fill colour can be changed later.
 */
package com.ralbelio.base.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Small round badge with a count in white on a coloured background.
 */
public class BadgeView extends TextView {
    /**
     * The string is ARGB, so the leading byte is alpha and gives a partly transparent red.
     */
    private static final int DEFAULT_BADGE_COLOR = Color.parseColor("#CCFF0000");

    /**
     * Kept so setBadgeBackgroundColor can recolour the same drawable without building a new one.
     */
    private GradientDrawable mBackground;

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BadgeView(Context context, TextView target) {
        this(context, (AttributeSet) null);
    }

    private void init() {
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setGravity(Gravity.CENTER);
        int padH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        setPadding(padH, 0, padH, 0);
        mBackground = new GradientDrawable();
        mBackground.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        mBackground.setColor(DEFAULT_BADGE_COLOR);
        setBackground(mBackground);
    }

    public void setBadgeBackgroundColor(int color) {
        mBackground.setColor(color);
        // The drawable changed in place, so the view is redrawn to show the new colour.
        invalidate();
    }
}
