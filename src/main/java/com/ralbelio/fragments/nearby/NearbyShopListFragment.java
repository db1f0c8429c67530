/*
 * Lists shops near the user for one sort type and category, with both values read from the
 * fragment arguments. onGetNearbyShop builds a SearchNearbyShopService query from a chosen POI if
 * one exists, otherwise from the device location, and otherwise shows a prompt asking the user to
 * turn on location. The async result fills a SearchShopAdapter, which is created once and refilled
 * on later calls. Tapping a row opens a ShopFragment in the child container.
 */
package com.ralbelio.fragments.nearby;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ralbelio.adapter.SearchShopAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.net.ResponceCode;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.controller.AddressHelper;
import com.ralbelio.controller.PoiSearchHelper;
import com.ralbelio.data.NearbyBeans.NearbyShopBean;
import com.ralbelio.data.NearbyBeans.VitoNearbyShopBaseBean;
import com.ralbelio.fragments.ShopFragment;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.shop.SearchNearbyShopService;
import com.ralbelio.property.R;

import java.util.ArrayList;

import retrofit2.Call;

public class NearbyShopListFragment extends BaseFragment{
    private CanRefreshLayout refresh;
    private RecyclerView mRecyclerView;
    private TextView tv_empty;

    private static final int GET_NEARBY_SHOP = 0;

    /**
     * Sort argument for the query; initContent copies it from the "Type" argument.
     */
    String mSortType;

    String categoryId;

    @Override
    public void onResume() {
        super.onResume();
    }

    SearchShopAdapter adapter;

    /**
     * Picks the coordinates in a fixed order: the POI held by PoiSearchHelper wins over the
     * BDLocation held by AddressHelper. When neither exists, no request is sent and only the empty
     * text is shown.
     */
    public void onGetNearbyShop() {
        Call<VitoNearbyShopBaseBean<NearbyShopBean>> call = null;
        if (PoiSearchHelper.getInstance().getmPoiInfo() != null) {
            call = RequestCenter.get().create(SearchNearbyShopService.class)
                    .query(PoiSearchHelper.getInstance().getmPoiInfo().location.longitude, PoiSearchHelper.getInstance().getmPoiInfo().location.latitude, mSortType,categoryId);
        } else if (AddressHelper.getInstance().getmBDLocation()!= null) {
            call = RequestCenter.get().create(SearchNearbyShopService.class)
                    .query(AddressHelper.getInstance().getmBDLocation().getLongitude(), AddressHelper.getInstance().getmBDLocation().getLatitude(), mSortType,categoryId);
        }else {
            // This branch leaves call null, so the enqueue block below is skipped.
            tv_empty.setVisibility(View.VISIBLE);
            tv_empty.setText("请先打开定位哦");
        }
        if (call != null) {
            call.enqueue(new CommonCallback<VitoNearbyShopBaseBean<NearbyShopBean>>() {
                @Override
                public void success(@NonNull VitoNearbyShopBaseBean<NearbyShopBean> rootBean, @Nullable String msg) {
                    final ArrayList<NearbyShopBean> mNearbyShopBeans = rootBean.getAdDataList();
                    // A null or empty list only shows the empty view; an existing adapter keeps
                    // the rows from the previous response.
                    if (mNearbyShopBeans!=null&&!mNearbyShopBeans.isEmpty()){
                        // The first non-empty response sets the layout manager and adapter. Later
                        // responses clear the adapter and add the new rows instead.
                        if(adapter == null) {
                            adapter = new SearchShopAdapter(mNearbyShopBeans, mContext, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The row's tag is read as an Integer position into the list
                                    // captured when the adapter was created.
                                    goShop(mNearbyShopBeans.get((int) view.getTag()).getShopId());
                                }
                            });
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                            mRecyclerView.setAdapter(adapter);
                        }else {
                            adapter.clearData();
                            adapter.notifyDataSetChanged();
                            adapter.addData(mNearbyShopBeans);
                            adapter.notifyDataSetChanged();
                        }
                    }else {
                        tv_empty.setVisibility(View.VISIBLE);

                    }


                }

                @Override
                public void fail(int code, @Nullable VitoNearbyShopBaseBean<NearbyShopBean> rootBean, @Nullable String msg) {
                    // A data-error code counts as "no shops" and shows the empty view. Any other
                    // failure code shows the server message instead.
                    if (code== ResponceCode.CallbackCode.CODE_RESPONCE_DATA_ERROR){
                        tv_empty.setVisibility(View.VISIBLE);
                    }else {
                        RequestCenter.showErrorInfo(msg);
                    }
                }
            });
        }
    }

    /**
     * Opens the shop page by passing the id under the "shop_id" argument key.
     */
    private void goShop(String shopId) {
        Log.e(TAG, shopId);
        BaseFragment nextFragment  ;
        nextFragment = new ShopFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shop_id", shopId);
        nextFragment.setArguments(bundle);
        replaceChildContainer(nextFragment, true);
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_nearby_shop_list,null);
    }

    @Override
    public void findViews() {
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.can_nearby_content_view);
        refresh = (CanRefreshLayout) contentView.findViewById(R.id.refresh);
        tv_empty = (TextView) contentView.findViewById(R.id.tv_empty);
    }

    @Override
    public void initHeader() {
        header.setVisibility(View.GONE);

    }

    @Override
    public void initContent() {
        // Arguments must be present, since getString is called on the bundle without a null check.
        // The query is sent immediately after they are read.
        Bundle bundle = getArguments();
        mSortType = bundle.getString("Type");
        categoryId = bundle.getString("categoryId");

        onGetNearbyShop();

    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
