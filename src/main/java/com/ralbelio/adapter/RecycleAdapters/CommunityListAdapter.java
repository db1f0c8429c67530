/*
 * Shows LinkageBean items as community name rows inflated from item_list_community, and
 * CommunityViewHolder binds each one.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbelio.data.MyInfoBeans.LinkageBean;
import com.ralbelio.property.R;

import java.util.ArrayList;

public class CommunityListAdapter extends VitoRecycleAdapter<LinkageBean,CommunityViewHolder> {
    /**
     * The raw list goes to the base adapter unchecked, so it must hold only LinkageBean items.
     */
    public CommunityListAdapter(ArrayList mList, Context mContext, View.OnClickListener mOnClickListener) {
        super(mList, mContext, mOnClickListener);
    }

    @Override
    public CommunityViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v= LayoutInflater.from(mContext).inflate(R.layout.item_list_community,parent,false);

        return new CommunityViewHolder(v);
    }
}
