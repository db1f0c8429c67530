/*
 * Recycler adapter for advertised goods. The data list, context and click listener go to the base
 * adapter. Each holder is created from item_advertise_detail and bound by
 * AdvertiseDetailViewHolder.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelio.data.Advertise.AdGoodsDataBean;
import com.ralbelio.property.R;

import java.util.ArrayList;

public class AdvertiseDetailAdapter extends VitoRecycleAdapter<AdGoodsDataBean, AdvertiseDetailViewHolder> {
    public AdvertiseDetailAdapter(ArrayList<AdGoodsDataBean> mDataList, Context context, View.OnClickListener onClickListener) {
        super(mDataList, context, onClickListener);
    }

    @Override
    public AdvertiseDetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned view itself.
        final View v = LayoutInflater.from(mContext).inflate(R.layout.item_advertise_detail, viewGroup, false);
        return new AdvertiseDetailViewHolder(v);
    }
}
