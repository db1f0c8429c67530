// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), not served by Maven Central: only the members this app calls.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView whose rows can carry a swipe menu. The app sets no SwipeMenuCreator, so no row has a
 * menu and the list behaves as a plain ListView.
 */
public class SwipeMenuListView extends ListView {
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private int mDirection = 1;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        mOnMenuItemClickListener = onMenuItemClickListener;
    }

    public void setSwipeDirection(int direction) {
        mDirection = direction;
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
