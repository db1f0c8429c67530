// Stand-in for RecyclerView-FlexibleDivider (com.yqritc.recyclerviewflexibledivider), not served by Maven Central: only the members this app calls.
package com.yqritc.recyclerviewflexibledivider;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {
    protected final PaintProvider mPaintProvider;

    protected FlexibleDividerDecoration(PaintProvider paintProvider) {
        mPaintProvider = paintProvider;
    }

    /** Gives the paint (colour and stroke width) of the divider below the row at position. */
    public interface PaintProvider {
        Paint dividerPaint(int position, RecyclerView parent);
    }
}
