/*
 * Shows a list of DianFeiDetailBean records by inflating list_item_ele_info for each row and
 * binding it through ElectricityDetailViewHolder. The list, the context and the optional click
 * listener are passed to VitoRecycleAdapter.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelio.data.Payment.DianFeiDetailBean;
import com.ralbelio.property.R;

import java.util.ArrayList;

public class ElectricityBillsAdapter extends VitoRecycleAdapter<DianFeiDetailBean, ElectricityDetailViewHolder> {

    public ElectricityBillsAdapter(ArrayList<DianFeiDetailBean> list, Context context) {
        super(list, context);
    }

    public ElectricityBillsAdapter(ArrayList<DianFeiDetailBean> list, Context context, View.OnClickListener listener) {
        super(list, context, listener);
    }

    @Override
    public ElectricityDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView can attach the row itself, while the parent's
        // layout params still apply.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.list_item_ele_info,parent,false);
        return new ElectricityDetailViewHolder(itemView);
    }

}
