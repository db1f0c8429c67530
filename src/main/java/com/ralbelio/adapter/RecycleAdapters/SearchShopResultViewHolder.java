/*
 * Shows one shop search result: shop name, a line with the goods and order counts, and the shop
 * picture loaded with Glide.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbelio.data.SearchResult.SearchShopBean;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

public class SearchShopResultViewHolder extends VitoViewHolder<SearchShopBean> {


    private ImageView mImageView;
    private TextView mTitleView;
    private TextView mInfoView;

    public SearchShopResultViewHolder(View itemView) {
        super(itemView);
        mImageView = (ImageView) itemView.findViewById(R.id.search_item_image);
        mTitleView = (TextView) itemView.findViewById(R.id.search_item_name);
        mInfoView = (TextView) itemView.findViewById(R.id.search_item_info);
    }

    @Override
    public void bindView(SearchShopBean bean) {
        mTitleView.setText(bean.getShopName());
        // Joins goods count and order count, each wrapped in fixed text and separated by " | ".
        mInfoView.setText("共" + bean.getGoodsNum() + "件商品"+" | "+"月售"+bean.getOrderNum()+"单");
        // Drops the picture path's first character before adding the host, so "/s/1.png" becomes
        // "s/1.png". An empty path makes substring throw.
        String url="http://img.example/"+bean.getShopPic().substring(1);
        Glide.with(mImageView.getContext())
                .load(url)
                .placeholder(R.drawable.sq_10)
                .error(R.drawable.sq_12)
                .fitCenter()
                .crossFade()
                .into(mImageView);

    }
}
