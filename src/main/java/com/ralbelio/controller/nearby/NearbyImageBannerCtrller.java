/*
 * Loads ad data, first from a bundled JSON asset and then from the server, and turns its rows into
 * an auto-scrolling image banner. getDataFromLocal parses the asset and, only if that succeeds,
 * runs initViews and then makes the server request, whose success runs initViews again. Rows of
 * type "popups" are kept out of the banner, and their image URLs go to HomeImageViewListener
 * instead. mAdData holds the rows applied most recently. Banner clicks map the banner slot back to
 * a row, record a click on the server and open a fragment chosen from the row's content and type.
 * Pull-to-refresh only ends the parent's indicator.
 */
package com.ralbelio.controller.nearby;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.flyco.banner.anim.select.ZoomInEnter;
import com.flyco.banner.transform.DepthTransformer;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.ralbelio.base.entity.BannerItem;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.widget.banner.SimpleImageBanner;
import com.ralbelio.base.utils.FileUtils;
import com.ralbelio.base.utils.JsonUtils;
import com.ralbelio.controller.BaseRefreshableCtrller;
import com.ralbelio.data.groupdata.VitoAdBean;
import com.ralbelio.fragments.AdvertiseDetailFragment;
import com.ralbelio.fragments.AdvertiseFragment;
import com.ralbelio.fragments.URLFragment;
import com.ralbelio.interfaces.PullRefreshParentCallBack;
import com.ralbelio.net.ADClickService;
import com.ralbelio.net.BannerDataService;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.property.R;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播
 */
public class NearbyImageBannerCtrller extends BaseRefreshableCtrller {
    SimpleImageBanner mSimpleImageBanner;
    /**
     * Holds the rows from the last response with code 0. Each such initViews call replaces it, and
     * click handling, changeFg and clickAdNum read it.
     */
    VitoAdBean.VitoAdData mAdData;
    /**
     * Receives the image URL of each popup row.
     */
    HomeImageViewListener mImageViewListener;

    public interface HomeImageViewListener {
        void onDrawImageView(String url);
    }

    public NearbyImageBannerCtrller(Activity activity, ViewGroup parentView, PullRefreshParentCallBack pullRefreshParentCallBack,
                                  HomeImageViewListener imageViewListener
    ) {
        super(activity, parentView, pullRefreshParentCallBack);
        mImageViewListener = imageViewListener;
        // With parentView given as root, parentView itself is returned. So the cast needs
        // parentView to be a LinearLayout.
        LinearLayout layout = (LinearLayout) View.inflate(activity, R.layout.banner_imge_nearby, parentView);
        mSimpleImageBanner = (SimpleImageBanner) layout.findViewById(R.id.simple_usage);
        getDataFromLocal();
    }

    private void getDataFromLocal() {
        String vitoAdStr = FileUtils.convertLocalJson2Str("json/vitoAd.json");
        // A missing or empty asset ends loading here: no banner is built and no server request is
        // made.
        if(TextUtils.isEmpty(vitoAdStr)){
            return;
        }
        VitoAdBean vitoAdBean = null;
        try {
            vitoAdBean = JsonUtils.createObjectMapper().readValue(vitoAdStr, VitoAdBean.class);
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            // The return inside finally covers both a parse exception and a null result. In either
            // case neither the local banner nor the server request happens.
            if(vitoAdBean == null){
                return;
            }
        }
        initViews(vitoAdBean);
        getDataFromServer();
    }

    private void getDataFromServer() {
        // On success this runs initViews again, which replaces mAdData and the banner source. On
        // failure the banner built from the local asset stays as it is.
        RequestCenter.get().create(BannerDataService.class).getData("6", "index", "sumtypes").enqueue(new CommonCallback<VitoAdBean>() {
            @Override
            public void success(@NonNull VitoAdBean data, @Nullable String extra) {
                if (null == data) {
                    return;
                }
                initViews(data);
            }

            @Override
            public void fail(int errorCode, @Nullable VitoAdBean data, @Nullable String message) {
                RequestCenter.showErrorInfo(message);
            }
        });
    }

    /**
     * 把弹窗广告的图片地址交给监听者
     */
    public void executeMessage(HomeImageViewListener imageViewListener, String imagePath) {
        imageViewListener.onDrawImageView(imagePath);
    }

