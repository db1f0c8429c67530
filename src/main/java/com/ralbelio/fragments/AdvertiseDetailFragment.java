/*
 * Shows the goods list for one advertisement. It reads the title and an ad bean from the fragment
 * arguments, attaches the ad's image banner, and requests the goods by the ad's commodity id. On
 * success it fills a two-column grid. Tapping a goods tile opens a goods detail fragment for that
 * item. The request is kept in a field so it can be cancelled when the view is torn down.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralbelio.adapter.RecycleAdapters.AdvertiseDetailAdapter;
import com.ralbelio.adapter.VitoGridItemDecoration;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.controller.ImageBannerAdItemCtrller;
import com.ralbelio.data.Advertise.ADGoodsOrShopBean;
import com.ralbelio.data.Advertise.AdGoodsDataBean;
import com.ralbelio.data.groupdata.VitoAdBean;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.GetAdGoodsService;
import com.ralbelio.property.R;

import java.util.ArrayList;

import retrofit2.Call;

public class AdvertiseDetailFragment extends BaseFragment {

    private LinearLayout mLinearLayout;
    private RecyclerView mRecyclerView;
    ImageBannerAdItemCtrller mImageBannerAdItemCtrller;


    /**
     * Stays null until the request succeeds. The click listener indexes into it by adapter
     * position.
     */
    ArrayList<AdGoodsDataBean> mAdGoodsBean;
    /**
     * Held so onDestroyView can cancel a request that is still in flight.
     */
    private Call<ADGoodsOrShopBean<AdGoodsDataBean>> call;

    VitoAdBean.VitoAdData.VitoADBean mAdBean;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_advertise_detail, null);
    }

    @Override
    public void findViews() {
        mRecyclerView = contentView.findViewById(R.id.recycler);
        mLinearLayout = contentView.findViewById(R.id.linear_ad_detail);
    }

    @Override
    public void initHeader() {

    }

    @Override
    public void initContent() {
        // The arguments must be present and must hold a VitoADBean under "ad_Data", because getId
        // and getCommodityId are called on it without a null check.
        Bundle bundle = getArguments();
        header.setTitle(bundle.getString("tText"));
        mAdBean = (VitoAdBean.VitoAdData.VitoADBean) bundle.getSerializable("ad_Data");
        // The cast requires the host context to be a FragmentActivity. The banner is placed into
        // the LinearLayout found in findViews, so findViews must run first.
        mImageBannerAdItemCtrller = new ImageBannerAdItemCtrller((FragmentActivity) mContext, mLinearLayout, null, mAdBean.getId());

        call = RequestCenter.get().create(GetAdGoodsService.class).getData(mAdBean.getCommodityId());
        call.enqueue(new CommonCallback<ADGoodsOrShopBean<AdGoodsDataBean>>() {
            @Override
            public void success(@NonNull ADGoodsOrShopBean<AdGoodsDataBean> responseGData, @Nullable String message) {
                mAdGoodsBean = responseGData.getAdDataList();
                AdvertiseDetailAdapter mAdapter = new AdvertiseDetailAdapter(mAdGoodsBean, mContext, mOnClickListener);

                // Two columns. The 20 passed to the decoration sets the spacing between tiles.
                mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                mRecyclerView.addItemDecoration(new VitoGridItemDecoration(getActivity(), 20));
                mRecyclerView.setAdapter(mAdapter);
            }

            @Override
            public void fail(int errno, @Nullable ADGoodsOrShopBean<AdGoodsDataBean> responseCData, @Nullable String message) {
                // On failure the grid is left empty and only the error message is shown.
                RequestCenter.showErrorInfo(message);
            }
        });

    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Fragment fragment = new GoodsInfoFragment();
            Bundle bundle = new Bundle();
            // The tile's tag carries its list position as text. For example, tag "3" selects the
            // fourth bean, whose goods id is converted to a String for GoodsInfoFragment.
            bundle.putString("goods_id", String.valueOf(mAdGoodsBean.get(Integer.valueOf(v.getTag().toString())).getGoodsId()));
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // isExecuted becomes true once enqueue has run, so only a call that was actually started
        // is cancelled.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }
}
