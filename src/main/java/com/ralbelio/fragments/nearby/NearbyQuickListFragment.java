/*
 * Lists shops near the user for the sort type and category given in the fragment arguments, and
 * reloads each time the fragment resumes. onGetNearbyShop takes its coordinates from
 * PoiSearchHelper first and falls back to AddressHelper. With neither location available it shows
 * a prompt to turn on location and sends nothing. Each non-empty response installs a new
 * SearchShopAdapter, whose row clicks open ShopFragment for that shop inside the child container.
 */
package com.ralbelio.fragments.nearby;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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

public class NearbyQuickListFragment extends BaseFragment {


    private static final int GET_NEARBY_SHOP = 0;

    private RecyclerView mRecyclerView;
    private CanRefreshLayout refresh;
    private TextView tv_empty;
    private String mSortType;
    private String categoryId;

    @Override
    public View getContentView() {
        // Inflated without a parent; BaseFragment receives the view through this method.
        return LayoutInflater.from(mContext).inflate(R.layout.fg_nearby_shop_list, null);

    }

    @Override
    public void findViews() {
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.can_nearby_content_view);
        refresh = (CanRefreshLayout) contentView.findViewById(R.id.refresh);
        tv_empty = (TextView) contentView.findViewById(R.id.tv_empty);

    }

    @Override
    public void initHeader() {
        // The shared header from BaseFragment is not used on this screen.
        header.setVisibility(View.GONE);

    }

    @Override
    public void initContent() {

        // Arguments must be set with "Type" and "categoryId"; with no arguments getArguments
        // returns null and this line throws.
        Bundle arguments = getArguments();
        mSortType = arguments.getString("Type");
        categoryId = arguments.getString("categoryId");
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onResume() {
        super.onResume();
        onGetNearbyShop();
    }

    private void onGetNearbyShop() {

        Call<VitoNearbyShopBaseBean<NearbyShopBean>> call = null;

        // A location chosen through PoiSearchHelper wins over the device location from
        // AddressHelper; both pass longitude before latitude.
        if (PoiSearchHelper.getInstance().getmPoiInfo() != null) {

            call = RequestCenter.get().create(SearchNearbyShopService.class).query(PoiSearchHelper.getInstance().getmPoiInfo().location.longitude, PoiSearchHelper.getInstance().getmPoiInfo().location.latitude, mSortType,categoryId);

        } else {
            if (AddressHelper.getInstance().getmBDLocation() != null) {
                call = RequestCenter.get().create(SearchNearbyShopService.class).query(AddressHelper.getInstance().getmBDLocation().getLongitude(), AddressHelper.getInstance().getmBDLocation().getLatitude(), mSortType,categoryId);
            } else {
                // With no location at all the call stays null, no request is sent, and the empty
                // text asks the user to turn on location.
                tv_empty.setVisibility(View.VISIBLE);
                tv_empty.setText("请先打开定位哦");
            }
        }
        if (call != null) {
            call.enqueue(new CommonCallback<VitoNearbyShopBaseBean<NearbyShopBean>>() {
                @Override
                public void success(@NonNull VitoNearbyShopBaseBean<NearbyShopBean> response, @Nullable String msg) {
                    final ArrayList<NearbyShopBean> mNearbyShopBeans = response.getAdDataList();
                    if (mNearbyShopBeans != null && mNearbyShopBeans.size() > 0) {
                        if (mNearbyShopBeans.size() == 0 || mNearbyShopBeans.size() < 0) {
                            tv_empty.setVisibility(View.VISIBLE);
                            return;
                        }
                        // Each clicked view must carry its row index as an Integer tag, which is
                        // unboxed to pick the shop from this response's list.
                        SearchShopAdapter adapter = new SearchShopAdapter(mNearbyShopBeans, mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goShop(mNearbyShopBeans.get((int) v.getTag()).getShopId());
                            }
                        });
                        tv_empty.setVisibility(View.GONE);
                        // A new layout manager and adapter are installed on each load, replacing
                        // the previous list.
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        mRecyclerView.setAdapter(adapter);
                    } else {
                        // An empty or missing list shows the server message and the empty-state
                        // text.
                        RequestCenter.showErrorInfo(msg);
                        tv_empty.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void fail(int code, @Nullable VitoNearbyShopBaseBean<NearbyShopBean> response, @Nullable String msg) {
                    // A data-error code only shows the empty-state text; other failures show the
                    // error message instead.
                    if (code == ResponceCode.CallbackCode.CODE_RESPONCE_DATA_ERROR) {
                        tv_empty.setVisibility(View.VISIBLE);
                    } else {
                        RequestCenter.showErrorInfo(msg);
                    }
                }
            });

        }


    }

    private void goShop(String id) {
        Log.d(TAG, id);
        Fragment shopFragment = new ShopFragment();
        Bundle data = new Bundle();
        data.putString("shop_id", id);
        shopFragment.setArguments(data);
        // The shop page gets the id as "shop_id" and opens in the child container.
        replaceChildContainer(shopFragment, true);

    }




    @Override
    public boolean onBackPressed() {
        return false;
    }
}
