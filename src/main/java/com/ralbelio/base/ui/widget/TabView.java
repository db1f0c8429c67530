/*
 * A vertical, centred LinearLayout built in code, with a square ImageView on top and a 12sp
 * TextView below. The setters only forward to these two child views, so a tab is styled by calling
 * them after construction.
 */
package com.ralbelio.base.ui.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One bottom-navigation tab: an icon above its name.
 */
public class TabView extends LinearLayout {
    private ImageView mIconView;
    private TextView mNameView;

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 24dp in pixels at the display density, e.g. 72px at density 3.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        mIconView = new ImageView(context);
        // Fixed square LayoutParams, so every icon is drawn into the same 24dp box.
        addView(mIconView, new LayoutParams(size, size));
        mNameView = new TextView(context);
        mNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mNameView.setGravity(Gravity.CENTER);
        addView(mNameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setIcon(@DrawableRes int resId) {
        mIconView.setImageResource(resId);
    }

    public void setTabName(String name) {
        mNameView.setText(name);
    }

    public void setTabNameColorRes(@ColorRes int colorRes) {
        // Takes a colour resource id, not a colour value; ContextCompat resolves it to an ARGB
        // int.
        mNameView.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }
}
