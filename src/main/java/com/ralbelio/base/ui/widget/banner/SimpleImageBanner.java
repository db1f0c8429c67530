/*
 * A banner over BannerItem data. Each page is an ImageView that Glide loads from the item's
 * imgUrl, centre-cropped. The base banner's title bar shows the selected item's title, and
 * subclasses override onTitleSelect to change that bar.
 */
package com.ralbelio.base.ui.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.banner.widget.Banner.BaseIndicatorBanner;
import com.ralbelio.base.entity.BannerItem;

/**
 * Image banner: each page shows a BannerItem's image, and the bar shows the current item's title.
 */
public class SimpleImageBanner extends BaseIndicatorBanner<BannerItem, SimpleImageBanner> {

    public SimpleImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View onCreateItemView(int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide loads asynchronously, so the view is returned empty and filled when the image
        // arrives.
        Glide.with(mContext).load(mDatas.get(position).imgUrl).centerCrop().into(imageView);
        return imageView;
    }

    @Override
    public void onTitleSelect(TextView tv, int position) {
        tv.setText(mDatas.get(position).title);
    }
}
