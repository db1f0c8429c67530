/*
 * Reserves mHeight px below each row in getItemOffsets and paints that gap in onDraw. Both use the
 * same test: a row gets a divider only if it has an adapter position and is not the last of
 * state.getItemCount(). The colour is resolved from the resource on every draw, using the
 * RecyclerView's context.
 */
package com.ralbelio.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider line of a colour resource and a height in px below every row of a vertical list but the
 * last.
 */
public class VitoSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int mColorRes;
    private final int mHeight;
    private final Paint mPaint = new Paint();

    public VitoSpaceItemDecoration(@ColorRes int colorRes, int height) {
        mColorRes = colorRes;
        mHeight = height;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example: with 5 items, positions 0 to 3 get the bottom offset and position 4 gets none.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, mHeight);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        mPaint.setColor(ContextCompat.getColor(parent.getContext(), mColorRes));
        int left = parent.getPaddingLeft();
        // The divider spans the list's width inside its horizontal padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Same rule as the offsets, so a bar is drawn only where a gap was reserved.
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin;
            c.drawRect(left, top, right, top + mHeight, mPaint);
        }
    }
}
