/*
 * Lists the line items of one payment record and gives every row the same house name.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelio.data.Payment.PaymentHistoryDetailBean;
import com.ralbelio.property.R;

import java.util.ArrayList;

public class PaymentHistoryDetailAdapter extends VitoRecycleAdapter<PaymentHistoryDetailBean, PaymentHistoryDetailViewHolder> {

    /**
     * Shown in every row's house field; it stays null when the two-argument constructor is used.
     */
    String houseName;

    public PaymentHistoryDetailAdapter(ArrayList<PaymentHistoryDetailBean> list, Context context) {
        super(list, context);
    }

    public PaymentHistoryDetailAdapter(ArrayList<PaymentHistoryDetailBean> list, Context context, String name) {
        super(list, context);
        houseName = name;
    }

    @Override
    public PaymentHistoryDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.listitem_panment_history_detail, parent, false);
        // Each holder gets the house name as it stands when the holder is created.
        return new PaymentHistoryDetailViewHolder(itemView, houseName);
    }
}
