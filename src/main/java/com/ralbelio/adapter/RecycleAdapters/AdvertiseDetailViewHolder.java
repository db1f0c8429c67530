/*
 * Fills one goods row from an AdGoodsDataBean: name, current price, an optional struck shop price
 * and a thumbnail. The views are looked up once in the constructor. bindView then overwrites them
 * for each item the holder is reused for.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralbelio.data.Advertise.AdGoodsDataBean;
import com.ralbelio.property.R;
import com.ralbelio.utils.TextViewDel;
import com.ralbelio.viewholder.VitoViewHolder;

public class AdvertiseDetailViewHolder extends VitoViewHolder<AdGoodsDataBean> {
    private TextView mTitleView;
    private TextView mContentView;
    private TextViewDel mGroPrice;
    private ImageView mImageView;

    public AdvertiseDetailViewHolder(View view) {
        super(view);
        mTitleView = (TextView) view.findViewById(R.id.textView);
        mContentView = (TextView) view.findViewById(R.id.textView_price);
        mGroPrice = (TextViewDel) view.findViewById(R.id.tv_groPrice);
        mImageView = (ImageView) view.findViewById(R.id.imageView);
    }

    @Override
    public void bindView(AdGoodsDataBean adDetailDataBean) {
        mTitleView.setText(adDetailDataBean.getGoodsName());

        // A price range shows only its lower bound, e.g. "12.00-15.00" gives split[0] "12.00". A
        // null price falls to the else branch and is set as-is.
        if (adDetailDataBean.getGroPrice() != null &&adDetailDataBean.getGroPrice().contains("-")) {
            String[] split = adDetailDataBean.getGroPrice().split("-");
            mContentView.setText(split[0]);
        }else {
            mContentView.setText(adDetailDataBean.getGroPrice());
        }

        // "1" hides the second price. Each of the two listed codes shows the shop price through
        // setTv(true, black). Any other value changes neither its visibility nor its text.
        switch (adDetailDataBean.getIsPromote()){
            case "1":
                mGroPrice.setVisibility(View.GONE);
                break;
            case "10000101":
                mGroPrice.setVisibility(View.VISIBLE);
                mGroPrice.setTv(true, R.color.black);
                mGroPrice.setText(adDetailDataBean.getShopPrice());
                break;
            case "10000102":
                mGroPrice.setVisibility(View.VISIBLE);
                mGroPrice.setTv(true, R.color.black);
                mGroPrice.setText(adDetailDataBean.getShopPrice());
                break;
        }
        // The thumb path is appended to a fixed image host. The result is cached on disk, with
        // sq_loading shown while loading and on failure.
        Glide.with(mImageView.getContext())
                .load("http://images.example/" + adDetailDataBean.getGoodsThumb())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.sq_loading)
                .error(R.drawable.sq_loading)
                .fitCenter()
                .crossFade()
                .into(mImageView);
    }
}
