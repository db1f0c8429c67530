package com.ralbelio.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T. Subclasses build their holders in getViewHolder; binding hands
 * item i to the holder's setData, and a click on a row reports its adapter position to the item click
 * listener.
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected List<T> dataList;
    private OnItemClickListener mItemClickListener;
    /**
     * Handed to every holder, so a listener set after the holders were built is still reached.
     */
    private final OnItemClickListener mClickDispatcher = new OnItemClickListener() {
        @Override
        public void itemClick(int position) {
            if (mItemClickListener != null) {
                mItemClickListener.itemClick(position);
            }
        }
    };

    public BaseRecyclerViewAdapter(Context context, @Nullable List<T> data) {
        mContext = context;
        dataList = data;
    }

    public abstract VH getViewHolder(ViewGroup parent, int viewType, OnItemClickListener itemClickListener,
                                     OnItemClickListener2 itemClickListener2);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolder(parent, viewType, mClickDispatcher, null);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.setData(dataList.get(position));
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    public List<T> getData() {
        return dataList;
    }

    public void setList(ArrayList<T> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void itemClick(int position);
    }

    /**
     * Second listener slot of getViewHolder; no caller sets one, so holders get null.
     */
    public interface OnItemClickListener2 {
    }
}
