/*
 * Shows WaterBillsBean rows from list_item_water_info. Every GasAndWaterBillsViewHolder it creates
 * receives one shared list of Booleans that holds each row's selected state.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelio.data.Payment.WaterBillsBean;
import com.ralbelio.property.R;

import java.util.ArrayList;

public class GasAndWaterBillsAdapter extends VitoRecycleAdapter<WaterBillsBean, GasAndWaterBillsViewHolder> {

    /**
     * This is the same list object the caller passed in, and holders read it at bind time. Changes
     * the caller makes appear once the rows are rebound. Only the four-argument constructor sets
     * it.
     */
    private ArrayList<Boolean> mSelectList;

    public GasAndWaterBillsAdapter(ArrayList<WaterBillsBean> list, Context context) {
        super(list, context);
    }

    public GasAndWaterBillsAdapter(ArrayList<WaterBillsBean> list, Context context, ArrayList<Boolean> selectList, View.OnClickListener listener) {
        super(list, context, listener);
        mSelectList = selectList;
    }

    @Override
    public GasAndWaterBillsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.list_item_water_info, parent, false);
        return new GasAndWaterBillsViewHolder(itemView, mSelectList);
    }
}
