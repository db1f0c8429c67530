/*
 * Shows a two-column grid of home page items fetched over the network. The constructor inflates
 * the grid layout into the given parent, sizes cells from the screen width, and starts the
 * request. On success, initView builds a HomeGridAdapter whose click listener opens a shop or a
 * shop category by the tapped item's type. MoretOk stores a list handed back through the
 * MoreHelper callback, while both refresh callbacks and MoreFail do nothing.
 */
package com.ralbelio.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbelio.adapter.RecycleAdapters.VitoRecycleAdapter;
import com.ralbelio.base.FragmentFactory;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.widget.banner.SimpleImageBanner;
import com.ralbelio.base.utils.DensityUtils;
import com.ralbelio.controller.BaseRefreshableCtrller;
import com.ralbelio.controller.MoreHelper;
import com.ralbelio.data.HomeViewBean;
import com.ralbelio.data.groupdata.VitoAdBean;
import com.ralbelio.data.more.JsonRootBean;
import com.ralbelio.data.more.Subs;
import com.ralbelio.interfaces.PullRefreshParentCallBack;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.NearbyGoodInfoTitleService;
import com.ralbelio.property.R;
import com.ralbelio.viewholder.VitoViewHolder;

import java.util.ArrayList;

public class HomeViewPageCtrller extends BaseRefreshableCtrller implements MoreHelper.MoreHelperCallBack {

    /**
     * Because inflate is given a non-null parent, it returns that parent, so the parent passed to
     * the constructor must be a LinearLayout for this cast to hold.
     */
    LinearLayout mLinearLayout;
    SimpleImageBanner mSimpleImageBanner;

    RecyclerView mRecyclerView;


    LinearLayout mLL;
    VitoAdBean.VitoAdData mAdData;
    ArrayList<Subs> mArrayList;
    /**
     * Width of one grid cell image in pixels, half the screen width, so two cells fill a row; the
     * image height is half of this.
     */
    private int imgLen;

    public HomeViewPageCtrller(Context context, ViewGroup viewGroup, PullRefreshParentCallBack callBackLoad) {
        super(context, viewGroup, callBackLoad);
        mLinearLayout = (LinearLayout) View.inflate(context, R.layout.fg_home_view_grid, viewGroup);

        mRecyclerView = (RecyclerView) mLinearLayout.findViewById(R.id.recycler_view_bottom);
        // Example: a 1080-pixel-wide screen gives imgLen 540, so each image is sized 540 by 270.
        imgLen = DensityUtils.getScreenWidth(context) / 2;
        // Turning off nested scrolling lets the grid scroll along with its enclosing refreshable
        // container instead of handling scroll gestures itself.
        mRecyclerView.setNestedScrollingEnabled(false);
        // The request is started here, so the grid stays empty until the response arrives and
        // initView runs.
        requestHomeImages();
    }

    private void requestHomeImages() {
        RequestCenter.get().create(NearbyGoodInfoTitleService.class).queryImageHome().enqueue(new BaseCallback<ArrayList<HomeViewBean>>() {


            @Override
            public void success(@NonNull ArrayList<HomeViewBean> homeViewBeens, @Nullable String message) {
                initView(homeViewBeens);
            }

            @Override
            public void fail(int code, @Nullable ArrayList<HomeViewBean> data, @Nullable String message) {
                // On failure the grid is left unset and only the server message is shown.
                RequestCenter.showErrorInfo(message);
            }
        });
    }

