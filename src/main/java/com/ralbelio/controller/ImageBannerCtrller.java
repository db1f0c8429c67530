/*
 * Builds a home header made of an auto-scrolling ad banner and a four-column grid of module
 * shortcuts. The constructor inflates the layout, sizes grid icons from the screen width and shows
 * ads from a bundled JSON asset. Only when that asset parses does it ask the server for fresh ads,
 * and the reply goes through the same initViews path. Module data is requested from MoreHelper and
 * comes back through MoretOk, which fills the grid. Taps on banner items and grid cells open
 * fragments chosen by the ad type or the module url.
 */
package com.ralbelio.controller;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.flyco.banner.anim.select.ZoomInEnter;
import com.flyco.banner.transform.DepthTransformer;
import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.ralbelio.account.LoginInfoBean;
import com.ralbelio.account.LoginResult;
import com.ralbelio.action.Action;
import com.ralbelio.action.ActionParser;
import com.ralbelio.adapter.RecycleAdapters.VitoRecycleAdapter;
import com.ralbelio.base.FragmentFactory;
import com.ralbelio.base.entity.BannerItem;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.widget.banner.SimpleImageBanner;
import com.ralbelio.base.utils.DensityUtils;
import com.ralbelio.base.utils.FileUtils;
import com.ralbelio.base.utils.JsonUtils;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.groupdata.VitoAdBean;
import com.ralbelio.data.more.JsonRootBean;
import com.ralbelio.data.more.Subs;
import com.ralbelio.fragments.AdvertiseDetailFragment;
import com.ralbelio.fragments.AdvertiseFragment;
import com.ralbelio.fragments.HomeInfoFragment;
import com.ralbelio.fragments.HomeInfoLifeFragment;
import com.ralbelio.fragments.NavigationMoreFragment;
import com.ralbelio.fragments.ShopFragment;
import com.ralbelio.fragments.URLFragment;
import com.ralbelio.interfaces.PullRefreshParentCallBack;
import com.ralbelio.net.ADClickService;
import com.ralbelio.net.BannerDataService;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;
import com.ralbelio.utils.StringUtil;
import com.ralbelio.utils.VisitorUtil;
import com.ralbelio.viewholder.VitoViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Also acts as the MoreHelper callback, so grid data comes back to this object through MoretOk and
 * MoreFail.
 */
public class ImageBannerCtrller extends BaseRefreshableCtrller implements MoreHelper.MoreHelperCallBack {
    int GET_FROM_LOCAL = 0;
    int GET_FROM_SERVER = 1;
    int ADD_CLICK = 2;
    SimpleImageBanner mSimpleImageBanner;
    VitoAdBean.VitoAdData mAdData;
    HomeImageViewListener mImageViewListener;
    RecyclerView mRecyclerView;
    LinearLayout mLinearLayout;
    HomeGridAdapter adapter;
    ArrayList<Subs> mArrayList;
    /**
     * Holds the non-popup ads in the same order as the banner source list, so a banner click
     * position indexes straight into it.
     */
    private ArrayList<VitoAdBean.VitoAdData.VitoADBean> mAdBeanList;
    /**
     * Side length in pixels of each grid icon, shared with HomeGridAdapter's holders.
     */
    private int imgLen;
    AuthLoginCallBack mAuthLoginCallBack;

    public void setAuthLoginCallBack(AuthLoginCallBack authLoginCallBack) {
        mAuthLoginCallBack = authLoginCallBack;
    }

    /**
     * Each call issues a new module request, and the result arrives later in MoretOk.
     */
    public void OnResume() {
        MoreHelper.getInstance().getData(this, "");
    }

