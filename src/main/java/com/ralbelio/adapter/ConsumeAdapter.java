/*
 * Lists consumption records in a recycler list with no click listener. Each row shows merchant
 * name, amount and last time, and the amount's text color depends on its sign. The amount string
 * is parsed as a double only to choose the color; the text shown is the original string.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelio.adapter.RecycleAdapters.VitoRecycleAdapter;
import com.ralbelio.data.Payment.ConsumerInfoBean;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

import java.util.ArrayList;

public class ConsumeAdapter extends VitoRecycleAdapter<ConsumerInfoBean, ConsumeAdapter.ConsumerHolder> {


    public ConsumeAdapter(ArrayList<ConsumerInfoBean> list, Context context) {
        super(list, context);
    }

    @Override
    public ConsumerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.list_view_consume, parent, false);
        return new ConsumerHolder(view);
    }

    public class ConsumerHolder extends VitoViewHolder<ConsumerInfoBean> {
        public TextView mNameView, tv_money, tv_time;

        public ConsumerHolder(View itemView) {
            super(itemView);
            mNameView = (TextView) itemView.findViewById(R.id.name);
            tv_money = (TextView) itemView.findViewById(R.id.money);
            // The time view's id comes from the base module's R class rather than this module's.
            tv_time = (TextView) itemView.findViewById(com.ralbelio.base.R.id.time);
        }

        @Override
        public void bindView(ConsumerInfoBean data) {
            try {
                // For "-20.00" the parsed value is -20.0, so the amount gets color #E4B144; for
                // "15" or "0" it is set to black.
                Double s = Double.valueOf(Double.parseDouble(data.getAMOUNT())) - 0;
                if (s < 0) {
                    tv_money.setTextColor(Color.parseColor("#E4B144"));
                } else {
                    tv_money.setTextColor(Color.BLACK);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            mNameView.setText(data.getMERCHANTNAME());
            tv_money.setText(data.getAMOUNT());
            tv_time.setText(data.getLASTTIME());
        }
    }
}
