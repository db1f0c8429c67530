/*
 * Shows shops near the user inside a pull-to-refresh parent and hides its section whenever there
 * is nothing to show. The constructor inflates the layout and finds the list. onResume picks a
 * location (a chosen point of interest first, then the device location), queries nearby shops and
 * binds the results to a NearbyShopAdapter. A tap on a row, or a category tap reported back
 * through the adapter's callback, leads to goShop, which opens a ShopFragment with the shop id and
 * any category ids.
 */
package com.ralbelio.controller;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbelio.adapter.RecycleAdapters.NearbyShopAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.data.NearbyBeans.NearbyShopBean;
import com.ralbelio.data.NearbyBeans.VitoNearbyShopBaseBean;
import com.ralbelio.fragments.ShopFragment;
import com.ralbelio.interfaces.PullRefreshParentCallBack;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.shop.SearchNearbyShopService;
import com.ralbelio.property.R;
import com.ralbelio.utils.SpaceItemDecoration;

import java.util.ArrayList;

import retrofit2.Call;

public class NearbyShopCtrller extends BaseRefreshableCtrller implements NearbyShopAdapter.NearbyShopCallBack{

    private RecyclerView mRecyclerView;

    /**
     * Turned off after the first successful bind adds the item spacing.
     */
    boolean isFirstAdd = true;
    Activity mActivity;
    ArrayList<NearbyShopBean> mNearbyShopBeans;
    LinearLayout mRootLayout;

    ImageView mRightView;
    TextView mTitleView;
    LayoutInflater mLocalinflater;

    public NearbyShopCtrller(Activity activity, ViewGroup parentView, PullRefreshParentCallBack callback) {
        super(activity, parentView, callback);
        mActivity = activity;

        // View.inflate with a non-null root attaches the layout to parentView and returns
        // parentView itself, so this cast holds only when parentView is a LinearLayout.
        LinearLayout nearbyShopHomeLay = (LinearLayout) View.inflate(mActivity, R.layout.nearby_shop_home, parentView);

        mRootLayout = (LinearLayout) nearbyShopHomeLay.findViewById(R.id.ll_shop_lay);

        mRecyclerView = (RecyclerView)mRootLayout.findViewById(R.id.recycler);


    }


    /**
     * Nothing is reloaded here; completion is reported at once so the parent stops its refresh
     * indicator.
     */
    @Override
    public void onPullDownToRefresh() {
        mPullRefreshParentCallBack.noticeRefreshViewCompleted();
    }

    @Override
    public void onPullUpToRefresh() {
        mPullRefreshParentCallBack.noticeRefreshViewCompleted();
    }

    private void goShop(String shopId, String catePId, String cateId) {
        Fragment shopFragment = new ShopFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shop_id", shopId);
        // Category ids are added only when non-empty, so a plain row tap, which passes null for
        // both, sends only shop_id.
        if(cateId != null && cateId.length() > 0)
            bundle.putString("cate_id", cateId);
        if(catePId != null && catePId.length() > 0)
            bundle.putString("cate_pid", catePId);
        shopFragment.setArguments(bundle);
        changeMainFragment(shopFragment, true);
    }
    @Override
    public void goShopByCate(String shopId, String catePId, String cateId) {
        goShop(shopId, catePId, cateId);
    }

    public void onResume() {


        SearchNearbyShopService mShopItemListService = RequestCenter.get().create(SearchNearbyShopService.class);
        Call<VitoNearbyShopBaseBean<NearbyShopBean>> mShopItemListBaseBeanCall = null;
        // A point of interest chosen through PoiSearchHelper takes priority over the located
        // address. Longitude is passed before latitude, and the last two query arguments are left
        // null.
        if (PoiSearchHelper.getInstance().getmPoiInfo() != null) {
            mShopItemListBaseBeanCall = mShopItemListService.query(PoiSearchHelper.getInstance().getmPoiInfo().location.longitude, PoiSearchHelper.getInstance().getmPoiInfo().location.latitude, null, null);

        } else if(AddressHelper.getInstance().getmBDLocation() != null) {
            mShopItemListBaseBeanCall = mShopItemListService.query(AddressHelper.getInstance().getmBDLocation().getLongitude(), AddressHelper.getInstance().getmBDLocation().getLatitude(), null, null);

        }



        // With neither location, no request is made and the section keeps its current visibility.
        if(mShopItemListBaseBeanCall == null)
            return;


        mShopItemListBaseBeanCall.enqueue(new CommonCallback<VitoNearbyShopBaseBean<NearbyShopBean>>() {
            @Override
            public void success(@NonNull VitoNearbyShopBaseBean<NearbyShopBean> vitoShopBaseBean, @Nullable String s) {

                // A non-zero code in the response body counts as failure and hides the section.
                if (vitoShopBaseBean.getCode() != 0) {
                    mRootLayout.setVisibility(View.GONE);
                    return;
                }
                mNearbyShopBeans = vitoShopBaseBean.getAdDataList();
                if (mNearbyShopBeans.size() == 0 || mNearbyShopBeans.size() < 0) {
                    mRootLayout.setVisibility(View.GONE);
                } else {
                    mRootLayout.setVisibility(View.VISIBLE);
                    NearbyShopAdapter adapter;
                    // A new adapter is built on every successful load. The click listener reads
                    // the row position from the view's tag and opens that shop with no category.
                    adapter = new NearbyShopAdapter(mNearbyShopBeans, mActivity, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            int pos = (int) view.getTag();
                            goShop(mNearbyShopBeans.get(pos).getShopId(), null, null);
                        }
                    });
                    adapter.setmNearbyShopCallBack(NearbyShopCtrller.this);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                    // RecyclerView keeps every decoration added to it, so adding
                    // SpaceItemDecoration on each resume would stack the 6-unit gaps; the flag
                    // limits it to once.
                    if(isFirstAdd){

                        mRecyclerView.addItemDecoration(new SpaceItemDecoration(6));
                        isFirstAdd = false;
                    }
                    mRecyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void fail(int i, @Nullable VitoNearbyShopBaseBean<NearbyShopBean> vitoShopBaseBean, @Nullable String s) {
                // Any failure reported by the callback hides the whole section instead of showing
                // an error.
                mRootLayout.setVisibility(View.GONE);
            }
        });
    }





}
