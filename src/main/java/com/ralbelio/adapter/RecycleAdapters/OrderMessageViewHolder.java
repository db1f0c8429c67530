/*
 * Looks up the three text views once when the holder is built. bindView then fills them from an
 * OrderMessageBean each time the row is reused.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.view.View;
import android.widget.TextView;

import com.ralbelio.data.OrderMessageBean;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

/**
 * 快递物流消息一行：订单号、消息内容与时间；点击整行由 OrderMessageListFragment 打开订单详情。
 */
public class OrderMessageViewHolder extends VitoViewHolder<OrderMessageBean> {

    private TextView mTitleView;
    private TextView mContentView;
    private TextView mTimeView;

    public OrderMessageViewHolder(View itemView) {
        super(itemView);
        mTitleView = (TextView) itemView.findViewById(R.id.item_title);
        mContentView = (TextView) itemView.findViewById(R.id.item_content);
        mTimeView = (TextView) itemView.findViewById(R.id.item_date);
    }

    @Override
    public void bindView(OrderMessageBean data) {
        // The order number goes in as the format argument of the order_message_title string,
        // resolved through the holder's mContext.
        mTitleView.setText(mContext.getString(R.string.order_message_title, data.getOrder_sn()));
        mContentView.setText(data.getAction_des());
        mTimeView.setText(data.getTime());
    }
}
