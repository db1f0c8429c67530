package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.support.v7.widget.RecyclerView;

/**
 * 自动滚动的 RecyclerView：显示在窗口上且有数据时，每 TIME_AUTO_POLL 毫秒滚动几个像素。
 * （附近页推荐栏实际用的是 RLoopRecyclerView，NearbyRecommendCtrller 只声明了这个类型的字段。）
 */
public class AutoPollRecyclerView extends RecyclerView {

    private static final long TIME_AUTO_POLL = 16;
    private static final int STEP = 2;

    private final Runnable mAutoPollTask = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() != null && getAdapter().getItemCount() > 0) {
                scrollBy(STEP, STEP);
            }
            postDelayed(this, TIME_AUTO_POLL);
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mAutoPollTask);
        postDelayed(mAutoPollTask, TIME_AUTO_POLL);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoPollTask);
        super.onDetachedFromWindow();
    }
}
