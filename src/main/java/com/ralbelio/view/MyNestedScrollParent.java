/*
 * Scrolls its vertical children as one column, with scrollY kept within 0 to mTopRange, where
 * mTopRange is worked out in onMeasure. Two paths drive scrolling. Drags on the upper content are
 * intercepted in onInterceptTouchEvent and handled in onTouchEvent, and flings run through an
 * OverScroller that computeScroll advances. Nested-scroll callbacks from a scrolling child inside
 * the last view are consumed here before the child while the upper content is still partly shown.
 * Every movement passes through the overridden scrollTo, so drags, flings, nested scrolls and
 * setTop all keep the same limit, and each change is forwarded to the optional ScrollViewListener.
 */
package com.ralbelio.view;

import android.content.Context;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * 竖直的嵌套滚动父布局：上面的内容先滚走，最后一个子 View（列表）固定为本布局的高度，
 * 滚到它顶住上边后再由列表自己滚动；列表回到顶部后继续下拉则把上面的内容拉回来。
 * 只有一个子 View 时就像普通的 ScrollView 一样整体滚动。
 */
public class MyNestedScrollParent extends LinearLayout implements NestedScrollingParent {

    /**
     * Records the accepted nested axes so getNestedScrollAxes can report them.
     */
    private NestedScrollingParentHelper mParentHelper;
    /**
     * Runs flings; a new touch, a new nested scroll or setTop aborts it.
     */
    private OverScroller mScroller;
    private VelocityTracker mVelocityTracker;
    /**
     * Touch slop and fling limits come from ViewConfiguration and are already scaled for screen
     * density.
     */
    private int mTouchSlop;
    private int mMinimumVelocity;
    private int mMaximumVelocity;
    /**
     * Y of the previous move, used to get each move's scroll delta.
     */
    private float mLastY;
    /**
     * The down position decides whether a later move counts as a vertical drag on the upper
     * content.
     */
    private float mDownX;
    private float mDownY;
    /**
     * Shared by onInterceptTouchEvent and onTouchEvent; once the intercept sets it, onTouchEvent
     * scrolls from the first move it receives.
     */
    private boolean mIsDragging;
    /** 最大滚动距离：内容总高度减去本布局高度 */
    private int mTopRange;
    private ScrollViewListener mScrollViewListener;

    public interface ScrollViewListener {
        void onScrollChanged(MyNestedScrollParent scrollView, int l, int t, int oldl, int oldt);
    }

    public MyNestedScrollParent(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        mParentHelper = new NestedScrollingParentHelper(this);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        mScrollViewListener = scrollViewListener;
    }

