// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), not served by Maven Central: only the members this app calls.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows can carry a swipe menu built by the SwipeMenuCreator. A horizontal swipe on
 * a row against the swipe direction (1: to the left) opens its menu beside the row, a swipe the
 * other way closes it; tapping a menu item reports the row and the item's index, and the menu
 * closes unless the listener returns true.
 */
public class SwipeMenuListView extends ListView {
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private SwipeMenuCreator mMenuCreator;
    private int mDirection = 1;
    private int mOpenPosition = INVALID_POSITION;
    private float mDownX, mDownY;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        mOnMenuItemClickListener = onMenuItemClickListener;
    }

    public void setSwipeDirection(int direction) {
        mDirection = direction;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - mDownX;
            if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                    && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                // The menu opens only when the finger lifts, and it appears at once; the library's
                // row instead slides under the finger. At most one row is open at a time.
                mOpenPosition = dx * mDirection < 0 ? pointToPosition((int) mDownX, (int) mDownY) : INVALID_POSITION;
                invalidateViews();
                // a swipe is no tap on the row
                ev.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.onTouchEvent(ev);
    }

    /** Each row is the adapter's view with the menu beside it while the row's menu is open. */
    @Override
    public void setAdapter(final ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new BaseAdapter() {
            {
                adapter.registerDataSetObserver(new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onInvalidated() {
                        notifyDataSetInvalidated();
                    }
                });
            }

            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public Object getItem(int position) {
                return adapter.getItem(position);
            }

            @Override
            public long getItemId(int position) {
                return adapter.getItemId(position);
            }

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                LinearLayout row = convertView == null ? new LinearLayout(getContext()) : (LinearLayout) convertView;
                View content = adapter.getView(position, row.getChildCount() > 0 ? row.getChildAt(0) : null, row);
                row.removeAllViews();
                row.addView(content, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                if (position == mOpenPosition && mMenuCreator != null) {
                    final SwipeMenu menu = new SwipeMenu();
                    // The creator runs every time the open row is bound, while the library builds
                    // a row's menu once, when the row view is made.
                    mMenuCreator.create(menu);
                    for (int i = 0; i < menu.getMenuItems().size(); i++) {
                        final int index = i;
                        SwipeMenuItem item = menu.getMenuItems().get(i);
                        ImageView view = new ImageView(getContext());
                        view.setBackground(item.getBackground());
                        view.setImageResource(item.getIcon());
                        view.setScaleType(ImageView.ScaleType.CENTER);
                        view.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean keepOpen = mOnMenuItemClickListener != null
                                        && mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
                                if (!keepOpen) {
                                    mOpenPosition = INVALID_POSITION;
                                    invalidateViews();
                                }
                            }
                        });
                        row.addView(view, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
                    }
                }
                return row;
            }
        });
    }

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }
}
