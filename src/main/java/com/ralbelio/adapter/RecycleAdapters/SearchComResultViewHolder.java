/*
 * Binds one goods search result, showing its name, its unit price and a thumbnail loaded with
 * Glide.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbelio.data.SearchResult.SearchGoodsBean;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

public class SearchComResultViewHolder extends VitoViewHolder<SearchGoodsBean> {


    private ImageView mImageView;
    private TextView mTitleView;
    private TextView mInfoView;
    private TextView mMoneyView;

    public SearchComResultViewHolder(View itemView) {
        super(itemView);

        mImageView = (ImageView) itemView.findViewById(R.id.search_item_image);
        mTitleView = (TextView) itemView.findViewById(R.id.search_item_name);
        mInfoView = (TextView) itemView.findViewById(R.id.search_item_info);
        mMoneyView = (TextView) itemView.findViewById(R.id.search_unit_price);
    }

    @Override
    public void bindView(SearchGoodsBean bean) {
        mTitleView.setText(bean.getGoodsName());
        // getShopPrice is shown through String.valueOf, with no currency sign or rounding.
        mMoneyView.setText(String.valueOf(bean.getShopPrice()));

        // getGoodsThumb must be non-null and non-empty. Its first character is dropped before it
        // is joined to the fixed base URL, so a thumb of "/img/a.jpg" becomes the base followed by
        // "img/a.jpg".
        String url = "http://shop.example/"+bean.getGoodsThumb().substring(1);
        Glide.with(mImageView.getContext())
                .load(url)
                .placeholder(R.drawable.sq_loading)
                .error(R.drawable.sq_loading)
                .fitCenter()
                .crossFade()
                .into(mImageView);
    }
}
