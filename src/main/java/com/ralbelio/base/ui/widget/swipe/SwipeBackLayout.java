/*
 * Hosts one content view and lets ViewDragHelper drag it to the right from the left edge. The drag
 * callback keeps the view between 0 and its width and records its left offset and the fraction
 * moved. On release the view settles fully out if it moved past 30% or was flung right, and
 * otherwise settles back to 0; computeScroll drives each step. When a settle ends at full width
 * the listener is told, and resetContent and onLayout use the recorded offset to put the view back
 * or hold it where the drag left it.
 */
package com.ralbelio.base.ui.widget.swipe;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * 包住页面内容的FrameLayout：从左边缘向右拖动页面，松手时超过阈值或向右快速滑动即视为返回
 */
public class SwipeBackLayout extends FrameLayout {

    /** 松手时内容移出超过此比例即完成返回 */
    private static final float SCROLL_THRESHOLD = 0.3f;
    /** dp/s */
    private static final int MIN_FLING_VELOCITY = 400;

    /**
     * Created with this layout as parent, so it only moves direct children, here the single
     * content view.
     */
    private final ViewDragHelper mDragHelper;
    private View mContentView;
    /**
     * Last left offset reported by the drag; onLayout re-applies it and resetContent clears it.
     */
    private int mContentLeft;
    /**
     * Left offset divided by content width: 0 when in place and 1 when fully out. It decides both
     * the release target and whether the finished callback fires.
     */
    private float mScrollPercent;
    private boolean mEnableGesture = true;
    private OnSwipeBackListener mSwipeBackListener;

    public interface OnSwipeBackListener {
        /** 内容已完全滑出 */
        void onSwipeBackFinished();
    }

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
        mDragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        // Turns 400 dp/s into px/s, e.g. 1200 at density 3; the helper treats slower releases as
        // having no fling velocity.
        mDragHelper.setMinVelocity(MIN_FLING_VELOCITY * getResources().getDisplayMetrics().density);
    }

    /**
     * 把页面放进本布局（先从原父布局移除），作为唯一的子View
     */
    public void attachContent(View content) {
        ViewParent parent = content.getParent();
        // Attaching the view that is already inside skips removing and re-adding it, leaving it in
        // place.
        if (parent != this) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(content);
            }
            // Drops any earlier content so the layout holds exactly one child.
            removeAllViews();
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mContentView = content;
    }

    /** 内容回到原位 */
    public void resetContent() {
        mScrollPercent = 0;
        mContentLeft = 0;
        // offsetLeftAndRight moves by a delta, so minus the current left brings the view back to
        // 0.
        if (mContentView != null && mContentView.getLeft() != 0) {
            ViewCompat.offsetLeftAndRight(mContentView, -mContentView.getLeft());
        }
    }

    public void setEnableGesture(boolean enable) {
        mEnableGesture = enable;
    }

    public void setOnSwipeBackListener(OnSwipeBackListener listener) {
        mSwipeBackListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With the gesture off or nothing attached, touches reach the children as in a plain
        // FrameLayout.
        if (!mEnableGesture || mContentView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        try {
            return mDragHelper.shouldInterceptTouchEvent(ev);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnableGesture || mContentView == null) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, which the helper needs in
        // order to track the drag.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 重新布局时保持拖动中的位置
        if (mContentView != null && mContentLeft != 0) {
            // super.onLayout puts the child back at 0; this re-applies the stored offset so a
            // layout pass during or after a drag does not snap the page back.
            ViewCompat.offsetLeftAndRight(mContentView, mContentLeft - mContentView.getLeft());
        }
    }

    @Override
    public void computeScroll() {
        // Advances the settle started in onViewReleased by one frame and keeps posting frames
        // until it ends.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Only the content view can be captured, and only when the touch began at the left
            // edge, the one edge being tracked.
            return child == mContentView && mDragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper start a horizontal drag even when the touch lands
            // on a clickable child.
            return child == mContentView ? child.getWidth() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps left between 0 and the width: with width 1080, -50 becomes 0 and 1200 becomes
            // 1080.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mContentLeft = left;
            // Guards against a zero width; e.g. left 324 on width 1080 gives 0.3.
            mScrollPercent = changedView.getWidth() == 0 ? 0 : (float) left / changedView.getWidth();
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // A fling to the right, or a fraction over 0.3, settles out to the full width. A
            // leftward fling at 0.4 still closes, while 0.25 with no fling settles back to 0.
            int finalLeft = (xvel > 0 || mScrollPercent > SCROLL_THRESHOLD) ? releasedChild.getWidth() : 0;
            mDragHelper.settleCapturedViewAt(finalLeft, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Idle with a fraction of at least 1 means the settle ended fully out; a settle back
            // to 0 ends idle at 0 and fires nothing.
            if (state == ViewDragHelper.STATE_IDLE && mScrollPercent >= 1 && mSwipeBackListener != null) {
                mSwipeBackListener.onSwipeBackFinished();
            }
        }
    }
}
