/*
 * Backs a list or grid with a single list of T. Counts, items and ids come from that list, and
 * each row is inflated from mLayoutId when no recycled view is passed in. The methods that change
 * the data edit the list and then call notifyDataSetChanged so the view redraws. getCount, addData
 * and clearData treat a null list as empty.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView adapter over a list of T whose rows are inflated from one layout. Subclasses fill
 * the row after super.getView inflated it.
 */
public class BaseViewAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> mData = new ArrayList<>();
    protected int mLayoutId;

    public BaseViewAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when rows are removed or inserted.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        }
        return convertView;
    }

    /**
     * The adapter shows the given list itself (not a copy).
     */
    public void setData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (mData == null) {
            mData = new ArrayList<>();
        }
        // Appends to the current list, which after setData is the caller's own list.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        if (mData != null) {
            mData.clear();
        }
        notifyDataSetChanged();
    }

    public void removeData(int position) {
        // Precondition: 0 <= position < getCount(), otherwise List.remove throws.
        mData.remove(position);
        notifyDataSetChanged();
    }
}
