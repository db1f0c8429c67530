package com.ralbelio.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralbelio.adapter.RecycleAdapters.IViewHolderElementClicks;

/**
 * Holder of one row of a VitoRecycleAdapter. The adapter sets the row's position (kept in mPosition and
 * as the row view's tag) before bindView, and hands the shared row click listener to
 * setOnItemClickListener. Subclasses may use the holder itself as click listener of their inner views
 * and override onClick.
 */
public abstract class VitoViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected View mItemView;
    protected Context mContext;
    protected int mPosition;

    public VitoViewHolder(View itemView) {
        super(itemView);
        mItemView = itemView;
        mContext = itemView.getContext();
    }

    public VitoViewHolder(View itemView, IViewHolderElementClicks elementClicks) {
        this(itemView);
    }

    public abstract void bindView(T data);

    public void setPosition(int position) {
        mPosition = position;
        mItemView.setTag(position);
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        mItemView.setOnClickListener(listener);
    }

    @Override
    public void onClick(View v) {
    }
}
