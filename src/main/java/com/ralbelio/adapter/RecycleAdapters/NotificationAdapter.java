/*
 * Inflates notification rows for NotificationViewHolder and lets callers append further pages of
 * notifications to the list already shown.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelio.data.NotificationBean;
import com.ralbelio.property.R;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends VitoRecycleAdapter<NotificationBean, NotificationViewHolder> {

    public NotificationAdapter(ArrayList<NotificationBean> list, Context context, View.OnClickListener listener) {
        super(list, context, listener);
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_notification, parent, false);
        return new NotificationViewHolder(view);
    }

    /**
     * Appends after the current items without removing duplicates. A null or empty list returns
     * early and nothing is redrawn; otherwise notifyDataSetChanged rebinds every visible row.
     */
    public void addMoreList(List<NotificationBean> moreList) {

        if (moreList == null || moreList.isEmpty()) {
            return;
        }

        mList.addAll(moreList);
        notifyDataSetChanged();
    }
}
