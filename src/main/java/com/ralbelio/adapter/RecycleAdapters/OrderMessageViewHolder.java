package com.ralbelio.adapter.RecycleAdapters;

import android.view.View;
import android.widget.TextView;

import com.ralbelio.data.OrderMessageBean;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

/**
 * 快递物流消息一行：显示消息所属订单的订单号；点击整行由 OrderMessageListFragment 打开订单详情。
 */
public class OrderMessageViewHolder extends VitoViewHolder<OrderMessageBean> {

    private TextView mTitleView;

    public OrderMessageViewHolder(View itemView) {
        super(itemView);
        mTitleView = (TextView) itemView.findViewById(R.id.item_title);
    }

    @Override
    public void bindView(OrderMessageBean data) {
        mTitleView.setText(mContext.getString(R.string.order_message_title, data.getSo_id()));
    }
}
