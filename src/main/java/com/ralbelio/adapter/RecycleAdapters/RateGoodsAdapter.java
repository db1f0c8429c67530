/*
 * Shows a list of image URLs, loading each one into a row's ImageView with Glide. The shared
 * loading drawable is shown while an image loads and also when loading fails.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bm.library.Info;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

import java.util.ArrayList;

public class RateGoodsAdapter extends VitoRecycleAdapter<String, RateGoodsAdapter.RateGoodsHolder> {

    @Override
    public RateGoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.view_rate_image, parent, false);
        return new RateGoodsHolder(itemView);
    }

    public RateGoodsAdapter(ArrayList<String> list, Context context, View.OnClickListener onClickListener) {
        super(list, context,onClickListener);
    }


    public class RateGoodsHolder extends VitoViewHolder<String>{

        private ImageView mImageView;
        private TextView mTitleView;
        private PhotoView mImageView1;
        private TextView mPriceView;

        public RateGoodsHolder(View itemView) {
            super(itemView);
            // The only view the holder looks up; its other fields stay null.
            mImageView = (ImageView) itemView.findViewById(R.id.iv_goods);
        }


        @Override
        public void bindView(String imageUrl) {

            // fitCenter scales the whole image into the view while keeping its aspect ratio, and
            // crossFade fades it in over the placeholder.
            Glide.with(mImageView.getContext())
                    .load(imageUrl)
                    .placeholder(R.drawable.sq_loading)
                    .error(R.drawable.sq_loading)
                    .fitCenter()
                    .crossFade()
                    .into(mImageView);

        }
    }

    Info mRectF;
}