    /**
     * 滚到最大距离，使最后一个子 View（列表）顶到本布局的最上面
     */
    public void setTop() {
        // A running fling would otherwise keep moving the view away in computeScroll.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        // mTopRange comes from the last measure; before the first measure it is 0, so this scrolls
        // to 0.
        scrollTo(0, mTopRange);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 子 View 按内容高度量，本布局的高度同 ScrollView：不超过父布局给的
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Total height with every child at its natural height.
        int naturalHeight = getMeasuredHeight();
        // EXACTLY gives the spec size, AT_MOST the smaller of both, UNSPECIFIED the natural
        // height.
        int viewHeight = resolveSize(naturalHeight, heightMeasureSpec);

        // 内容放不下时才把最后一个子 View 固定为本布局的高度
        int count = getChildCount();
        // Example: viewHeight 800 and naturalHeight 1500, so the last child is remeasured to
        // exactly 800 minus paddings and margins.
        if (count > 1 && viewHeight > 0 && naturalHeight > viewHeight) {
            View last = getChildAt(count - 1);
            if (last.getVisibility() != GONE) {
                LayoutParams lp = (LayoutParams) last.getLayoutParams();
                int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                        getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
                // Clamped at 0 in case paddings and margins exceed the view height.
                int childHeight = Math.max(0, viewHeight - getPaddingTop() - getPaddingBottom()
                        - lp.topMargin - lp.bottomMargin);
                last.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
            }
        }

        // Recomputed after the last child was remeasured, since its height may have changed.
        int contentHeight = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            contentHeight += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        // Example: upper content 600 plus a list pinned at 800 gives 1400, and with viewHeight 800
        // the range is 600, the distance that scrolls the upper content fully away.
        mTopRange = Math.max(0, contentHeight - viewHeight);
        setMeasuredDimension(getMeasuredWidth(), viewHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // mTopRange from the measure pass is already current here.
        super.onLayout(changed, l, t, r, b);
        // 内容变矮后把滚动位置收回到范围内
        if (getScrollY() > mTopRange) {
            scrollTo(0, mTopRange);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll, including scrollBy and flings, is clamped here; View.scrollBy calls
        // scrollTo.
        y = Math.max(0, Math.min(y, mTopRange));
        // Skipping no-op moves avoids redundant listener calls and redraws.
        if (y != getScrollY() || x != getScrollX()) {
            super.scrollTo(x, y);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Goes through the clamped scrollTo, so a fling cannot leave the range.
            scrollTo(0, mScroller.getCurrY());
            // Requests the next frame so computeScroll runs again until the fling finishes.
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void fling(int velocityY) {
        // Min and max Y bound the fling to the same range the clamp uses; a positive velocity
        // increases scrollY.
        mScroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, mTopRange);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /** 手指是否落在固定高度的最后一个子 View（列表）上：那里的滑动交给列表自己走嵌套滚动 */
    private boolean isOnPinnedChild(float y) {
        int count = getChildCount();
        if (count < 2) {
            return false;
        }
        View last = getChildAt(count - 1);
        // Converts the touch Y to content coordinates: with scrollY 300, a touch at 100 lands at
        // 400.
        float contentY = y + getScrollY();
        return last.getVisibility() != GONE && contentY >= last.getTop() && contentY < last.getBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                mIsDragging = false;
                // A touch during a fling stops it at its current position.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // 只拦截落在上面内容区域的竖直滑动（横向的交给轮播图等子 View）
                if (!mIsDragging && dy > mTouchSlop && dy > dx && !isOnPinnedChild(mDownY)) {
                    mIsDragging = true;
                    // mLastY is reset here so the first scroll does not jump by the slop already
                    // travelled.
                    mLastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                break;
        }
        // Returning true takes the rest of the gesture away from the child.
        return mIsDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                mLastY = ev.getY();
                // Returning true on down keeps the rest of the gesture coming here when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                // Positive when the finger moves up, which increases scrollY and moves the content
                // up.
                int deltaY = (int) (mLastY - y);
                // Needed when events come straight here without passing the intercept, so the slop
                // test is repeated.
                if (!mIsDragging && Math.abs(deltaY) > mTouchSlop) {
                    mIsDragging = true;
                }
                if (mIsDragging) {
                    scrollBy(0, deltaY);
                    mLastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mIsDragging) {
                    // Velocity in pixels per second, capped at the system maximum.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    int velocityY = (int) mVelocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > mMinimumVelocity) {
                        // Negated because the tracker gives positive velocity for a finger moving
                        // down, which must decrease scrollY.
                        fling(-velocityY);
                    }
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleVelocityTracker();
                break;
        }
        return true;
    }

    private void recycleVelocityTracker() {
        // Resets the drag flag too, so the next gesture starts over from the slop test.
        mIsDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    // ---- 嵌套滚动：列表滑动时先由这里滚走/拉回上面的内容 ----

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Only vertical nested scrolls are accepted.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        mParentHelper.onNestedScrollAccepted(child, target, axes);
        // A fling still running here would fight the child's new scroll.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
    }

    @Override
    public void onStopNestedScroll(View target) {
        mParentHelper.onStopNestedScroll(target);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // 上滑且上面的内容还没滚完：先滚这里；下滑且列表已在顶部：把上面的内容拉回来
        boolean hideTop = dy > 0 && getScrollY() < mTopRange;
        // canScrollVertically(-1) false means the list is already at its top.
        boolean showTop = dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hideTop || showTop) {
            int oldScrollY = getScrollY();
            scrollBy(0, dy);
            // Reports what actually moved after the clamp: scrollY 580, range 600 and dy 50 move
            // 20, so the child still gets 30.
            consumed[1] = getScrollY() - oldScrollY;
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (dyUnconsumed != 0) {
            // Leftover the child could not use is applied here, and the clamp drops whatever
            // exceeds the range.
            scrollBy(0, dyUnconsumed);
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // The same conditions as onNestedPreScroll; returning true hands the whole fling to this
        // view and the child does not fling.
        if ((velocityY > 0 && getScrollY() < mTopRange)
                || (velocityY < 0 && getScrollY() > 0 && !target.canScrollVertically(-1))) {
            fling((int) velocityY);
            return true;
        }
        return false;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Flings the child has finished with are not taken over here.
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return mParentHelper.getNestedScrollAxes();
    }
}
