/*
 * Recycler adapter for shop advertisement rows. The base adapter holds the list, context and click
 * listener. This class only inflates fg_advertise_item for each new holder and leaves binding to
 * AdvertiseViewHolder.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelio.data.Advertise.AdShopDataBean;
import com.ralbelio.property.R;

import java.util.ArrayList;

public class AdvertiseAdapter extends VitoRecycleAdapter<AdShopDataBean,AdvertiseViewHolder> {
    public AdvertiseAdapter(ArrayList<AdShopDataBean> mDataList, Context context, View.OnClickListener onClickListener) {
        super(mDataList, context, onClickListener);
    }

    @Override
    public AdvertiseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params,
        // while RecyclerView attaches it itself.
        final View v = LayoutInflater.from(mContext).inflate(R.layout.fg_advertise_item, viewGroup, false);
        return new AdvertiseViewHolder(v);
    }
}
