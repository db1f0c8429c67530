// Stand-in for ExpandableLayout (com.github.aakira.expandablelayout), not served by Maven Central: only the members this app calls.
package com.github.aakira.expandablelayout;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

/** A LinearLayout that starts closed (height 0) and toggle() opens or closes with an animation of its height. */
public class ExpandableLinearLayout extends LinearLayout {
    private static final int DURATION = 300;

    private boolean mExpanded;
    private float mFraction;
    private boolean mInRecyclerView;
    private TimeInterpolator mInterpolator = new LinearInterpolator();
    private ExpandableLayoutListener mListener;

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    /**
     * The library's own attributes in attrs, such as the expanded state, duration and
     * interpolator, are not read here, so the layout always starts closed and animates for 300 ms.
     */
    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInRecyclerView(boolean inRecyclerView) {
        mInRecyclerView = inRecyclerView;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        mInterpolator = interpolator;
    }

    public void setListener(ExpandableLayoutListener listener) {
        mListener = listener;
    }

    public void toggle() {
        mExpanded = !mExpanded;
        if (mListener != null) {
            if (mExpanded) {
                mListener.onPreOpen();
            } else {
                mListener.onPreClose();
            }
        }
        ValueAnimator animator = ValueAnimator.ofFloat(mFraction, mExpanded ? 1f : 0f);
        animator.setDuration(DURATION);
        animator.setInterpolator(mInterpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (Float) animation.getAnimatedValue();
                requestLayout();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * mFraction));
    }
}
