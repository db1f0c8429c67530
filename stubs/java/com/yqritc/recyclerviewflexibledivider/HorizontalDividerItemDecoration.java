// Stand-in for RecyclerView-FlexibleDivider (com.yqritc.recyclerviewflexibledivider), not served by Maven Central: only the members this app calls.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Draws a line with the provided paint between rows (none after the last row), leaving room for it below each row. */
public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder.mPaintProvider);
    }

    private boolean hasDivider(int position, RecyclerView parent) {
        return position != RecyclerView.NO_POSITION && position < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int size = hasDivider(position, parent) ? (int) mPaintProvider.dividerPaint(position, parent).getStrokeWidth() : 0;
        outRect.set(0, 0, 0, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!hasDivider(position, parent)) {
                continue;
            }
            Paint paint = mPaintProvider.dividerPaint(position, parent);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            float y = child.getBottom() + params.bottomMargin + child.getTranslationY() + paint.getStrokeWidth() / 2f;
            c.drawLine(parent.getPaddingLeft(), y, parent.getWidth() - parent.getPaddingRight(), y, paint);
        }
    }

    public static class Builder {
        private PaintProvider mPaintProvider;

        public Builder(Context context) {
        }

        public Builder paintProvider(PaintProvider provider) {
            mPaintProvider = provider;
            return this;
        }

        /**
         * With no paintProvider set, this stub's decoration has no paint and fails on first use,
         * unlike the library, which falls back to the theme's list divider drawable.
         */
        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
