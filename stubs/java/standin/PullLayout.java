// Part of the refresh-layout stand-ins (CanRefreshLayout, SmartRefreshLayout): the pull gesture they share.
package standin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds its content. Pulling down when the content is at its top calls startRefresh, pulling up
 * when it is at its bottom calls startLoadMore.
 */
public abstract class PullLayout extends FrameLayout {
    private float mDownY;
    private boolean mDragging;

    protected PullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract void startRefresh();

    protected abstract void startLoadMore();

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            mDragging = (dy > slop && !canScroll(this, -1)) || (dy < -slop && !canScroll(this, 1));
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && mDragging) {
            mDragging = false;
            float dy = ev.getY() - mDownY;
            float threshold = 60 * getResources().getDisplayMetrics().density;
            if (dy > threshold) {
                startRefresh();
            } else if (dy < -threshold) {
                startLoadMore();
            }
        }
        return true;
    }

    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