    public ImageBannerCtrller(final Activity context, ViewGroup rootView, PullRefreshParentCallBack pullRefreshParentCallBack, HomeImageViewListener imageViewListener) {
        super(context, rootView, pullRefreshParentCallBack);
        mImageViewListener = imageViewListener;
        LinearLayout bannerLayout = (LinearLayout) View.inflate(context, R.layout.banner_image_home, rootView);
        mSimpleImageBanner = (SimpleImageBanner) bannerLayout.findViewById(R.id.sib_simple_usage);
        mRecyclerView = (RecyclerView) bannerLayout.findViewById(R.id.recycler_view);
        mLinearLayout = (LinearLayout) bannerLayout.findViewById(R.id.ll_module);
        // One ninth of the screen width, cut to an int; for example, a width of 1080 gives 120 px
        // per icon.
        imgLen = DensityUtils.getScreenWidth(context) / 9;
        imgLen = (int) (imgLen + 0.5);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLinearLayout.getLayoutParams();
        // The top margin scales with the screen width; for example, a width of 1080 gives
        // (int)(1080*0.78) = 842 px above the module block.
        layoutParams.setMargins(10, (int) (DensityUtils.getScreenWidth(context)*0.78), 10, 20);
        // Publishes the icon size through a static field so other code can read it.
        Comments2.Base_weight = imgLen;
        // Bundled ads are shown first, and the server refresh starts from inside getDataFromLocal.
        // Module data is requested after that.
        getDataFromLocal();
        OnResume();
    }

