/*
 * Fills one payment detail row with the amount, type, start and end times and the house name, and
 * shows an extra late fee line only when the record carries a fee.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbelio.data.Payment.PaymentHistoryDetailBean;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

public class PaymentHistoryDetailViewHolder extends VitoViewHolder<PaymentHistoryDetailBean> {


    private TextView mMoneyView;
    private TextView mTypeView;
    private TextView mSTimeView;
    private TextView mETimeView;
    private TextView mHouseMsgView;
    /**
     * The house name passed in by the adapter; it is the same for every row.
     */
    private String name;
    private LinearLayout mLinearLayout;
    private TextView mTypeViewLate;
    private TextView mMoneyViewLate;

    public PaymentHistoryDetailViewHolder(View itemView,String name) {
        super(itemView);
        mMoneyView = (TextView) itemView.findViewById(R.id.tv_money);
        mTypeView = (TextView) itemView.findViewById(R.id.tv_type);
        mTypeViewLate = (TextView) itemView.findViewById(R.id.tv_type_late);
        mMoneyViewLate = (TextView) itemView.findViewById(R.id.tv_money_late);
        mSTimeView = (TextView) itemView.findViewById(R.id.tv_stime);
        mETimeView = (TextView) itemView.findViewById(R.id.tv_etime);
        mHouseMsgView = (TextView) itemView.findViewById(R.id.tv_housemsg);
        // Container for the late fee label and amount, shown or hidden in bindView.
        mLinearLayout = (LinearLayout) itemView.findViewById(R.id.ll_late);
        this.name = name;
    }


    @Override
    public void bindView(PaymentHistoryDetailBean bean) {
        mMoneyView.setText(bean.getMoney());
        mTypeView.setText(bean.getMem());
        mSTimeView.setText(bean.getSTime());
        mETimeView.setText(bean.getETime());
        mHouseMsgView.setText(name);
        // getLatefees must not be null. The value is compared as a string, so anything other than
        // exactly "0" counts as a fee; for example, "0.00" shows the line. The label is fixed text
        // and the amount is shown as given.
        if (!bean.getLatefees().equals("0")){
            mLinearLayout.setVisibility(View.VISIBLE);
            mTypeViewLate.setText("滞纳金");
            mMoneyViewLate.setText(bean.getLatefees());
        }else{
            mLinearLayout.setVisibility(View.GONE);
        }
    }
}
