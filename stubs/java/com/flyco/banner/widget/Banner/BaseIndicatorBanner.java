// Stand-in for FlycoBanner_Lib (com.flyco.banner) BaseIndicatorBanner, which no registry serves: BaseBanner
// with a row of round-cornered dots as indicator (size, gap, corner radius in dp; select animation on the
// current dot). Only the members the app calls.
package com.flyco.banner.widget.Banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.banner.anim.select.ZoomInEnter;
import com.flyco.banner.widget.Banner.base.BaseBanner;

public abstract class BaseIndicatorBanner<E, T extends BaseIndicatorBanner<E, T>> extends BaseBanner<E, T> {
    /**
     * The dot colours are fixed here, while the library lets them be set.
     */
    private static final int SELECT_COLOR = Color.WHITE;
    private static final int UNSELECT_COLOR = Color.parseColor("#88FFFFFF");

    private float mIndicatorWidth = 6;
    private float mIndicatorHeight = 6;
    private float mIndicatorGap = 8;
    private float mIndicatorCornerRadius = 3;
    private Class<? extends ZoomInEnter> mSelectAnimClass;
    private LinearLayout mIndicatorLayout;
    private int mLastSelected = -1;

    /**
     * Reads none of the library's XML attributes from attrs, so dot size, gap and colours set in a
     * layout file have no effect; only the setters below count.
     */
    public BaseIndicatorBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
    }

    /** Dot width, in dp. */
    public T setIndicatorWidth(float indicatorWidth) {
        mIndicatorWidth = indicatorWidth;
        return self();
    }

    /** Dot height, in dp. */
    public T setIndicatorHeight(float indicatorHeight) {
        mIndicatorHeight = indicatorHeight;
        return self();
    }

    /** Gap between dots, in dp. */
    public T setIndicatorGap(float indicatorGap) {
        mIndicatorGap = indicatorGap;
        return self();
    }

    /** Corner radius of a dot, in dp. */
    public T setIndicatorCornerRadius(float indicatorCornerRadius) {
        mIndicatorCornerRadius = indicatorCornerRadius;
        return self();
    }

    /** Animation played on the dot that becomes current. */
    public T setSelectAnimClass(Class<? extends ZoomInEnter> selectAnimClass) {
        mSelectAnimClass = selectAnimClass;
        return self();
    }

    @Override
    public View onCreateIndicator() {
        mIndicatorLayout.removeAllViews();
        mLastSelected = -1;
        for (int i = 0; i < mDatas.size(); i++) {
            View dot = new View(mContext);
            dot.setBackground(dotDrawable(UNSELECT_COLOR));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp2px(mIndicatorWidth), dp2px(mIndicatorHeight));
            lp.leftMargin = i == 0 ? 0 : dp2px(mIndicatorGap);
            mIndicatorLayout.addView(dot, lp);
        }
        return mIndicatorLayout;
    }

    @Override
    public void setCurrentIndicator(int position) {
        for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
            mIndicatorLayout.getChildAt(i).setBackground(dotDrawable(i == position ? SELECT_COLOR : UNSELECT_COLOR));
        }
        if (mSelectAnimClass != null && position != mLastSelected && position < mIndicatorLayout.getChildCount()) {
            try {
                mSelectAnimClass.newInstance().playOn(mIndicatorLayout.getChildAt(position));
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        mLastSelected = position;
    }

    private GradientDrawable dotDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(dp2px(mIndicatorCornerRadius));
        return drawable;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
