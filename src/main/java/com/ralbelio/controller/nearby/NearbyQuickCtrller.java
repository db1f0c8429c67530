/*
 * Builds the nearby home header: an image banner of ads and a four-column grid of categories, both
 * filled from separate requests started in the constructor. The ad response feeds initViews, which
 * splits rows into banner slides and "popups" images handed to HomeImageViewListener; a banner
 * click maps back to its ad row and opens a URL, shop or goods fragment through changeFg. The
 * category response feeds dealResult, which builds MyAdapter, and tapping a grid image opens the
 * shop tab fragment for that category. A second category branch in getRemoteData would show the
 * list in a MyPopupWindow under the grid, and onResume clears the grid's check flags.
 */
package com.ralbelio.controller.nearby;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.banner.anim.select.ZoomInEnter;
import com.flyco.banner.transform.DepthTransformer;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.ralbelio.base.BaseRecyclerViewAdapter;
import com.ralbelio.base.BaseViewHolder;
import com.ralbelio.base.FragmentFactory;
import com.ralbelio.base.entity.BannerItem;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.ui.widget.banner.SimpleImageBanner;
import com.ralbelio.base.utils.DensityUtils;
import com.ralbelio.controller.BaseRefreshableCtrller;
import com.ralbelio.data.NearbyBeans.CategoryBean;
import com.ralbelio.data.groupdata.VitoAdBean;
import com.ralbelio.fragments.AdvertiseDetailFragment;
import com.ralbelio.fragments.AdvertiseFragment;
import com.ralbelio.fragments.URLFragment;
import com.ralbelio.interfaces.PullRefreshParentCallBack;
import com.ralbelio.net.BannerDataService;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.NearbyCategoryService2;
import com.ralbelio.net.NearbyCategoryService3;
import com.ralbelio.property.R;
import com.ralbelio.widget.MyPopupWindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NearbyQuickCtrller extends BaseRefreshableCtrller {
    /**
     * Selects the popup branch of getRemoteData; the constructor only requests
     * HOME_NEARBY_CONTENT, so mPopupWindow stays null unless that branch runs.
     */
    private static final int HOME_NEARBY_CONTENT_SECOND = 1002;
    private MyPopupWindow mPopupWindow;
    SimpleImageBanner mSimpleImageBanner;
    /**
     * mSecondCategoryBeans is the popup's list, while mCategoryBeans is the grid's list, which
     * MyAdapter, the grid click handler and onResume all index into.
     */
    ArrayList<CategoryBean> mSecondCategoryBeans;
    ArrayList<CategoryBean> mCategoryBeans;
    RecyclerView mRecyclerView;
    LinearLayout mLinearLayout;
    /**
     * Kept after initViews because the banner click handler reads rows from it at click time,
     * using indexes computed from this same object.
     */
    VitoAdBean.VitoAdData mAdData;
    private static final int HOME_NEARBY_CONTENT = 1;
    private MyAdapter myAdapter = null;
    HomeImageViewListener mImageViewListener;
    /**
     * Receives the image path of each ad whose type is "popups"; such ads are never shown in the
     * banner.
     */
    public interface HomeImageViewListener{
        void onDrawImageView(String path);
    }
    public NearbyQuickCtrller(Context context, ViewGroup parent, PullRefreshParentCallBack
            pullRefreshParentCallBack,HomeImageViewListener mImageViewListener){
        super(context,parent,pullRefreshParentCallBack);
        this.mImageViewListener = mImageViewListener;
       // With parent passed as root, View.inflate attaches the layout and returns parent itself,
       // so parent must be a LinearLayout for this cast, and the lookups below search all of
       // parent.
       LinearLayout view = (LinearLayout)View.inflate(context,R.layout.banner_image_home_nearby, parent);
        mRecyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
        mSimpleImageBanner = (SimpleImageBanner)view.findViewById(R.id.sib_simple_usage);
        mLinearLayout = (LinearLayout)view.findViewById(R.id.ll_module);
        // Pushes the module below the banner: top margin is 78% of screen width, e.g. 1080 px wide
        // gives 842.4, truncated to 842 px; side margins 10 px, bottom 20 px.
        double ratio = 0.78;
        int widthScreen = DensityUtils.getScreenWidth(context);
        double v = widthScreen * ratio;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)mLinearLayout.getLayoutParams();
        lp.setMargins(10, (int) v,10,20);
        // The ad and category requests run independently, so their callbacks can arrive in either
        // order; each fills its own views.
        getDataFromServer();
        getRemoteData(null, HOME_NEARBY_CONTENT);
    }
    private void getDataFromServer() {
        RequestCenter.get().create(BannerDataService.class)
                .getData("6","index","sumtypes")
                .enqueue(new CommonCallback<VitoAdBean>() {
                    @Override
                    public void success(@NonNull VitoAdBean vitoAdBean, @Nullable String msg) {
                        if (vitoAdBean != null){
                            initViews(vitoAdBean);
                        }

                    }

                    @Override
                    public void fail(int errorCode, @Nullable VitoAdBean vitoAdBean, @Nullable String msg) {
                        RequestCenter.showErrorInfo(msg);
                    }
                });
    }
    private void initViews(VitoAdBean vitoAdBean) {
        // A response code other than 0 leaves the banner and module untouched, with no error
        // shown.
        if (vitoAdBean.getCode() != 0){
            return;
        }
        mAdData = vitoAdBean.getAdDataList();
        List<BannerItem> bannerItems = new ArrayList<>();
        BannerItem item;
        // Maps each banner slide to its row in mAdData; e.g. rows [shop, popups, goods] give two
        // slides and indexes [0, 2], so clicking slide 1 opens row 2.
        final List<Integer> bannerRowIndexes = new ArrayList<>();
        if (mAdData != null && mAdData.getRows() != null){
            mLinearLayout.setVisibility(View.VISIBLE);
            for (VitoAdBean.VitoAdData.VitoADBean adBean : mAdData.getRows()){
                 item = new BannerItem();
                 // isPiLocal decides whether getAdPic is used as given or prefixed with the image
                 // host.
                 item.imgUrl = adBean.isPiLocal() ? adBean.getAdPic() : "http://images.example/"+adBean.getAdPic();
                 item.title = adBean.getAdTitle();
                 item.id = adBean.getId();
                // getAdType must be non-null here or equals throws; indexOf below returns the
                // first row equal to adBean, so equal rows share the earliest index.
                if (!adBean.getAdType().equals("popups")){
                    bannerItems.add(item);
                    bannerRowIndexes.add(mAdData.getRows().indexOf(adBean));
                }else {
                    executeMessage(mImageViewListener,adBean.isPiLocal() ? adBean.getAdPic() : "http://images.example/"+adBean.getAdPic());
                }
            }

            // With no banner slides the method returns before configuring the banner, though
            // mLinearLayout has already been made visible.
            if (bannerItems.size() <= 0) {
                return;
            }else {
                Log.d("qh","imgpath : "+bannerItems.size());
                if (bannerItems.size() == 0)    {
                    return;
                }
                // Small 3 px indicators with a zoom-in selection and depth page transform;
                // startScroll begins automatic paging over bannerItems.
                mSimpleImageBanner.setIndicatorWidth(3)
                        .setIndicatorHeight(3)
                        .setIndicatorGap(5)
                        .setIndicatorCornerRadius(3.5f)
                        .setSelectAnimClass(ZoomInEnter.class)
                        .setTransformerClass(DepthTransformer.class)
                        .barPadding(0, 10, 0, 10)
                        .setSource(bannerItems)
                        .startScroll();
                mSimpleImageBanner.setOnItemClickL(new BaseBanner.OnItemClickL() {
                    @Override
                    public void onItemClick(int position) {
                        // Converts the slide position into the row index stored while building the
                        // slides.
                        position = bannerRowIndexes.get(position);
                        if (mAdData == null || mAdData.getRows().size() == 0 || mAdData.getRows() == null || mAdData.getRows().get(position) == null || mAdData.getRows().get(position).getAdType().equals("null")){
                            return;
                        }
                        // Checked in order: any ad content opens a URL page, otherwise type "shop"
                        // or "goods" picks the fragment; other types do nothing.
                        if (mAdData.getRows().get(position).getAdContent() != null){
                            changeFg(new URLFragment(),position);
                        }else if (mAdData.getRows().get(position).getAdType().equals("shop")){
                            changeFg(new AdvertiseFragment(), position);
                        }else if (mAdData.getRows().get(position).getAdType().equals("goods")){
                            changeFg(new AdvertiseDetailFragment(),position);
                        }

                    }
                });
            }

        }
    }

    /**
     * The listener is called directly, so it must be non-null whenever a "popups" ad arrives.
     */
    public void executeMessage(HomeImageViewListener listener,String imagepath){
        listener.onDrawImageView(imagepath);
     }
    /**
     * Passes the ad row under "ad_Data"; the cast requires the row to implement Serializable or it
     * throws ClassCastException.
     */
    private void changeFg(Fragment fragment, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("ad_Data", (Serializable) mAdData.getRows().get(position));
        // The three classes are checked separately; each adds its own title text under "tText",
        // and URLFragment also receives the ad content as "BaseUrl".
        if (URLFragment.class.isInstance(fragment)){
            bundle.putString("BaseUrl",mAdData.getRows().get(position).getAdContent());
            bundle.putString("tText","优惠券");
        }
        if (AdvertiseFragment.class.isInstance(fragment)){
            bundle.putString("tText","店铺");
        }
        if (AdvertiseDetailFragment.class.isInstance(fragment)){
            bundle.putString("tText","商品");
        }
        fragment.setArguments(bundle);
        changeMainFragment(fragment,true);
    }

    private void getData2(String lon, int contentType) {
        RequestCenter.get().create(NearbyCategoryService3.class)
                .query("1","10")
                .enqueue(new BaseCallback<ArrayList<CategoryBean>>() {
                    @Override
                    public void success(@NonNull ArrayList<CategoryBean> categoryBeen, @Nullable String msg) {

                    }

                    @Override
                    public void fail(int errorCode, @Nullable ArrayList<CategoryBean> categoryBeen, @Nullable String msg) {

                    }
                });
    }


    /**
     * Dismisses only when a popup exists and is showing, so calling it before any popup was built
     * is harmless.
     */
    public void closePopupWindow(){
        if (mPopupWindow != null && mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
    }

    /**
     * Clears every category's check flag and redraws the grid, so a highlighted cell from before
     * is reset when the screen returns; myAdapter is set together with mCategoryBeans in
     * dealResult.
     */
    public void onResume() {
        if (mCategoryBeans != null && mCategoryBeans.size() >= 0){
            for (int i = 0; i < mCategoryBeans.size(); i++){
                mCategoryBeans.get(i).setCheck(false);
            }
            myAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Grid cell showing a category name and picture; the background marks whether the category is
     * checked.
     */
    private static class MyHolder extends BaseViewHolder<CategoryBean>{
        public TextView tv = null;
        public ImageView imageView;
        public LinearLayout mChoiceItemLayout;

        public MyHolder(View itemView, BaseRecyclerViewAdapter.OnItemClickListener
                itemClickListener, BaseRecyclerViewAdapter.OnItemClickListener2 itemClickListener2) {
            super(itemView,
                    itemClickListener,
                    itemClickListener2);
            tv = (TextView) itemView.findViewById(com.ralbelio.base.R.id.text);
            imageView = (ImageView)itemView.findViewById(com.ralbelio.base.R.id.image);
            mChoiceItemLayout = (LinearLayout)itemView.findViewById(R.id.choic_item);
            // Placeholder listener; MyAdapter replaces it on every bind with one that opens the
            // category.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // Returning true consumes the long press on the name so no further long-click handling
            // runs.
            tv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
        }

        @Override
        public void setData(CategoryBean data) {
            tv.setText(data.getCategoryName());
            // Checked cells use the panel background colour, others white, so the cell reflects
            // the flag onResume resets.
            if (data.isCheck()){
                mChoiceItemLayout.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.bottom_notepad_panel_bg));
            }else {
                mChoiceItemLayout.setBackgroundColor(itemView.getContext().getResources().getColor(com.just.agentweb.R.color.white));
            }
            // Glide skips both disk and memory caches here, so each bind reloads the picture; a
            // null pic shows the fixed fallback drawable instead.
            if (data.getPic() != null) {
                Glide.with(itemView.getContext())
                        .load("http://images.example/" + data.getPic())
                        .placeholder(R.drawable.sq_loading)
                        .error(R.drawable.sq_loading)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .fitCenter()
                        .crossFade()
                        .into(imageView);
            } else{
                imageView.setImageResource(R.drawable.tiaowei);
            }
        }
    }
    /**
     * Both branches send the same query. contentType only decides whether the result fills the grid
     * or a popup. Any other value sends nothing, and a failed popup request is silent.
     */
    private void getRemoteData(String lon,int contentType){
        switch (contentType){
            case HOME_NEARBY_CONTENT:
                RequestCenter.get().create(NearbyCategoryService2.class)
                        .query(lon)
                        .enqueue(new BaseCallback<ArrayList<CategoryBean>>() {
                            @Override
                            public void success(@NonNull ArrayList<CategoryBean> categoryBeen, @Nullable String msg) {
                                dealResult(categoryBeen);
                            }

                            @Override
                            public void fail(int errorCode, @Nullable ArrayList<CategoryBean> categoryBeen, @Nullable String msg) {
                                RequestCenter.showErrorInfo(msg);
                            }
                        });
                break;
            case HOME_NEARBY_CONTENT_SECOND:
                RequestCenter.get().create(NearbyCategoryService2.class)
                        .query(lon)
                        .enqueue(new BaseCallback<ArrayList<CategoryBean>>() {
                            @Override
                            public void success(@NonNull ArrayList<CategoryBean> categoryBeen, @Nullable String msg) {
                                dealPopResult(categoryBeen);
                            }

                            @Override
                            public void fail(int errorCode, @Nullable ArrayList<CategoryBean> categoryBeen, @Nullable String msg) {

                            }
                        });
                break;
        }
    }

    /**
     * Replaces the grid's list and builds a new four-column layout and adapter on each response,
     * so a repeated call discards the old adapter.
     */
    private void dealResult(@NonNull ArrayList<CategoryBean> categoryBeen) {
        mLinearLayout.setVisibility(View.VISIBLE);
        this.mCategoryBeans = categoryBeen;
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,4);
        mRecyclerView.setLayoutManager(layoutManager);
        myAdapter = new MyAdapter(mContext,mCategoryBeans);
        mRecyclerView.setAdapter(myAdapter);
    }

    /**
     * Creates a new popup on each response, full width and content height, anchored below the
     * grid.
     */
    private void dealPopResult(@NonNull ArrayList<CategoryBean> categoryBeen) {
        this.mSecondCategoryBeans = categoryBeen;
        mPopupWindow = new MyPopupWindow(mContext, mSecondCategoryBeans, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selecting an item opens the shop tab fragment with the category id and name,
                // then closes the popup.
                BaseFragment fragment = FragmentFactory.getInstance().createFragment("com.ralbelio.fragments.nearby","TabRootShopFragment");
                Bundle arg = new Bundle();
                arg.putString("categoryId",mCategoryBeans.get(position).getCategoryId());
                arg.putString("categoryName",mCategoryBeans.get(position).getCategoryName());
                fragment.setArguments(arg);
                changeMainFragment(fragment,true);
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable combined with outside touch lets taps outside the popup dismiss
        // it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(mRecyclerView);
    }

    /**
     * Pull gestures reload nothing; the parent is told at once that refreshing finished, so its
     * indicator stops.
     */
    @Override
    public void onPullDownToRefresh() {
        mPullRefreshParentCallBack.noticeRefreshViewCompleted();
    }

    @Override
    public void onPullUpToRefresh() {
        mPullRefreshParentCallBack.noticeRefreshViewCompleted();
    }



    /**
     * Grid adapter over mCategoryBeans, inflating one nearby grid cell per category.
     */
    private class MyAdapter extends BaseRecyclerViewAdapter<CategoryBean,MyHolder>{

        public MyAdapter(Context context,@Nullable List<CategoryBean> data) {
            super(context, data);
        }

        @Override
        public MyHolder getViewHolder(ViewGroup parent, int viewType, OnItemClickListener
                itemClickListener, OnItemClickListener2 itemClickListener2) {
            View v = LayoutInflater.from(mContext).inflate(R.layout.nearby_list_view_grid, parent, false);
            return new MyHolder(v, itemClickListener, itemClickListener2);
        }

        @Override
        public void onBindViewHolder(MyHolder holder, final int position) {
            super.onBindViewHolder(holder, position);
            // Reattached on every bind with the position captured at bind time, replacing the
            // empty listener set in MyHolder.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseFragment fragment = FragmentFactory.getInstance().createFragment("com.ralbelio.fragments.nearby","TabRootShopFragment");
                    Bundle arg = new Bundle();
                    arg.putString("categoryId",mCategoryBeans.get(position).getCategoryId());
                    arg.putString("categoryName",mCategoryBeans.get(position).getCategoryName());
                    fragment.setArguments(arg);
                    changeMainFragment(fragment,true);
                }
            });
        }
    }
}
