// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview), not served by Maven Central: only the members this app calls.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Keeps the icon as a resource id, where the library turns it into a Drawable.
 */
public class SwipeMenuItem {
    private final Context mContext;
    private Drawable mBackground;
    private int mWidth;
    private int mIcon;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public void setBackground(Drawable background) {
        mBackground = background;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public void setIcon(int resId) {
        mIcon = resId;
    }

    public Drawable getBackground() {
        return mBackground;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getIcon() {
        return mIcon;
    }
}