    private void initView(final ArrayList<HomeViewBean> homeList) {
        // A null list leaves the grid without an adapter.
        if (homeList == null) {
            return;
        }

        HomeGridAdapter gridAdapter = new HomeGridAdapter(homeList, mContext, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The clicked view's tag is read as an index into homeList, so it must be a
                // position within that list.
                int tag = (int) view.getTag();
                Fragment fg = null;
                // Any recType other than "0" or "1", including null, leaves fg null, and the click
                // does nothing.
                String recType = homeList.get(tag).getRecType();
                // "0" opens a shop, "1" opens a shop category
                if ("0".equals(recType)) {
                    fg = new ShopFragment();
                    Bundle b = new Bundle();
                    // The shop fragment reads its target from the "shop_id" argument, which gets
                    // the item's RecSCId.
                    b.putString("shop_id", homeList.get(tag).getRecSCId());
                    fg.setArguments(b);
                } else if ("1".equals(recType)) {
                    // The category fragment is created by package and class name through the
                    // factory, and it receives both the category id and name.
                    fg = FragmentFactory.getInstance().createFragment("com.ralbelio.fragments.nearby", "TabRootShopFragment");
                    Bundle b = new Bundle();
                    b.putString("categoryId", homeList.get(tag).getRecSCId());
                    b.putString("categoryName", homeList.get(tag).getRecSCName());
                    fg.setArguments(b);
                }

                if (fg != null) {
                    changeMainFragment(fg, true);
                }
            }
        });

        if (mRecyclerView != null) {
            // Two columns match imgLen, which was computed as half the screen width.
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            mRecyclerView.setAdapter(gridAdapter);
        }

    }


    @Override
    public void onPullDownToRefresh() {
    }

    @Override
    public void onPullUpToRefresh() {
    }


    @Override
    public void MoretOk(Object result) {
        JsonRootBean rootBean = (JsonRootBean) result;
        // The callback result must be a JsonRootBean whose data is an ArrayList of Subs, or these
        // casts throw.
        mArrayList = (ArrayList<Subs>) rootBean.getData();
    }

    @Override
    public void MoreFail() {

    }

    class HomeGridAdapter extends VitoRecycleAdapter<HomeViewBean, HomeGridAdapter.HomeGridHolder> {

        public HomeGridAdapter(ArrayList<HomeViewBean> data, Context context, View.OnClickListener onClickListener) {
            super(data, context, onClickListener);
        }

        @Override
        public HomeGridHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

            // Inflating with a null parent drops the item root's layout params, so the image size
            // is set explicitly in bindView.
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.grid_view_home_tese, null, false);
            return new HomeGridHolder(itemView);
        }

        public class HomeGridHolder extends VitoViewHolder<HomeViewBean> {
            ImageView mImageView;

            TextView mTextView;

            public HomeGridHolder(final View view) {
                super(view);
                mImageView = (ImageView) view.findViewById(R.id.gv_iv);
                mTextView = (TextView) view.findViewById(R.id.gv_tv);


            }

            @Override
            public void bindView(HomeViewBean bean) {
                DisplayMetrics dm = new DisplayMetrics();
                ViewGroup.LayoutParams params = mImageView.getLayoutParams();
                // When the image has no layout params, new ones are created at imgLen by imgLen /
                // 2. Otherwise the existing params are resized in place, so recycled holders
                // always end up at the same size.
                if (params == null) {
                    params = new LinearLayout.LayoutParams(imgLen, imgLen / 2);
                } else {
                    params.height = imgLen / 2;
                    params.width = imgLen;
                }
                mImageView.setLayoutParams(params);

                if (bean.getRecImg() != null) {
                    // The image is loaded at exactly the cell size through override and skips
                    // Glide's memory cache. The loading drawable stands in both while loading and
                    // on error.
                    Glide.with(mContext)
                            .load("http://img.example/" + bean.getRecImg())
                            .placeholder(R.drawable.sq_loading)
                            .error(R.drawable.sq_loading)
                            .override(params.width, params.height)
                            .skipMemoryCache(true)
                            .fitCenter()
                            .crossFade()
                            .into(mImageView);
                } else {
                    // Clearing cancels any load still pending from an earlier item bound to this
                    // recycled view, so an old image cannot land here after the fallback
                    // background is set.
                    Glide.clear(mImageView);
                    mImageView.setImageDrawable(null);
                    mImageView.setBackground(mContext.getResources().getDrawable(R.drawable.dl));
                }

            }
        }
    }


}
