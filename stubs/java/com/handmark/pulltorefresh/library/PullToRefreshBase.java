// Stand-in for Android-PullToRefresh 2.1.x (com.handmark.pulltorefresh.library), served only as apklib source: only the members this app calls.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Holds the refreshable view T (children declared in the layout go into it). Pulling down at its
 * top (PULL_FROM_START) or up at its end (PULL_FROM_END) calls the OnRefreshListener;
 * onRefreshComplete ends the refresh.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    protected T mRefreshableView;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mOnRefreshListener;
    private boolean mRefreshing;
    private CharSequence mLastUpdatedLabel;
    private float mDownY;
    private boolean mDragging;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mRefreshableView = createRefreshableView(context, attrs);
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child == mRefreshableView) {
            super.addView(child, index, params);
        } else {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        }
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    /**
     * Only clears the flag that blocks a second onRefresh. Nothing is drawn while a refresh runs
     * in this stub, whereas the library shows its loading header until this call hides it.
     */
    public void onRefreshComplete() {
        mRefreshing = false;
    }

    public ILoadingLayout getLoadingLayoutProxy() {
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                // The label is stored here and never shown, while the library writes it into its
                // loading header.
                mLastUpdatedLabel = label;
            }
        };
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            boolean fromStart = mMode == Mode.PULL_FROM_START || mMode == Mode.BOTH;
            boolean fromEnd = mMode == Mode.PULL_FROM_END || mMode == Mode.BOTH;
            mDragging = (fromStart && dy > slop && !mRefreshableView.canScrollVertically(-1))
                    || (fromEnd && dy < -slop && !mRefreshableView.canScrollVertically(1));
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && mDragging) {
            mDragging = false;
            float threshold = 60 * getResources().getDisplayMetrics().density;
            if (Math.abs(ev.getY() - mDownY) > threshold && !mRefreshing && mOnRefreshListener != null) {
                mRefreshing = true;
                mOnRefreshListener.onRefresh(this);
            }
        }
        return true;
    }

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }
}
