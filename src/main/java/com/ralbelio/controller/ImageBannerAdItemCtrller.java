/*
 * Controller that inflates an image banner into the parent view and fills it with ads fetched over
 * the network. The constructor starts the request for type "6" with the given id, and on success
 * initViews turns each returned row into a banner item. Clicking an item opens a fragment chosen
 * by that row's ad type and passes the row along as arguments. mAdData is set only in initViews
 * and is read by the click handler and changeFg, so clicks can only act once the response has
 * arrived. Pull-to-refresh does not reload anything; it only reports completion back to the
 * parent.
 */
package com.ralbelio.controller;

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
import com.ralbelio.base.ui.widget.banner.SimpleAdImageBanner;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.groupdata.VitoAdBean;
import com.ralbelio.fragments.AdvertiseDetailFragment;
import com.ralbelio.fragments.AdvertiseFragment;
import com.ralbelio.fragments.URLFragment;
import com.ralbelio.interfaces.PullRefreshParentCallBack;
import com.ralbelio.net.AdBannerDataService;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.property.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageBannerAdItemCtrller extends BaseRefreshableCtrller {

    SimpleAdImageBanner mSimpleImageBanner;
    VitoAdBean.VitoAdData mAdData;
    String id;

    public ImageBannerAdItemCtrller(Activity activity, ViewGroup parentView, PullRefreshParentCallBack pullRefreshParentCallBack,String id) {
        super(activity, parentView, pullRefreshParentCallBack);
        // Because a parent is passed, the layout is attached to parentView and inflate returns
        // parentView itself, so this cast needs parentView to be a LinearLayout.
        LinearLayout ll_root = (LinearLayout) View.inflate(activity, R.layout.banner_imge, parentView);
        mSimpleImageBanner = (SimpleAdImageBanner) ll_root.findViewById(R.id.sib_simple_usage);
        this.id = id;
        // The request is asynchronous, so the constructor returns before any data exists and the
        // banner stays empty until success calls initViews.
        RequestCenter.get().create(AdBannerDataService.class).getData("6",id)
                .enqueue(new CommonCallback<VitoAdBean>() {
                    @Override
                    public void success(@NonNull VitoAdBean bean, @Nullable String info) {
                        initViews(bean);
                    }

                    @Override
                    public void fail(int code, @Nullable VitoAdBean data, @Nullable String info) {
                        // Shows a toast only when the failure carries a message; the banner is
                        // left as inflated.
                        if (!TextUtils.isEmpty(info)) {
                            ToastShow.toastShort(info);
                        }
                    }
                });
    }

    void initViews(VitoAdBean bean) {
        mAdData = bean.getAdDataList();
        // When there are no rows, the banner is hidden instead of showing an empty pager.
        if (mAdData.getRows().size() == 0) {
            mSimpleImageBanner.setVisibility(View.GONE);
            return;
        }
        List<BannerItem> bannerItems = new ArrayList<>();
        for (VitoAdBean.VitoAdData.VitoADBean item : mAdData.getRows()) {
            BannerItem b = new BannerItem();
            // The image URL is built by appending the row's picture path to a fixed host prefix.
            b.imgUrl = "http://images.example/" + item.getAdPic();
            b.title = item.getAdTitle();
            bannerItems.add(b);
        }
        Log.d("qh", "imgpath : " + bannerItems.size());

        // The banner is configured in a fixed order: indicator size, gap and corner radius, then
        // animations and padding, then the source list. Scrolling starts only after setSource.
        mSimpleImageBanner.setIndicatorWidth(6)
                .setIndicatorHeight(6)
                .setIndicatorGap(12)
                .setIndicatorCornerRadius(3.5f)
                .setSelectAnimClass(ZoomInEnter.class)
                .setTransformerClass(DepthTransformer.class)
                .barPadding(0, 10, 0, 10)
                .setSource(bannerItems)
                .startScroll();
        mSimpleImageBanner.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                // Banner items were built in the same order as the rows, so position indexes
                // straight into the rows. The literal type "null" and any type not listed here
                // leave the click without effect.
                if (mAdData.getRows().get(position).getAdType().equals("null")) {
                    return;
                } else if (mAdData.getRows().get(position).getAdType().equals("shop")) {
                    changeFg(new AdvertiseFragment(), position);
                } else if (mAdData.getRows().get(position).getAdType().equals("goods")) {
                    changeFg(new AdvertiseDetailFragment(), position);
                } else if (mAdData.getRows().get(position).getAdType().equals("ad")) {
                    changeFg(new URLFragment(), position);
                }
            }
        });
    }

    private void changeFg(Fragment targetFragment, int position) {
        Bundle bundle = new Bundle();
        // The whole clicked row is passed under "ad_Data" for every target fragment.
        bundle.putSerializable("ad_Data", (Serializable) mAdData.getRows().get(position));
        // Only a URLFragment also gets the row's ad content as "BaseUrl" and the ad title string
        // as "tText".
        if (URLFragment.class.isInstance(targetFragment)) {
            bundle.putString("BaseUrl", mAdData.getRows().get(position).getAdContent());
            bundle.putString("tText", mContext.getResources().getString(R.string.ad_title));
        }
        targetFragment.setArguments(bundle);
        changeMainFragment(targetFragment, true);
    }
    @Override
    public void onPullDownToRefresh() {
        // Reports the refresh as finished at once, without fetching the ads again.
        mPullRefreshParentCallBack.noticeRefreshViewCompleted();
    }

    @Override
    public void onPullUpToRefresh() {
        // Same as pull-down: loading more is a no-op here, so the parent is told right away that
        // refreshing ended.
        mPullRefreshParentCallBack.noticeRefreshViewCompleted();
    }

}
