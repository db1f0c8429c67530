/*
 * Binds one DianFeiDetailBean row. bindView copies getDfny into the date text, getDfje into the
 * first cost text and getWyjje into the second cost text. The checkboxes and name views are looked
 * up, but bindView sets nothing on them.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralbelio.data.Payment.DianFeiDetailBean;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

public class ElectricityDetailViewHolder extends VitoViewHolder<DianFeiDetailBean> {

    private CheckBox mCbDate;
    private CheckBox mCheckBox1;
    private CheckBox mCheckBox2;
    private TextView mTvDate;
    private TextView mTvName1;
    private TextView mTvName2;
    private TextView mTvCost1;
    private TextView mTvCost2;

    /**
     * ElectricityBillsAdapter uses this constructor. It finds all eight child views once, so
     * bindView does not have to search for them again.
     */
    public ElectricityDetailViewHolder(View itemView) {
        super(itemView);
        mCbDate = (CheckBox) itemView.findViewById(R.id.checkbox_date);
        mCheckBox1 = (CheckBox) itemView.findViewById(R.id.checkbox);
        mCheckBox2 = (CheckBox) itemView.findViewById(R.id.checkbox2);
        mTvDate = (TextView) itemView.findViewById(R.id.tv_date);
        mTvName1 = (TextView) itemView.findViewById(R.id.tv_name);
        mTvName2 = (TextView) itemView.findViewById(R.id.tv_name2);
        mTvCost1 = (TextView) itemView.findViewById(R.id.tv_cost);
        mTvCost2 = (TextView) itemView.findViewById(R.id.tv_cost2);
    }

    @Override
    public void bindView(DianFeiDetailBean bean) {
        mTvDate.setText(bean.getDfny());
        mTvCost1.setText(bean.getDfje());
        mTvCost2.setText(bean.getWyjje());

    }

    /**
     * Passes the item view and the element click callback straight to VitoViewHolder.
     */
    public ElectricityDetailViewHolder(View itemView, IViewHolderElementClicks callback) {
        super(itemView, callback);
    }

}
