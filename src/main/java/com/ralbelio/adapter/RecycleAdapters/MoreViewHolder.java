/*
 * Binds one Subs entry: the module name goes into the title text, and Glide loads the module
 * picture into the image view.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralbelio.data.more.Subs;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

public class MoreViewHolder extends VitoViewHolder<Subs> {
    private TextView mTitleView;
    private TextView mContentView;
    private ImageView mImageView;
    public MoreViewHolder(View itemView) {
        super(itemView);
        mTitleView=(TextView)itemView.findViewById(R.id.textView);
        mImageView=(ImageView)itemView.findViewById(R.id.iv_img);
    }

    @Override
    public void bindView(Subs mData) {
        mTitleView.setText(mData.getModulename());
        // The picture path is appended to a fixed host prefix. DiskCacheStrategy.ALL keeps both
        // the downloaded source and the resized result on disk. The loading drawable covers both
        // the wait and a failed load.
        Glide.with(mImageView.getContext())
                .load("http://images.example/"+mData.getModulepic())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.sq_loading)
                .error(R.drawable.sq_loading)
                .fitCenter()
                .crossFade()
                .into(mImageView) ;
    }
}
