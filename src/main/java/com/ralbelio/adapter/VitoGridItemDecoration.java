package com.ralbelio.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralbelio.base.utils.DensityUtils;

/**
 * Even spacing (in dp) around the cells of a grid or the rows of a list: the space goes between
 * cells and along the outer edges.
 */
public class VitoGridItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpace;

    public VitoGridItemDecoration(Context context, int spaceDp) {
        mSpace = DensityUtils.dppx(context, spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int column = position % spanCount;
        // Each cell gives up the same width, so cells stay equal while gaps and edges all get mSpace.
        outRect.left = mSpace - column * mSpace / spanCount;
        outRect.right = (column + 1) * mSpace / spanCount;
        if (position < spanCount) {
            outRect.top = mSpace;
        }
        outRect.bottom = mSpace;
    }
}
