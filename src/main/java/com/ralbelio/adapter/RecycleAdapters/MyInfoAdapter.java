/*
 * Lists GroupAppData entries using the item_my_info layout, creating one MyInfoViewHolder per row,
 * and leaves all binding to the holder.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelio.controller.uiframwork.GroupAppData;
import com.ralbelio.property.R;

import java.util.ArrayList;

/**
 * RecyclerView Adapter
 */

public class MyInfoAdapter extends VitoRecycleAdapter<GroupAppData,MyInfoViewHolder> {

    /**
     * VitoRecycleAdapter keeps the list, the context and the click listener.
     */
    public MyInfoAdapter(ArrayList<GroupAppData> list, Context context, View.OnClickListener listener) {
        super(list, context, listener);
    }

    @Override
    public MyInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated unattached, as RecyclerView requires for item views.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_info,parent,false);
        return new MyInfoViewHolder(view);
    }
}
