/*
 * A LinearLayoutManager whose scrolling is gated by one flag, off by default, which callers turn
 * on around programmatic scrolls.
 */
package com.ralbelio.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 可开关滚动的 LinearLayoutManager：关着时用户拖不动列表，
 * 代码在自动滚动前打开、滚完再关上（见 NearbyRecommendCtrller）。
 */
public class MyScrollManager extends LinearLayoutManager {

    private boolean mCanVerticalScroll = false;

    public MyScrollManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setmCanVerticalScroll(boolean canVerticalScroll) {
        mCanVerticalScroll = canVerticalScroll;
    }

    /**
     * Both overrides read the same flag, so turning it on enables whichever direction the
     * orientation allows.
     */
    @Override
    public boolean canScrollVertically() {
        return mCanVerticalScroll && super.canScrollVertically();
    }

    @Override
    public boolean canScrollHorizontally() {
        return mCanVerticalScroll && super.canScrollHorizontally();
    }
}
