/*
 * Binds one GroupAppData entry: an image that Glide loads from getmImageResourceName as given, the
 * title text, and a 1-pixel bottom margin on the row layout.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbelio.controller.uiframwork.GroupAppData;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

public class MyInfoViewHolder extends VitoViewHolder<GroupAppData> {
    RelativeLayout mItemView;
    ImageView mImageView;
    TextView mTextView;
    public MyInfoViewHolder(View itemView) {
        super(itemView);
        mItemView=(RelativeLayout)itemView.findViewById(R.id.item_layout);
        mImageView=(ImageView)itemView.findViewById(R.id.item_image);
        mTextView=(TextView)itemView.findViewById(R.id.item_title);
    }

    @Override
    public void bindView(GroupAppData data) {
        // Unlike the other holders, this one adds no host prefix. skipMemoryCache(true) makes
        // every bind bypass Glide's memory cache.
        Glide.with(mImageView.getContext())
                .load(data.getmImageResourceName())
                .centerCrop()
                .crossFade()
                .skipMemoryCache(true)
                .fitCenter()
                .crossFade()
                .into(mImageView) ;
        mTextView.setText(data.getTitleText());
        // The cast works only if item_layout is the view RecyclerView holds directly, since its
        // params must be RecyclerView.LayoutParams. setMargins takes pixels, so each row leaves a
        // 1-pixel gap below it.
        RecyclerView.LayoutParams params=(RecyclerView.LayoutParams) mItemView.getLayoutParams();
        params.setMargins(0, 0, 0, 1);
        mItemView.setLayoutParams(params);
    }
}
