/*
 * Lists order messages, inflating one item_message_list row per entry and binding each through
 * OrderMessageViewHolder.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelio.data.OrderMessageBean;
import com.ralbelio.property.R;

import java.util.ArrayList;
import java.util.List;

public class OrderMessageAdapter extends VitoRecycleAdapter<OrderMessageBean, OrderMessageViewHolder> {

    @Override
    public OrderMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_message_list,parent,false);
        return new OrderMessageViewHolder(itemView);
    }

    public OrderMessageAdapter(ArrayList<OrderMessageBean> list, Context context,View.OnClickListener onClickListener) {
        super(list, context,onClickListener);
    }

    /**
     * Appends a further page of messages and rebinds every row; a null or empty page leaves both
     * the list and the view untouched.
     */
    public void addMoreList(List<OrderMessageBean> moreList) {
        if (moreList != null && !moreList.isEmpty()) {
            mList.addAll(moreList);
            notifyDataSetChanged();
        }
    }
}
