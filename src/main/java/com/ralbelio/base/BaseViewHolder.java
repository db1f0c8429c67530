/*
 * Holder base that connects the row's own click to the adapter's listener when it is built.
 * Binding is left to subclasses through setData.
 */
package com.ralbelio.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of one row of a BaseRecyclerViewAdapter. A click on the row reports the row's adapter position.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    protected BaseRecyclerViewAdapter.OnItemClickListener mItemClickListener;

    public BaseViewHolder(View itemView, BaseRecyclerViewAdapter.OnItemClickListener itemClickListener,
                          BaseRecyclerViewAdapter.OnItemClickListener2 itemClickListener2) {
        super(itemView);
        // Only the first listener is stored. The second one is accepted and then dropped.
        mItemClickListener = itemClickListener;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    // getAdapterPosition can be NO_POSITION (-1) for a row being removed, and the
                    // listener receives that value unchanged.
                    mItemClickListener.itemClick(getAdapterPosition());
                }
            }
        });
    }

    public abstract void setData(T data);
}
