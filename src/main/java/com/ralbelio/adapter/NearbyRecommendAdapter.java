/*
 * Binds recommended nearby shops to a RecyclerView, one RecommendShopBean per row, showing the
 * shop name and a center-cropped shop picture. The first character of the picture path is dropped
 * before the path is appended to the image base address.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralbelio.adapter.RecycleAdapters.VitoRecycleAdapter;
import com.ralbelio.data.NearbyBeans.RecommendShopBean;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

import java.util.ArrayList;

public class NearbyRecommendAdapter extends VitoRecycleAdapter<RecommendShopBean, NearbyRecommendAdapter.NearbyRecommendHelp> {

    public NearbyRecommendAdapter(ArrayList<RecommendShopBean> data, Context context, View.OnClickListener listener) {
        super(data, context, listener);
    }

    @Override
    public NearbyRecommendAdapter.NearbyRecommendHelp onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.list_view_nearby_recomm, parent, false);
        return new NearbyRecommendHelp(view);
    }

    /**
     * The class is static, so it has no adapter mContext and takes the Glide context from its own
     * image view.
     */
    public static class NearbyRecommendHelp extends VitoViewHolder<RecommendShopBean> {
        public ImageView imageView1;
        public TextView textView1;

        public NearbyRecommendHelp(View convertView) {
            super(convertView);

            imageView1 = (ImageView) convertView.findViewById(R.id.image_recommend);
            textView1 = (TextView) convertView.findViewById(R.id.text_recommend);
        }

        @Override
        public void bindView(RecommendShopBean data) {
            textView1.setText(data.getShopName());
            // substring(1) drops the first character of the path, e.g. "/shop/a.jpg" becomes
            // "shop/a.jpg", so the path must be non-null and non-empty.
            Glide.with(imageView1.getContext())
                    .load("http://assets.example/" + data.getShopPic().substring(1))
                    .placeholder(R.drawable.sq_loading)
                    .error(R.drawable.sq_loading)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().crossFade()
                    .into(imageView1);
        }
    }
}
