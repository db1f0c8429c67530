/*
 * Binds one payment history row, showing the end time, pay type and amount, plus a title chosen by
 * the type the adapter passed in.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.view.View;
import android.widget.TextView;

import com.ralbelio.data.Payment.PaymentHistoryBean;
import com.ralbelio.viewholder.VitoViewHolder;

import top.zibin.luban.R;

public class PaymentHistoryViewHolder extends VitoViewHolder<PaymentHistoryBean> {


    private TextView mTimeView;
    private TextView mStatusView;
    private TextView mCostView;
    private TextView mTitleView;
    private int mType;

    public PaymentHistoryViewHolder(View itemView, int type) {
        super(itemView);
        // The view ids are taken from three different R classes.
        mTitleView = (TextView) itemView.findViewById(R.id.title);
        mTimeView = (TextView) itemView.findViewById(com.ralbelio.base.R.id.time);
        mStatusView = (TextView) itemView.findViewById(com.ralbelio.property.R.id.status);
        mCostView = (TextView) itemView.findViewById(com.ralbelio.property.R.id.cost);
        mType = type;
    }

    @Override
    public void bindView(PaymentHistoryBean bean) {
        mTimeView.setText(bean.getEndTime());
        mStatusView.setText(bean.getPaytype());
        // getTransAmont is shown as given, with no formatting or currency sign.
        mCostView.setText(bean.getTransAmont());
        // Type 0 shows the parking payment title; any other type shows the general payment history
        // title.
        if (mType == 0){

            mTitleView.setText(com.ralbelio.property.R.string.parking_payment_title);
        }else {

            mTitleView.setText(com.ralbelio.property.R.string.payment_history_title);
        }

    }
}