    private void initViews(VitoAdBean adBean) {
        // A non-zero code is ignored, so the earlier mAdData and banner stay in place.
        if (adBean.getCode() != 0) {
            return;
        }
        mAdData = adBean.getAdDataList();
        final List<BannerItem> mBannerItemList = new ArrayList<>();
        // Runs alongside mBannerItemList and records each banner slot's index in the rows. For
        // example, rows [A, popup P, B] give items [A, B] and indices [0, 2], so a click on slot 1
        // resolves to row 2.
        final List<Integer> mBannerRowList = new ArrayList<>();
        if (mAdData != null && mAdData.getRows() != null) {
            int rowIndex = -1;
            for (VitoAdBean.VitoAdData.VitoADBean vitoADBean : mAdData.getRows()) {
                rowIndex++;
                BannerItem bannerItem= new BannerItem();
                // Rows flagged piLocal use adPic as it is. Other rows get the fixed host prefixed.
                bannerItem.imgUrl = vitoADBean.isPiLocal() ? vitoADBean.getAdPic() : "http://app.example/" + vitoADBean.getAdPic();
                bannerItem.title = vitoADBean.getAdTitle();
                bannerItem.id = vitoADBean.getId();
                if(!vitoADBean.getAdType().equals("popups")){
                    mBannerItemList.add(bannerItem);
                    mBannerRowList.add(rowIndex);
                }else {
                    // A popup row is reported on every initViews call that contains it, so the
                    // listener can be called once for the local data and again for the server
                    // data.
                    executeMessage(mImageViewListener, vitoADBean.isPiLocal() ? vitoADBean.getAdPic() : "http://app.example/" + vitoADBean.getAdPic());
                }
            }
            // With no banner rows the method returns before the banner is configured, so the
            // banner keeps its earlier source and click handler.
            if (mBannerItemList.size() <= 0) {
                return;
            }
            Log.d("qh", "imgpath : " + mBannerItemList.size());
            if (mBannerItemList.size() == 0) {
                return;
            }
            // The source is set before startScroll, so scrolling starts with this call's items.
            mSimpleImageBanner.setIndicatorWidth(3).setIndicatorHeight(3)
                    .setIndicatorGap(5).setIndicatorCornerRadius(3.5f) //设置圆角
                    .setSelectAnimClass(ZoomInEnter.class).setTransformerClass(DepthTransformer.class)
                    .barPadding(0, 10, 0, 10).setSource(mBannerItemList).startScroll();
            // Each call sets a new listener that holds this call's index list, while the rows are
            // read from mAdData when the click happens.
            mSimpleImageBanner.setOnItemClickL(new BaseBanner.OnItemClickL() {
                @Override
                public void onItemClick(int position) {
                    // Clicks on rows whose adType is the text "null" do nothing. Other clicks
                    // record a click count, then open URLFragment when adContent is set, else
                    // AdvertiseFragment for "shop" and AdvertiseDetailFragment for "goods".
                    position = mBannerRowList.get(position);
                    if(mAdData != null && !( mAdData.getRows() == null) && !(mAdData.getRows().size() == 0) ){
                        if(null != mAdData.getRows().get(position) && !(mAdData.getRows().get(position).getAdType().equals("null"))){
                            // The click is recorded before the fragment opens, and its result is
                            // not waited on.
                            clickAdNum(position);
                            if(mAdData.getRows().get(position).getAdContent() != null){
                                changeFg(new URLFragment(), position);
                            }else if( mAdData.getRows().get(position).getAdType().equals("shop")){
                                changeFg(new AdvertiseFragment(), position);
                            }else if( mAdData.getRows().get(position).getAdType().equals("goods")) {
                                changeFg(new AdvertiseDetailFragment(), position);
                            }
                        }else {
                            return;
                        }

                    }
                }
            });
        }
    }

    private void changeFg(Fragment fragment, int position) {
        Bundle bundle = new Bundle();
        // Every target fragment gets the row under "ad_Data", so the row object must be
        // Serializable for this cast. The tText label and, for URLFragment, BaseUrl from adContent
        // are added next, based on the fragment's class.
        bundle.putSerializable("ad_Data",(Serializable) mAdData.getRows().get(position));
        if(URLFragment.class.isInstance(fragment)){
            bundle.putString("BaseUrl",mAdData.getRows().get(position).getAdContent());
            bundle.putString("tText","优惠券");
        }
        if(AdvertiseFragment.class.isInstance(fragment)){
            bundle.putString("tText","店铺");
        }
        if(AdvertiseDetailFragment.class.isInstance(fragment)){
            bundle.putString("tText","商品");
        }
        fragment.setArguments(bundle);
        changeMainFragment(fragment,true);
    }

    /**
     * 记录轮播图点击数
     */
    private void clickAdNum(int position) {
        // Sends the row's id to the click service. Both callbacks are empty, so success and
        // failure make no difference to the screen.
        RequestCenter.get().create(ADClickService.class).click(mAdData.getRows().get(position).getId()).enqueue(new BaseCallback() {
            @Override
            public void success(@NonNull Object data, @Nullable String extra) { }

            @Override
            public void fail(int errorCode, @Nullable Object data, @Nullable String message) { }
        });
    }

    @Override
    public void onPullDownToRefresh() {
        // Only ends the parent's refresh. The banner data is not loaded again.
        mPullRefreshParentCallBack.noticeRefreshViewCompleted();
    }

    @Override
    public void onPullUpToRefresh() {
        mPullRefreshParentCallBack.noticeRefreshViewCompleted();
    }
}
