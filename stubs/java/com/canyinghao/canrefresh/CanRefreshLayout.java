// Stand-in for CanRefreshLayout (com.canyinghao.canrefresh, JitPack only), not served by Maven Central: only the members this app calls.
package com.canyinghao.canrefresh;

import android.content.Context;
import android.util.AttributeSet;

import standin.PullLayout;

/**
 * Holds its child views (the layout's content view). Pulling down when the content is at its
 * top calls onRefresh, pulling up when it is at its bottom calls onLoadMore; refreshComplete /
 * loadMoreComplete end them.
 */
public class CanRefreshLayout extends PullLayout {
    private OnRefreshListener mOnRefreshListener;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingMore;

    public CanRefreshLayout(Context context) {
        this(context, null);
    }

    public CanRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    /** Starts a refresh after a post, as the library does, so listeners set later still get it. */
    public void autoRefresh() {
        post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
    }

    public void refreshComplete() {
        mRefreshing = false;
    }

    public void loadMoreComplete() {
        mLoadingMore = false;
    }

    @Override
    protected void startRefresh() {
        if (!mRefreshing && mOnRefreshListener != null) {
            mRefreshing = true;
            mOnRefreshListener.onRefresh();
        }
    }

    @Override
    protected void startLoadMore() {
        if (mLoadMoreEnabled && !mLoadingMore && !mRefreshing && mOnLoadMoreListener != null) {
            mLoadingMore = true;
            mOnLoadMoreListener.onLoadMore();
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
