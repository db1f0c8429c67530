/*
 * Shows LIMIT items from an adapter and, when there are more, scrolls them upward one at a time in
 * a loop. fillItems creates child views starting at mFirstIndex plus one extra below, and
 * onMeasure sizes the view to LIMIT items so the extra one is clipped. mScrollRunnable fires every
 * PERIOD ms and animates scrollY by one item's height; when the animation ends the index advances,
 * the children are rebuilt and the scroll returns to 0. All timing runs through a main-looper
 * Handler, and cancel stops both the pending run and a running animation.
 */
package com.ralbelio.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 竖直滚动的资讯条：一次显示 LIMIT 条，条数多于 LIMIT 时每隔 PERIOD 毫秒向上滚一条（循环）。
 * 条目由 LimitScrollAdapter 给出；点击某条时把该条 View 的 tag 交给 OnItemClickListener。
 */
public class LimitScrollerView extends LinearLayout implements View.OnClickListener {

    /** 同时显示的条数 */
    private static final int LIMIT = 1;
    /** 每条停留的时间 */
    private static final int PERIOD = 3000;
    /** 滚动一条的动画时长 */
    private static final int DURATION = 500;

    private LimitScrollAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    /** 当前显示的第一条的数据下标 */
    private int mFirstIndex;
    /**
     * Set by startScroll and cleared by cancel; checked both in the runnable and at animation end,
     * so a cancel during an animation ends the loop.
     */
    private boolean mIsScrolling;
    /**
     * Non-null only while a one-item scroll animation is running.
     */
    private ValueAnimator mAnimator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public interface LimitScrollAdapter {
        int getCount();

        View getView(int index);
    }

    public interface OnItemClickListener {
        void onItemClick(Object obj);
    }

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Checked again at run time because cancel or a new adapter can come after the run was
            // posted.
            if (!mIsScrolling || mAdapter == null || mAdapter.getCount() <= LIMIT) {
                return;
            }
            View first = getChildAt(0);
            // Height 0 means the first child has not been laid out yet.
            if (first == null || first.getHeight() == 0) {
                // 还没有布局好，下个周期再滚
                mHandler.postDelayed(this, PERIOD);
                return;
            }
            LayoutParams lp = (LayoutParams) first.getLayoutParams();
            // Margins are included so the next item ends exactly where the first was: height 40
            // with margins 5 and 5 scrolls 50 px.
            scrollOneItem(first.getHeight() + lp.topMargin + lp.bottomMargin);
        }
    };

    public LimitScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDataAdapter(LimitScrollAdapter adapter) {
        // Stopped first so an animation end cannot advance the index against the new adapter;
        // scrolling does not restart until startScroll is called.
        stopAnimator();
        mAdapter = adapter;
        mFirstIndex = 0;
        fillItems();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /** 开始滚动；已在滚动时重新计时，条数不多于 LIMIT 时不滚 */
    public void startScroll() {
        if (mAdapter == null || mAdapter.getCount() <= LIMIT) {
            return;
        }
        // Dropping a pending run first keeps repeated calls from starting two loops; the first
        // scroll starts PERIOD ms later.
        mHandler.removeCallbacks(mScrollRunnable);
        mIsScrolling = true;
        mHandler.postDelayed(mScrollRunnable, PERIOD);
    }

    /** 停止滚动 */
    public void cancel() {
        mIsScrolling = false;
        mHandler.removeCallbacks(mScrollRunnable);
        stopAnimator();
    }

    private void stopAnimator() {
        if (mAnimator != null) {
            // Listeners go before cancel because cancel also fires onAnimationEnd, which would
            // advance the index and schedule the next scroll.
            mAnimator.removeAllListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
        // Resets the offset so a half-finished scroll does not leave the items shifted.
        scrollTo(0, 0);
    }

    /**
     * 放入从 mFirstIndex 起的 LIMIT 条；要滚动时再多放一条在下面（超出部分被裁掉），滚上来后就是它
     */
    private void fillItems() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        // With 5 items and LIMIT 1 two views are added; with 1 item just that one, and no
        // scrolling happens.
        int shown = count > LIMIT ? LIMIT + 1 : count;
        for (int i = 0; i < shown; i++) {
            // The modulo wraps the list: mFirstIndex 4 of 5 items shows items 4 and 0.
            View item = mAdapter.getView((mFirstIndex + i) % count);
            // Every item shares this view as its click listener, and onClick forwards the item's
            // tag.
            item.setOnClickListener(this);
            addView(item);
        }
    }

    private void scrollOneItem(int itemHeight) {
        mAnimator = ValueAnimator.ofInt(0, itemHeight);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Raising scrollY moves the content up, so the extra item below slides into view.
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mAnimator = null;
                if (mAdapter == null || mAdapter.getCount() == 0) {
                    return;
                }
                // Wraps back to 0 after the last item, which makes the loop endless.
                mFirstIndex = (mFirstIndex + 1) % mAdapter.getCount();
                // After rebuilding from the new index and resetting to 0, the screen shows the
                // same item the animation ended on, so the swap is not visible.
                fillItems();
                scrollTo(0, 0);
                // Schedules the next step only if cancel has not been called meanwhile.
                if (mIsScrolling) {
                    mHandler.postDelayed(mScrollRunnable, PERIOD);
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With LIMIT or fewer children there is no hidden extra item, so normal LinearLayout
        // measuring is used.
        if (getChildCount() <= LIMIT) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // 每条都按自己的高度量（下面多放的那条也不被挤扁），本身只占 LIMIT 条的高度
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Height is the padding plus the first LIMIT children with margins; resolveSize then fits
        // it to the parent's constraint.
        int height = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < LIMIT; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            height += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        setMeasuredDimension(getMeasuredWidth(), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onClick(View v) {
        if (mOnItemClickListener != null) {
            // Passes the item's tag, which is null if the adapter set none.
            mOnItemClickListener.onItemClick(v.getTag());
        }
    }
}
