/*
 * Feeds charge list entries to SearchMapResultViewHolder rows inflated from
 * listitem_search_charge, and lets callers append further results to the shown list.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelio.data.traffic.ChargeListInfo;
import com.ralbelio.property.R;

import java.util.ArrayList;
import java.util.List;

public class SearchMapResultAdapter extends VitoRecycleAdapter<ChargeListInfo, SearchMapResultViewHolder> {

    public SearchMapResultAdapter(ArrayList<ChargeListInfo> list, Context context, View.OnClickListener clickListener) {
        super(list, context, clickListener);
    }

    @Override
    public SearchMapResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.listitem_search_charge, parent, false);
        // Inflating against the parent without attaching gives the root layout params from that
        // parent; this line casts those params and sets them back on the view.
        view.setLayoutParams((RecyclerView.LayoutParams) view.getLayoutParams());
        return new SearchMapResultViewHolder(view);

    }


    /**
     * A null or empty list returns early with no refresh. Otherwise the items are appended and
     * notifyDataSetChanged redraws every row.
     */
    public void addMoreList(List<ChargeListInfo> list) {
        if (list == null || list.isEmpty()) return;
        mList.addAll(list);
        notifyDataSetChanged();
    }
}
