/*
 * Shows a goods item's images in an auto-scrolling banner and opens its description page when any
 * image is tapped. The constructor inflates the layout and builds the banner from the bean it is
 * given, and setImageData swaps in a new bean and rebuilds the banner the same way.
 */
package com.ralbelio.controller;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.flyco.banner.anim.select.ZoomInEnter;
import com.flyco.banner.transform.DepthTransformer;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.ralbelio.base.entity.BannerItem;
import com.ralbelio.base.ui.widget.banner.SimpleGoodsImageBanner;
import com.ralbelio.data.ShopAndGoods.GoodsDetailBean;
import com.ralbelio.fragments.URLFragment;
import com.ralbelio.interfaces.PullRefreshParentCallBack;
import com.ralbelio.property.R;

import java.util.ArrayList;
import java.util.List;

public class ImageBannerGoodsCtrller extends BaseRefreshableCtrller {
    SimpleGoodsImageBanner mSimpleImageBanner;
    GoodsDetailBean mGoodData;

    public ImageBannerGoodsCtrller(Activity context, ViewGroup rootView, PullRefreshParentCallBack pullRefreshParentCallBack,GoodsDetailBean goodData) {
        super(context, rootView, pullRefreshParentCallBack);
        RelativeLayout bannerLayout = (RelativeLayout) View.inflate(context, R.layout.banner_image_good, rootView);
        mSimpleImageBanner = (SimpleGoodsImageBanner) bannerLayout.findViewById(R.id.sib_simple_usage);
        this.mGoodData=goodData;
        initViews(this.mGoodData);
    }

    /**
     * Each image's thumb path gets the asset host prefixed for the picture, and the raw path is
     * used as both title and id. When there are no images it returns before configuring the
     * banner.
     */
    void initViews(GoodsDetailBean goodData) {
        List<BannerItem> mArrData = new ArrayList<>();
        BannerItem bannerItem;
        for (GoodsDetailBean.IMg mg : goodData.getIMgs()) {
            bannerItem = new BannerItem();
            bannerItem.imgUrl = "http://assets.example/"+mg.getThumbUrl();
            bannerItem.title = mg.getThumbUrl();
            bannerItem.id = mg.getThumbUrl();
            mArrData.add(bannerItem);
        }
        Log.d("qh", "imgpath : " + mArrData.size());
        if (mArrData.size() == 0)
            return;

        // These settings match the home banner except for the bar padding, which here is 10 px at
        // top and bottom.
        mSimpleImageBanner.setIndicatorWidth(6)
                .setIndicatorHeight(6)
                .setIndicatorGap(12)
                .setIndicatorCornerRadius(3.5f)
                .setSelectAnimClass(ZoomInEnter.class)
                .setTransformerClass(DepthTransformer.class)
                .barPadding(0,10,0,10)
                .setSource(mArrData)
                .startScroll();


        // The position is ignored, so every slide opens the same description page.
        mSimpleImageBanner.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                onClickDetail();
            }
        });
    }

    /**
     * Does nothing without a bean or a shop id. Otherwise it opens URLFragment with the goods
     * description as BaseUrl and the localized goods_detail string as the title.
     */
    private void onClickDetail() {
        if(mGoodData==null||mGoodData.getShopId()==null)return;
        Fragment targetFragment = new URLFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BaseUrl",mGoodData.getGoodsDesc());
        bundle.putString("tText", mContext.getResources().getString(R.string.goods_detail));
        targetFragment.setArguments(bundle);
        changeMainFragment(targetFragment, true);
    }

    public void setImageData(GoodsDetailBean goodData) {
        this.mGoodData=goodData;
        initViews(this.mGoodData);
    }

    /**
     * Nothing is reloaded; the parent is only told the refresh has finished.
     */
    @Override
    public void onPullDownToRefresh() {
        mPullRefreshParentCallBack.noticeRefreshViewCompleted();
    }

    @Override
    public void onPullUpToRefresh() {
        mPullRefreshParentCallBack.noticeRefreshViewCompleted();
    }
}
