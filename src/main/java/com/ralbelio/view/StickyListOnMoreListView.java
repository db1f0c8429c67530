/*
 * Wraps a sticky-header list so it can ask for more data when the user reaches the bottom. Each
 * constructor attaches the internal mOnScrollListener to the parent class. The overridden
 * setOnScrollListener only stores the caller's listener as mOnScrollListenerDelegate, so the
 * internal listener stays attached. That listener forwards every scroll callback to the delegate
 * first, then checks whether the last row is visible and calls loadMoreListener.
 */
package com.ralbelio.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.AbsListView;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public class StickyListOnMoreListView extends ExpandableStickyListHeadersListView {

    /**
     * Caller-supplied listener that receives every scroll callback through the internal listener;
     * it may be null.
     */
    public AbsListView.OnScrollListener mOnScrollListenerDelegate;
    public OnLoadingMoreLinstener loadMoreListener;

    public void setLoadingMoreListener(OnLoadingMoreLinstener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public StickyListOnMoreListView(Context context) {
        super(context);
        // Calls the parent's setter directly because this class's override would only store the
        // listener as a delegate instead of attaching it.
        super.setOnScrollListener(mOnScrollListener);
    }



    public StickyListOnMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(mOnScrollListener);
    }

    public StickyListOnMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(mOnScrollListener);
    }

    public AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            Log.e("parent", "onScrollStateChanged");
            if (mOnScrollListenerDelegate != null) {
                mOnScrollListenerDelegate.onScrollStateChanged(view, scrollState);
            }
            // The check runs only when a touch scroll starts or scrolling stops. With 20 items,
            // the trigger fires once position 19 is the last visible row, and it fires again on
            // each later such state change while that row stays visible.
            if (scrollState==AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL||scrollState==AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
                if (getLastVisiblePosition() == getCount()-1) {
                    Log.e("Sticky","--拖动到最后--");
                    if (loadMoreListener != null) {
                        loadMoreListener.OnLoadingMore();
                    }
                }
            }
        }


        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            Log.e("parent", "onScroll");
            if (mOnScrollListenerDelegate != null) {
                mOnScrollListenerDelegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            int i = Build.VERSION.SDK_INT;
        }
    };
    /**
     * Set the listener that will receive notifications every time the list
     * scrolls.
     *
     * @param onScrollListener The scroll listener.
     */
    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        mOnScrollListenerDelegate = onScrollListener;
    }



    public interface OnLoadingMoreLinstener{
        void OnLoadingMore();
    }
}
