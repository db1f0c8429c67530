/*
 * Shows the shops linked to one advertisement. It reads the title and an ad bean from the fragment
 * arguments, attaches the ad's image banner, and requests the shops by the ad's shop id. On
 * success it fills a vertical list. Tapping a row opens a shop fragment for that shop. The call is
 * not kept, so it is not cancelled when the view goes away, and a failure leaves the list empty
 * with no message.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralbelio.adapter.RecycleAdapters.AdvertiseAdapter;
import com.ralbelio.adapter.VitoGridItemDecoration;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.controller.ImageBannerAdItemCtrller;
import com.ralbelio.data.Advertise.ADGoodsOrShopBean;
import com.ralbelio.data.Advertise.AdShopDataBean;
import com.ralbelio.data.groupdata.VitoAdBean;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.GetAdShopService;
import com.ralbelio.property.R;

import java.util.ArrayList;

public class AdvertiseFragment extends BaseFragment {

    private LinearLayout mLinearLayout;
    private RecyclerView mRecyclerView;
    /**
     * Null until the request succeeds. The click listener reads it by the position stored in each
     * row's tag.
     */
    private ArrayList<AdShopDataBean> mAdShopDataBeans;
    ImageBannerAdItemCtrller mImageBannerAdItemCtrller;

    private VitoAdBean.VitoAdData.VitoADBean mAdBean;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_advertise, null);
    }

    @Override
    public void findViews() {
        mRecyclerView = contentView.findViewById(R.id.recycler);
        mLinearLayout = contentView.findViewById(R.id.linear_advertise);
    }

    @Override
    public void initHeader() {

    }

    @Override
    public void initContent() {
        Bundle bundle = getArguments();
        header.setTitle(bundle.getString("tText"));

        // "ad_Data" must hold a VitoADBean, since getId and getShopId are dereferenced directly.
        mAdBean = (VitoAdBean.VitoAdData.VitoADBean) bundle.getSerializable("ad_Data");
        mImageBannerAdItemCtrller = new ImageBannerAdItemCtrller((FragmentActivity) mContext, mLinearLayout, null, mAdBean.getId());

        // The call is built and enqueued in one chain. No reference survives, unlike the goods
        // variant.
        RequestCenter.get().create(GetAdShopService.class).getData(mAdBean.getShopId()).enqueue(new CommonCallback<ADGoodsOrShopBean<AdShopDataBean>>() {
            @Override
            public void success(@NonNull ADGoodsOrShopBean<AdShopDataBean> responseGData, @Nullable String message) {
                mAdShopDataBeans = responseGData.getAdDataList();
                AdvertiseAdapter mAdapter = new AdvertiseAdapter(mAdShopDataBeans, mContext, mOnClickListener);
                // A single-column vertical list, reusing the grid decoration with spacing 20.
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.addItemDecoration(new VitoGridItemDecoration(mContext, 20));
                mRecyclerView.setAdapter(mAdapter);
            }

            @Override
            public void fail(int errno, @Nullable ADGoodsOrShopBean<AdShopDataBean> responseCData, @Nullable String message) {
            }
        });

    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Fragment fragment = new ShopFragment();
            Bundle bundle = new Bundle();
            // The row tag holds its position as text. For example, tag "0" picks the first shop,
            // whose id becomes the "shop_id" argument.
            bundle.putString("shop_id", String.valueOf(mAdShopDataBeans.get(Integer.valueOf(v.getTag().toString())).getShopid()));
            fragment.setArguments(bundle);
            replaceChildContainer(fragment, new boolean[]{true});
        }
    };

    @Override
    public void setListener() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