    /**
     * If the asset string is empty or Jackson throws while parsing, nothing is shown and the
     * server is never asked for ads.
     */
    private void getDataFromLocal() {
        String jsonString = FileUtils.convertLocalJson2Str("json/vitoAd.json");
        if (!TextUtils.isEmpty(jsonString)) {
            ObjectMapper om = JsonUtils.createObjectMapper();
            try {
                VitoAdBean bannerItemRootBean = om.readValue(jsonString, new TypeReference<VitoAdBean>() {
                });
                initViews(bannerItemRootBean);
                getDataFromServer();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The three string arguments go to BannerDataService exactly as written. On success the banner
     * is rebuilt from the server copy. On failure only a non-empty message is toasted, and the
     * local banner stays up.
     */
    private void getDataFromServer() {
        RequestCenter.get()
                .create(BannerDataService.class)
                .getData("6", "index", "ad")
                .enqueue(new CommonCallback<VitoAdBean>() {
                    @Override
                    public void success(@NonNull VitoAdBean bannerItemRootBeanResult, @Nullable String msg) {
                        initViews(bannerItemRootBeanResult);
                    }

                    @Override
                    public void fail(int errorCode, @Nullable VitoAdBean field, @Nullable String msg) {
                        if (!TextUtils.isEmpty(msg))
                            ToastShow.toastShort(msg);
                    }
                });
    }

    public void executeMessage(HomeImageViewListener imageViewListener, String msg) {
        imageViewListener.onDrawImageView(msg);
    }

    /**
     * Only a bean whose code is 0 is used. mAdBeanList is replaced on every call, so clicks after
     * a server refresh index the newest list.
     */
    private void initViews(VitoAdBean bannerItemRootBean) {
        if (bannerItemRootBean != null && bannerItemRootBean.getCode() == 0 ) {
            mAdData = bannerItemRootBean.getAdDataList();
            List<BannerItem> list = new ArrayList<>();
            mAdBeanList = new ArrayList<>();
            if (mAdData != null && mAdData.getRows() != null) {
                for (VitoAdBean.VitoAdData.VitoADBean vitoADBean : mAdData.getRows()) {
                    BannerItem bannerItem = new BannerItem();
                    // Local pictures keep their stored path, while remote ones get the asset host
                    // prefixed to the relative path.
                    bannerItem.imgUrl = vitoADBean.isPiLocal() ? vitoADBean.getAdPic() : "http://assets.example/" + vitoADBean.getAdPic();
                    bannerItem.title = vitoADBean.getAdTitle();
                    bannerItem.id = vitoADBean.getId();
                    // Each non-popup ad is added to both lists together, which keeps banner
                    // positions and mAdBeanList indices in step.
                    if (!vitoADBean.getAdType().equals("popups")) {
                        list.add(bannerItem);
                        mAdBeanList.add(vitoADBean);
                    } else {
                        // popup ads are handed to the listener instead of the banner
                        executeMessage(mImageViewListener, vitoADBean.isPiLocal() ? vitoADBean.getAdPic() : "http://assets.example/" + vitoADBean.getAdPic());
                    }
                }

                // Returns before the banner is configured when there are no rows or every row was
                // a popup.
                if (list.size() <= 0) return;
                Log.d("qh", "imgpath : " + list.size());
                if (list.size() == 0)
                    return;

                // The indicator dots are 6x6 px with a 12 px gap. The source list must be set
                // before startScroll begins cycling through it.
                mSimpleImageBanner.setIndicatorWidth(6)
                        .setIndicatorHeight(6)
                        .setIndicatorGap(12)
                        .setIndicatorCornerRadius(3.5f)
                        .setSelectAnimClass(ZoomInEnter.class)
                        .setTransformerClass(DepthTransformer.class)
                        .barPadding(0, 0, 20, 100)
                        .setSource(list)
                        .startScroll();
                // The listener reads mAdBeanList when the click happens, not when the listener is
                // set, so it always sees the latest list.
                mSimpleImageBanner.setOnItemClickL(new BaseBanner.OnItemClickL() {
                    @Override
                    public void onItemClick(int position) {
                        // An ad whose type is the literal text "null" is ignored. For any other ad
                        // the click is reported first, then the first matching target is opened:
                        // non-null content opens a URL page, "shop" opens AdvertiseFragment and
                        // "goods" opens AdvertiseDetailFragment. Any other type only counts the
                        // click.
                        if (mAdBeanList != null && mAdBeanList.size() != 0 && mAdBeanList.get(position) != null
                                && !mAdBeanList.get(position).getAdType().equals("null")) {
                            clickAdNum(position);
                            if (mAdBeanList.get(position).getAdContent() != null) {
                                changeFg(URLFragment.class, position);
                            } else if (mAdBeanList.get(position).getAdType().equals("shop")) {
                                changeFg(AdvertiseFragment.class, position);
                            } else if (mAdBeanList.get(position).getAdType().equals("goods")) {
                                changeFg(AdvertiseDetailFragment.class, position);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * The fragment comes from FragmentFactory and always gets the whole ad bean under "ad_Data".
     * The check on the simple class name adds the page address and title that URLFragment reads.
     */
    private void changeFg(@NonNull Class cls, int position) {
        Fragment targetFragment = FragmentFactory.getInstance().createFragment(cls);
        Bundle bundle = new Bundle();
        bundle.putSerializable("ad_Data", mAdBeanList.get(position));
        if (cls.getSimpleName().equals("URLFragment")) {
            bundle.putString("BaseUrl", mAdBeanList.get(position).getAdContent());
            bundle.putString("tText", mAdBeanList.get(position).getAdTitle());
        }

        targetFragment.setArguments(bundle);
        changeMainFragment(targetFragment, true);
    }

    /**
     * Sends a click count for the ad's id and ignores the result, since both callbacks are empty.
     */
    private void clickAdNum(int mClickedIndex) {
        RequestCenter.get()
                .create(ADClickService.class)
                .click(mAdBeanList.get(mClickedIndex).getId())
                .enqueue(new BaseCallback() {
                    @Override
                    public void success(@NonNull Object field, @Nullable String msg) {
                    }

                    @Override
                    public void fail(int errorCode, @Nullable Object field, @Nullable String msg) {
                    }
                });
    }

    /**
     * No data is reloaded on pull; the parent is only told that refreshing has finished so its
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
     * The result is cast to JsonRootBean and its data list becomes the grid source. The first call
     * builds the adapter and a four-column GridLayoutManager and makes the module block visible.
     * Later calls only call notifyDataSetChanged.
     */
    @Override
    public void MoretOk(Object o) {
        mArrayList = (ArrayList<Subs>) ((JsonRootBean) o).getData();
        if (adapter == null) {
            adapter = new HomeGridAdapter(mArrayList, mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked cell's view tag is read as its int position, which toNextPage
                    // then uses as an index into mArrayList.
                    toNextPage(((int) v.getTag()));
                }
            });

            adapter.setData(mArrayList);
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            mRecyclerView.setAdapter(adapter);
            mLinearLayout.setVisibility(View.VISIBLE);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void MoreFail() {

    }

    /**
     * Chooses what to open from the module's url code. Most branches add a fragment on top of
     * rootfragcontent with fade and pop animations and push it on the back stack.
     * commitAllowingStateLoss lets the commit go through even after the activity state was saved.
     * Codes with no matching case do nothing.
     */
    private void toNextPage(int position) {
        String typeName = mArrayList.get(position).getModuleurl();
        Fragment targetFragment;
        Bundle bn;
        switch (typeName) {
            case "wanzhifu":
                openWzf(mContext);
                break;
            case "kuajingdianshang":
                // The fragment is created by package and class name. The module type and name are
                // passed as the category id and category name.
                targetFragment = FragmentFactory.getInstance().createFragment("com.ralbelio.fragments.nearby", "TabRootShopFragment");
                bn = new Bundle();
                bn.putString("categoryId", mArrayList.get(position).getModuletype());
                bn.putString("categoryName", mArrayList.get(position).getModulename());
                targetFragment.setArguments(bn);
                changeMainFragment(targetFragment, true);
                break;
            case "shucaidaojia":
                targetFragment = new ShopFragment();
                bn = new Bundle();
                // The module's description field is passed as the shop id.
                bn.putString("shop_id", mArrayList.get(position).getModuledesc());
                targetFragment.setArguments(bn);
                FragmentTransaction transaction = ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.pop_in, R.anim.pop_out);
                transaction.add(R.id.rootfragcontent, targetFragment).addToBackStack(null).commitAllowingStateLoss();
                break;
            case "shenghuofuwu":
                targetFragment = new HomeInfoLifeFragment();
                bn = new Bundle();
                bn.putString("moduleType", mArrayList.get(position).getModuletype());
                targetFragment.setArguments(bn);
                ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.pop_in, R.anim.pop_out).add(R.id.rootfragcontent, targetFragment).addToBackStack(null).commitAllowingStateLoss();
                break;
            case "wuyefuwu":
                targetFragment = new HomeInfoFragment();
                bn = new Bundle();
                bn.putString("moduleType", mArrayList.get(position).getModuletype());
                targetFragment.setArguments(bn);
                ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.pop_in, R.anim.pop_out).add(R.id.rootfragcontent, targetFragment).addToBackStack(null).commitAllowingStateLoss();
                break;
            case "gengduo":
                targetFragment = new NavigationMoreFragment();
                bn = new Bundle();
                bn.putString("moduleType", mArrayList.get(position).getModuletype());
                targetFragment.setArguments(bn);
                ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.pop_in, R.anim.pop_out).add(R.id.rootfragcontent, targetFragment).addToBackStack(null).commitAllowingStateLoss();
                break;
            case "jiatingfuwu":
                // Login for this module is handed to the host callback, and nothing happens if no
                // callback was set.
                if (mAuthLoginCallBack != null) {
                    mAuthLoginCallBack.authLoginStart();
                }
                break;
            case "ziyuanhuishou":
                targetFragment = new URLFragment();
                bn = new Bundle();
                // The address built by getzYhsUrl is passed under the "aURL" key.
                bn.putString("aURL", getzYhsUrl());
                targetFragment.setArguments(bn);
                ((FragmentActivity) mContext).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.pop_in, R.anim.pop_out).add(R.id.rootfragcontent, targetFragment).addToBackStack(null).commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a query string from login data. The identity fields start as null and the coordinates
     * as 0, and the location is read only when login data exists. Visitors have their identity
     * cleared but keep their coordinates. Nulls are joined as the text "null", and only the user
     * name goes through StringtoUtf. For example, with no login the result ends
     * "...swzjuserid=null&tel=null&username=...&lng=0.0&lat=0.0&sex=null".
     */
    private String getzYhsUrl() {
        String userid=null;
        String tel=null;
        String userName=null;
        String sex=null;
        double lng=0;
        double lat=0;
        if(LoginResult.getInstance().getLoginData()!=null) {
            LoginInfoBean lib = LoginResult.getInstance().getLoginData();
            userid = lib.getUserId();
            tel = lib.getMobile();
            userName = lib.getUserName();
            sex = lib.getSex();
            BDLocation bd= AddressHelper.getInstance().getmBDLocation(); if(bd!=null) {lat=bd.getLatitude();lng=bd.getLongitude();}
        }
        if(VisitorUtil.isVisitior()){userid=null;tel=null;userName=null;sex=null;}
        String url="https://recycling.example:8027/hmw/zyhs_mobile/shouye.HTML" +
                "?swzjuserid="+userid+
                "&tel="+tel+
                "&username="+ StringUtil.StringtoUtf(userName)+
                "&lng="+lng+
                "&lat="+lat+
                "&sex="+sex;
        return url;
    }

    /**
     * First tries to launch a named activity of a separate package with an explicit component. If
     * startActivity throws, for example because that package is not installed, it opens the
     * package's store page through a VIEW intent instead.
     */
    private void openWzf(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cn = new ComponentName("com.ralbelio.mywpay", "com.ralbelio.mywpay.presentation.activity.SplashPresenterActivity");
            intent.setComponent(cn);
            context.startActivity(intent);
        } catch (Exception pE) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri url = Uri.parse("http://android.myapp.com/myapp/detail.htm?apkName=com.ralbelio.mywpay&ADTAG=mobile");
            intent.setData(url);
            context.startActivity(intent);
        }
    }

    /**
     * Builds an Action that puts HomeSecondCateFragment into rootfragcontent with a "target_cate"
     * parameter. ActionParser then performs it on the current activity.
     */
    private void toSecondPage(String targetcate) {
        Action a = new Action();
        a.setmActionType("Fragment");
        a.setContentName("rootfragcontent");
        a.setFragmentName("com.ralbelio.fragments.HomeSecondCateFragment");
        HashMap<String, String> mCateFragANS = new HashMap<>();
        mCateFragANS.put("target_cate", targetcate);
        a.setmParameters(mCateFragANS);
        ActionParser.getInstance().parseAction(((Activity) mContext), a, true);
    }

    /**
     * An inner class, so each holder reads the outer imgLen and opens cells through the click
     * listener handed to the adapter.
     */
    class HomeGridAdapter extends VitoRecycleAdapter<Subs, HomeGridAdapter.HomeGridHolder> {

        public HomeGridAdapter(ArrayList<Subs> data, Context context, View.OnClickListener l) {
            super(data, context, l);
        }

        @Override
        public HomeGridAdapter.HomeGridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.nearby_list_view_grid, parent, false);
            return new HomeGridHolder(itemView);
        }

        public class HomeGridHolder extends VitoViewHolder<Subs> {
            ImageView mImageView;
            TextView mTextView;

            /**
             * The image and text ids come from the base module's R class, not from this app's R.
             */
            public HomeGridHolder(View itemView) {
                super(itemView);
                mImageView = (ImageView) itemView.findViewById(com.ralbelio.base.R.id.image);
                mTextView = (TextView) itemView.findViewById(com.ralbelio.base.R.id.text);
            }

            @Override
            public void bindView(Subs data) {
                mTextView.setText(data.getModulename());
                // Sets the icon's layout params to an imgLen-by-imgLen square, creating
                // LinearLayout params if the view has none.
                ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new LinearLayout.LayoutParams(imgLen, imgLen);
                } else {
                    layoutParams.height = imgLen;
                    layoutParams.width = imgLen;
                }
                // The module picture path gets the asset host prefixed. The same drawable is used
                // as placeholder and error image. skipMemoryCache makes each bind load again
                // instead of reusing an in-memory bitmap.
                Glide.with(mContext).load("http://assets.example/"+data.getModulepic())
                        .placeholder(R.drawable.sq_loading).error(R.drawable.sq_loading)
                        .skipMemoryCache(true)
                        .fitCenter()
                        .crossFade()
                        .into(mImageView);

            }
        }
    }

    /**
     * Receives the image address of each popup ad found while building the banner.
     */
    public interface HomeImageViewListener {
        void onDrawImageView(String uri);
    }

    /**
     * Called when the "jiatingfuwu" grid module is tapped.
     */
    public interface AuthLoginCallBack {
        void authLoginStart();
    }
}
