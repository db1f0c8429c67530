/*
 * Shows CostBean items as rows inflated from item_cost_list and bound by CostViewHolder. The view
 * type argument is ignored, so every row uses the same layout.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelio.data.PropertyCost.CostBean;
import com.ralbelio.property.R;

import java.util.ArrayList;

public class CostAdapter extends VitoRecycleAdapter<CostBean,CostViewHolder> {
    public CostAdapter(ArrayList<CostBean> mList, Context mContext, View.OnClickListener mOnClickListener) {
        super(mList, mContext, mOnClickListener);
    }

    @Override
    public CostViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v= LayoutInflater.from(mContext).inflate(R.layout.item_cost_list,parent,false);

        return new CostViewHolder(v);
    }
}
