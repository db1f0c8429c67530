/*
 * Lists payment records and passes the type given at construction to every
 * PaymentHistoryViewHolder, so all rows share one title.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelio.data.Payment.PaymentHistoryBean;
import com.ralbelio.property.R;

import java.util.ArrayList;

public class PaymentHistoryAdapter extends VitoRecycleAdapter<PaymentHistoryBean, PaymentHistoryViewHolder> {
    /**
     * Type flag from the constructor; the holder shows the parking title for 0 and the general
     * payment title for any other value.
     */
    int mType;

    @Override
    public PaymentHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.listitem_payment_history, parent, false);
        return new PaymentHistoryViewHolder(itemView, mType);
    }

    public PaymentHistoryAdapter(ArrayList<PaymentHistoryBean> list, Context context,
                                 View.OnClickListener onClickListener,int type) {
        super(list, context,onClickListener);
        mType = type;

    }
}
