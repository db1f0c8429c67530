/*
 * Lists Subs entries using item_more_detail rows, each bound by MoreViewHolder. The list, the
 * context and the click listener go straight to VitoRecycleAdapter.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelio.data.more.Subs;
import com.ralbelio.property.R;

import java.util.ArrayList;

public class MoreAdapter extends VitoRecycleAdapter<Subs,MoreViewHolder> {
    public MoreAdapter(ArrayList<Subs> list, Context context, View.OnClickListener listener) {
        super(list, context, listener);
    }

    @Override
    public MoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated without attaching, so RecyclerView decides when it joins the parent.
        View mView= LayoutInflater.from(mContext).inflate(R.layout.item_more_detail,parent,false);
        return new MoreViewHolder(mView);
    }
}
