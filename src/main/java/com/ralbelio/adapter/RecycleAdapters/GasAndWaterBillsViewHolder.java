/*
 * Binds one bill row: the date and amount text, plus a checked or unchecked icon chosen from the
 * shared selection list at the holder's position.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelio.data.Payment.WaterBillsBean;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

import java.util.ArrayList;

public class GasAndWaterBillsViewHolder extends VitoViewHolder<WaterBillsBean> {

    private TextView tvDate;
    private TextView tvMoney;
    private ImageView ivIcon;
    private ArrayList<Boolean> mList;

    public GasAndWaterBillsViewHolder(View itemView, ArrayList<Boolean> list) {
        super(itemView);
        mList = list;
        ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        tvDate = (TextView) itemView.findViewById(R.id.tv_date);
        tvMoney = (TextView) itemView.findViewById(R.id.tv_money);
    }

    public GasAndWaterBillsViewHolder(View itemView, IViewHolderElementClicks callback) {
        super(itemView, callback);
    }

    @Override
    public void bindView(WaterBillsBean bean) {
        tvDate.setText(bean.getBillDate());
        tvMoney.setText(bean.getAmout());

        // mPosition, inherited from VitoViewHolder, indexes the Boolean list. The list therefore
        // needs a non-null entry for every bound position, because unboxing null throws. For
        // example, true at index 2 shows payment_checked on the third row.
        if (mList.get(mPosition)) {
            ivIcon.setImageResource(R.drawable.payment_checked);
        }else {
            ivIcon.setImageResource(R.drawable.payment_uncheck);
        }



    }
}
