/*
 * Shows one shop's storefront: header details, benefit tags, coupons, a category tree on the left,
 * a goods list on the right and an embedded cart fragment at the bottom. initContent reads the
 * shop and initial category ids from the arguments, then setShopInfo loads the shop detail (once)
 * and the top-level categories. The detail feeds initShopInfo, which fills the header, embeds the
 * cart through InitShopCart and loads coupons. The categories feed initTabWidget, whose group
 * expansion lazily loads subcategories and then triggers onRefresh or onLoadMore to page goods for
 * the selected child. Cart count changes go out through ShoppingCartGoodsSumChanged to the cart
 * fragment, and SyncShopCartData copies the cart's quantities back onto the goods rows;
 * mSelectedGroupId/mSelectedChildId, mListPageNum, isLoading and isShop are the state these paths
 * share.
 */
package com.ralbelio.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.daimajia.swipe.SwipeLayout;
import com.ralbelio.adapter.MyCouponAdaper;
import com.ralbelio.adapter.RecycleAdapters.ShopGoodsAdapter;
import com.ralbelio.adapter.ShopExpandableAdapter;
import com.ralbelio.adapter.VitoSpaceItemDecoration;
import com.ralbelio.base.bean.VitoListJsonTempBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.base.utils.Util;
import com.ralbelio.controller.ShoppingCartHelper;
import com.ralbelio.data.CouponBean;
import com.ralbelio.data.GoodSizeBean;
import com.ralbelio.data.GoodSizeInfoBean;
import com.ralbelio.data.NearbyBeans.CategoryBean;
import com.ralbelio.data.SearchResult.SearchGoodsBean;
import com.ralbelio.data.ShopAndGoods.GoodsBean;
import com.ralbelio.data.ShopAndGoods.ShopDetailBean;
import com.ralbelio.data.ShopAndGoods.shoppingcart.ShoppingCartBean;
import com.ralbelio.data.VitoListRootBean;
import com.ralbelio.interfaces.ShopCartOperateCallBack;
import com.ralbelio.interfaces.ShoppingCartGoodsChangeCallBack;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.GoodSizeService;
import com.ralbelio.net.shop.AddUserShopService;
import com.ralbelio.net.shop.DelUserShopService;
import com.ralbelio.net.shop.ShopCategoryService;
import com.ralbelio.net.shop.ShopCouponService;
import com.ralbelio.net.shop.ShopInfoService;
import com.ralbelio.net.shop.ShopSubCategoryService;
import com.ralbelio.property.R;
import com.ralbelio.utils.FastBlurUtil;
import com.ralbelio.utils.ShareUtil;
import com.ralbelio.utils.StringUtil;
import com.ralbelio.utils.VisitorUtil;
import com.ralbelio.widget.CustomShareListener;
import com.ralbelio.widget.GoodSizeChooseDialog;
import com.ralbelio.widget.ShopDetailDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 门店首页
 */

public class ShopFragment extends BaseFragment implements
        TabHost.TabContentFactory,
        CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener,
        ShoppingCartGoodsChangeCallBack,
        ShopCartFragmentNew.GetCartInfoCallBack,
        ShoppingCartHelper.ShoppingCartHelperCallBack {

    /**
     * Left category tree: groups are top-level categories, and each group's children are
     * subcategories fetched the first time that group is expanded.
     */
    private ExpandableListView mExpandableListView;
    /**
     * Goods list inside the refresh layout, backed by mShopGoodsAdapter once the first page
     * arrives.
     */
    private RecyclerView mRecyclerView;
    /**
     * Pull-to-refresh and load-more container; every autoRefresh call on it ends up in onRefresh.
     */
    private CanRefreshLayout mCanRefreshLayout;
    private TextView mShopInfoTitle1;
    private TextView mShopInfoDetail1;
    private TextView mShopInfoTitle2;
    private TextView mShopInfoDetail2;
    private TextView mShopInfoTitle3;
    private TextView mShopInfoDetail3;
    private TextView shop_name;
    private TextView tv_vip;
    private TextView shop_info_title4;

    private FrameLayout mFrameLayout;

    private static final String onRefresh = "onRefresh";
    private static final String onLoadMore = "onLoadMore";

    private TextView mShopDescType;
    private TextView mShopFreDesc;
    private TextView mShop_text;
    private TextView mShopNoticeView;
    private TextView mNoticeView;
    /**
     * Share button; its click builds a share page for mShopId using the logo bitmap in
     * blurBitmap2.
     */
    private LinearLayout mShareView;
    private LinearLayout ll_good_title;
    private LinearLayout ll_shop_seckill;
    /**
     * Shown while the shop is not collected; tapping it adds the shop and swaps to shop_collect,
     * and shop_collect does the reverse.
     */
    private ImageView shop_collect_wait;

    private LinearLayout mShopInfoView;
    private RelativeLayout mInfoArrow;
    private TextView mOpenTimeView;
    /**
     * Bottom bar shown in place of the cart frame when the cart count is zero.
     */
    private RelativeLayout mLinearLayout_bottom;
    /**
     * Shown in place of the cart frame whenever isShop equals "1".
     */
    private LinearLayout mLinearLayout_good_close;
    private TextView mShopAddrView;
    private TextView mMonthSumView;
    private TextView mGoodsSumView;

    /**
     * Swipe container that is opened to reveal the coupon list, from the shop_dis click or after
     * goods load when shop_id_type is "1".
     */
    private SwipeLayout mSwipeLayout;

    private ImageView shop_dis;

    private ImageView mImageViewBack;

    private RelativeLayout mShopHeader;

    private TextView mTvMore;

    /**
     * Coupon list; it gets a new MyCouponAdaper each time the coupon request succeeds.
     */
    private RecyclerView recyclerView;

    MyCouponAdaper adaper;

    private TextView mGoodsEmptyView;
    private ImageView mLogoView;
    /**
     * True while a goods request is in flight. Group and child clicks are swallowed while it is
     * set, and only setTabHostClickable changes it.
     */
    boolean isLoading = false;
    /**
     * True until the first group expansion, which keeps the preselected child; every later
     * expansion resets the child selection to 0.
     */
    boolean mIsFirstContent = true;

    private ImageView shop_collect;
    /**
     * Collect state as a string: "1" after the shop is collected and "2" after it is removed.
     * initShopInfo and the two collect callbacks set it, and the tv_vip click reads it.
     */
    String type;
    /**
     * Logo bitmap fetched on a worker thread in initShopInfo and handed to ShareUtil when the
     * share button is pressed.
     */
    Bitmap blurBitmap2;

    private static final int GET_BIG_CATEGORY = 0x001;
    private static final int GET_SMALL_CATEGORY = 0x002;
    private static final int GET_SMALL_COLLECT = 0x003;
    private static final int GET_SMALL_COLLECT_WAIT = 0x004;
    private static int GET_SHOP_INFO;
    private static final int GET_SHOP_GOODS = 0x005;
    private static final int GET_SHOP_GOODS_SIZE = 0x006;
    /**
     * Copied from the detail's getIs_on_sale before initShopInfo runs; "1" switches the bottom
     * area to mLinearLayout_good_close and is passed to the goods adapter.
     */
    String isShop;

    private ShoppingCartBean mShopCartData;
    /**
     * The embedded ShopCartFragmentNew seen through its operation interface. It is assigned in
     * InitShopCart, so it is null until the shop detail has loaded.
     */
    ShopCartOperateCallBack mShopCartOperateCallBack;
    private ShopCartFragmentNew shopCartFragmentNew;

    /**
     * Group and child indices of the current category selection; onRefresh and onLoadMore use them
     * to pick the categoryId, and collapsing the selected group sets both to -1.
     */
    int mSelectedGroupId = 0;
    int mSelectedChildId = 0;
    int tabId;

    ShopExpandableAdapter mShopExpandableAdapter;
    ShopGoodsAdapter mShopGoodsAdapter;
    ShopDetailBean mShopDetailBean;
    /**
     * Created when the fragment is constructed, so runnables posted from setBlurImage's worker
     * thread run on the thread that built the fragment.
     */
    Handler mHandler = new Handler();
    /**
     * Shop id from the "shop_id" argument; every request in this class is scoped by it.
     */
    String mShopId;
    /**
     * Product id and count saved by ShoppingGoodSize so the spec dialog and its callback can use
     * them after the size request returns.
     */
    String mGoodId;
    String mGoodNum;

    /**
     * Category to open first, taken from the "cate_id" and "cate_pid" arguments. getChildData
     * clears both after the first match so later reloads do not jump back to it.
     */
    String mInCateId;
    String mInCatePid;
    /**
     * First ';'-separated part of the shop's freight description; for "x;y" it is "x". It is used
     * in the delivery label and in the cart fragment's shop_desc.
     */
    String mFreightMoney;
    List<CategoryBean> categoryBeans;
    private CustomShareListener mShareListener;
    String id;
    /**
     * Arguments kept so getsubCategoryData can check "shop_id_type" on every load.
     */
    Bundle bun;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View createTabContent(String tag) {
        return new TextView(getContext());
    }

    @Override
    public View getContentView() {
        // Inflates the shop layout without a parent; findViews then looks up every view on
        // contentView.
        return LayoutInflater.from(mContext).inflate(R.layout.fg_shop, null);
    }

    @Override
    public void findViews() {
        mShopNoticeView = (TextView) contentView.findViewById(R.id.shop_notice);
        mShopInfoTitle1 = (TextView) contentView.findViewById(R.id.shop_info_title1);
        mShopInfoTitle2 = (TextView) contentView.findViewById(R.id.shop_info_title2);
        mShopInfoTitle3 = (TextView) contentView.findViewById(R.id.shop_info_title3);
        shop_info_title4 = (TextView) contentView.findViewById(R.id.shop_info_title4);
        shop_name = (TextView) contentView.findViewById(R.id.shop_name);
        mShopInfoDetail1 = (TextView) contentView.findViewById(R.id.shop_info_detail1);
        mShopInfoDetail2 = (TextView) contentView.findViewById(R.id.shop_info_detail2);
        mShopInfoDetail3 = (TextView) contentView.findViewById(R.id.shop_info_detail3);
        mInfoArrow = (RelativeLayout) contentView.findViewById(R.id.iv_arrow);
        mShopHeader = (RelativeLayout) contentView.findViewById(R.id.rl_shop_header);
        mShopInfoView = (LinearLayout) contentView.findViewById(R.id.ll_shop_info);
        mSwipeLayout = (SwipeLayout) contentView.findViewById(R.id.sl_root);
        mGoodsSumView = (TextView) contentView.findViewById(R.id.tv_goodssum);
        mMonthSumView = (TextView) contentView.findViewById(R.id.tv_monthsum);
        mOpenTimeView = (TextView) contentView.findViewById(R.id.tv_opentime);
        mExpandableListView = (ExpandableListView) contentView.findViewById(R.id.elv);
        mShopAddrView = (TextView) contentView.findViewById(R.id.tv_shop_addr);
        tv_vip = (TextView) contentView.findViewById(R.id.tv_vip);
        mNoticeView = (TextView) contentView.findViewById(R.id.tv_notice);
        mShop_text = (TextView) contentView.findViewById(R.id.cart_text);
        mShopDescType = (TextView) contentView.findViewById(R.id.tv_shop_desc_type);
        mShopFreDesc = (TextView) contentView.findViewById(R.id.tv_freightdesc);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.can_content_view);
        mCanRefreshLayout = (CanRefreshLayout) contentView.findViewById(R.id.refresh);
        mLogoView = (ImageView) contentView.findViewById(R.id.shop_thumb);
        mShareView = (LinearLayout) contentView.findViewById(R.id.iv_share);
        shop_dis = (ImageView) contentView.findViewById(R.id.shop_dis);
        ll_shop_seckill = (LinearLayout) contentView.findViewById(R.id.ll_shop_seckill);
        ll_good_title = (LinearLayout) contentView.findViewById(R.id.ll_good_title);
        mLinearLayout_good_close = (LinearLayout) contentView.findViewById(R.id.ll_good_close);
        mFrameLayout = (FrameLayout) contentView.findViewById(R.id.fl_shop_cart);
        mLinearLayout_bottom = (RelativeLayout) contentView.findViewById(R.id.ll_good_bottom);
        mGoodsEmptyView = (TextView) contentView.findViewById(R.id.tv_empty);
        mTvMore = (TextView) contentView.findViewById(R.id.tv_more);
        shop_collect_wait = (ImageView) contentView.findViewById(R.id.shop_collect_wait);
        mImageViewBack = (ImageView) contentView.findViewById(R.id.iv_back);
        shop_collect = (ImageView) contentView.findViewById(R.id.shop_collect);

        recyclerView = (RecyclerView) contentView.findViewById(R.id.shop_list);
    }

    @Override
    public void initHeader() {
        // The shared header is hidden because the shop layout carries its own back, search and
        // share controls.
        header.setVisibility(View.GONE);
    }

    @Override
    public void initContent() {
        // The coupon list in the swipe panel scrolls vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        bun = getArguments();
        // Each argument is copied only when present; a missing value leaves the field null, and a
        // null mInCatePid makes initTabWidget open group 0.
        if (bun != null && bun.getString("shop_id") != null) {
            mShopId = bun.getString("shop_id");
        }
        header.setTitle("");
        if (bun != null && bun.getString("cate_id") != null) {
            mInCateId = bun.getString("cate_id");
        }
        if (bun != null && bun.getString("cate_pid") != null) {
            mInCatePid = bun.getString("cate_pid");
        }
        // The goods list also uses a vertical linear layout.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mCanRefreshLayout.setOnRefreshListener(this);
        mCanRefreshLayout.setOnLoadMoreListener(this);
        // Starts the detail and category requests; mShopId must already be read from the arguments
        // because both requests send it.
        setShopInfo();
        // Share callback kept for the share click, which tags it with the shop id before each
        // share.
        mShareListener = new CustomShareListener(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 初始化与商品信息无关的控件信息
     */
    void initShopInfo() {
        // The labels are only built when a freight description exists. The "0" value of
        // getIsseftstatus selects the pickup label and any other value selects the delivery label,
        // so "x;y" with status "0" shows "x|到店自提".
        if (mShopDetailBean.getFreightdesc() != null) {
            mFreightMoney = mShopDetailBean.getFreightdesc().split(";")[0];
            if (mShopDetailBean.getIsseftstatus().equals("0")) {//判断有没有到店自提
                mShop_text.setText("");
                mShopDescType.setText(mFreightMoney + "|到店自提");
            } else {
                mShopDescType.setText(mFreightMoney + "|商家配送");
            }
        }
        // Must run after mFreightMoney is set, because InitShopCart builds the cart's shop_desc
        // label from it.
        InitShopCart();
        shop_info_title4.setText(mShopDetailBean.getFreightdesc());
        id = mShopDetailBean.getUserid();
        // An isAtt of "0" shows the collect button and an isAtt of "1" shows the collected icon;
        // any other value leaves both views as the layout defines them and leaves type unchanged.
        if (mShopDetailBean.getIsAtt() != null && mShopDetailBean.getIsAtt().equals("0")) {
            type = "2";
            shop_collect_wait.setVisibility(View.VISIBLE);
            shop_collect.setVisibility(View.GONE);

        }

        if (mShopDetailBean.getIsAtt() != null && mShopDetailBean.getIsAtt().equals("1")) {
            type = "1";
            shop_collect.setVisibility(View.VISIBLE);
            shop_collect_wait.setVisibility(View.GONE);
        }

        // The bottom area is picked from isShop first and then from the cart's total count. A zero
        // count shows the plain bottom bar, and any other count shows the cart frame.
        if (isShop != null && isShop.equals("1")) {
            mLinearLayout_good_close.setVisibility(View.VISIBLE);
            mFrameLayout.setVisibility(View.GONE);
        } else {
            if (mShopCartOperateCallBack != null && mShopCartOperateCallBack.getGoodNum() == 0) {
                mFrameLayout.setVisibility(View.GONE);
                mLinearLayout_bottom.setVisibility(View.VISIBLE);
            } else {
                mFrameLayout.setVisibility(View.VISIBLE);
                mLinearLayout_bottom.setVisibility(View.GONE);
            }
        }

        // Minimum delivery text; a begindeliver of "20" gives "满20元配送".
        mShopFreDesc.setText("满" + mShopDetailBean.getBegindeliver() + "元配送");
        mShopNoticeView.setText(mShopDetailBean.getShopdesc());
        shop_name.setText(mShopDetailBean.getShopname());

        // Up to three benefits fill the three tag slots in order. bType "2" gives 立减 on green, "1"
        // gives 折扣 on light_blue3, and any other value gives 满减 on light_blue1; benefits past the
        // third are not shown.
        if (mShopDetailBean.getShopbenefit() != null && mShopDetailBean.getShopbenefit().size() > 0) {
            ll_shop_seckill.setVisibility(View.VISIBLE);
            if (mShopDetailBean.getShopbenefit().get(0).getbType().equals("2")) {
                mShopInfoTitle1.setText("立减");
                mShopInfoTitle1.setBackgroundColor(getResources().getColor(R.color.green));

            } else {
                mShopInfoTitle1.setText(mShopDetailBean.getShopbenefit().get(0).getbType().equals("1") ? "折扣" : "满减");
                mShopInfoTitle1.setBackgroundColor(mShopDetailBean.getShopbenefit().get(0).getbType().equals("1") ? getResources().getColor(R.color.light_blue3) : getResources().getColor(R.color.light_blue1));

            }
            mShopInfoDetail1.setText(mShopDetailBean.getShopbenefit().get(0).getbName());
            // The second slot is filled only when at least two benefits exist and the second entry
            // is non-null; otherwise it keeps its layout text.
            if (mShopDetailBean.getShopbenefit().size() >= 2 && mShopDetailBean.getShopbenefit().get(1) != null) {
                if (mShopDetailBean.getShopbenefit().get(1).getbType().equals("2")) {
                    mShopInfoTitle2.setText("立减");
                    mShopInfoTitle2.setBackgroundColor(getResources().getColor(R.color.green));

                } else {
                    mShopInfoTitle2.setText(mShopDetailBean.getShopbenefit().get(1).getbType().equals("1") ? "折扣" : "满减");
                    mShopInfoTitle2.setBackgroundColor(mShopDetailBean.getShopbenefit().get(1).getbType().equals("1") ? getResources().getColor(R.color.light_blue3) : getResources().getColor(R.color.light_blue1));
                }
                mShopInfoDetail2.setText(mShopDetailBean.getShopbenefit().get(1).getbName());
            }
            // The third slot follows the same rule with at least three benefits.
            if (mShopDetailBean.getShopbenefit().size() >= 3 && mShopDetailBean.getShopbenefit().get(2) != null) {
                if (mShopDetailBean.getShopbenefit().get(2).getbType().equals("2")) {
                    mShopInfoTitle3.setText("立减");
                    mShopInfoTitle3.setBackgroundColor(getResources().getColor(R.color.green));

                } else {
                    mShopInfoTitle3.setText(mShopDetailBean.getShopbenefit().get(2).getbType().equals("1") ? "折扣" : "满减");
                    mShopInfoTitle3.setBackgroundColor(mShopDetailBean.getShopbenefit().get(2).getbType().equals("1") ? getResources().getColor(R.color.light_blue3) : getResources().getColor(R.color.light_blue1));
                }
                mShopInfoDetail3.setText(mShopDetailBean.getShopbenefit().get(2).getbName());
            }
        } else {
            // With no benefits, only the first detail line is set, to a placeholder message.
            mShopInfoDetail1.setText("暂无满减优惠信息");
        }
        mGoodsSumView.setText(mShopDetailBean.getGoodsnum());
        mMonthSumView.setText(mShopDetailBean.getSalesnum());
        mOpenTimeView.setText(mShopDetailBean.getBusinesstime());
        mShopAddrView.setText(mShopDetailBean.getAddress());
        // The grade is shown through String.valueOf, so a numeric grade of 4.5 displays as "4.5".
        mNoticeView.setText(String.valueOf(mShopDetailBean.getShopgrade()));

        // The same logo address drives both the blurred header background, built off the main
        // thread, and the logo thumbnail loaded by Glide with full disk caching.
        setBlurImage("http://shop.example/" + mShopDetailBean.getShoplogo());
        Glide.with(mContext).load("http://shop.example/" + mShopDetailBean.getShoplogo())
                .placeholder(R.drawable.sq_loading)
                .error(R.drawable.sq_loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .fitCenter()
                .into(mLogoView);

        //准备分享用图片
        new Thread(new Runnable() {
            public void run() {
                // Runs on its own thread; the field is assigned whenever the fetch finishes, and
                // the share click reads whatever value it holds at that moment.
                blurBitmap2 = StringUtil.getBitmap(mContext, mShopDetailBean.getShoplogo());
            }
        }).start();

        // Visitors get no coupon request, so the coupon list and the shop_dis icon stay as the
        // layout defines them.
        if (VisitorUtil.isVisitior()) {
        } else {
            // Requests the shop's coupons with the fixed first argument "2" and the shop id.
            RequestCenter.get().create(ShopCouponService.class).getData("2", mShopId).enqueue(new BaseCallback<VitoListJsonTempBean<CouponBean>>() {
                @Override
                public void success(@NonNull VitoListJsonTempBean<CouponBean> Bean, @Nullable String msg) {
                    ArrayList<CouponBean> coupon = Bean.getRows();
                    // With null rows, only the title is hidden. With non-null rows, the shop_dis
                    // icon appears as well, so the title ends up hidden in either case.
                    if (coupon == null) {
                        ll_good_title.setVisibility(View.GONE);
                    }
                    if (coupon != null) {
                        shop_dis.setVisibility(View.VISIBLE);
                        ll_good_title.setVisibility(View.GONE);
                    }
                    // The adapter is built even when the rows are null, and it replaces any
                    // earlier coupon adapter.
                    MyCouponAdaper adaper = new MyCouponAdaper(coupon, getContext());

                    recyclerView.setAdapter(adaper);
                }

                @Override
                public void fail(int code, @Nullable VitoListJsonTempBean<CouponBean> errorResponse, @Nullable String msg) {
                    RequestCenter.showErrorInfo(msg);
                }
            });
        }
    }

    /*
     *初始化左侧Tabwidget
     */
    private void initTabWidget(List<CategoryBean> categoryBeans) {
        Log.d("qh", "initTabWidget");
        // An empty category list returns before any adapter exists, so onRefresh and onLoadMore
        // then just finish their animations.
        if (categoryBeans.size() <= 0) {
            return;
        }
        // The first call builds the adapter and all tree listeners; later calls only swap the
        // group list and keep the current selection.
        if (mShopExpandableAdapter == null) {
            int pos = 0;
            // Without a break, pos ends as the last group whose id equals mInCatePid, or 0 if none
            // match. For group ids [a, b, b] and a pid of b, pos is 2.
            for (int i = 0; i < categoryBeans.size(); i++) {
                if (categoryBeans.get(i).getCategoryId().equals(mInCatePid)) {
                    pos = i;
                }
            }
            mSelectedGroupId = pos;
            mSelectedChildId = 0;

            mShopExpandableAdapter = new ShopExpandableAdapter((FragmentActivity) mContext);
            mShopExpandableAdapter.setmGroupCategoryList(categoryBeans);
            mExpandableListView.setAdapter(mShopExpandableAdapter);
            mExpandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                @Override
                public void onGroupExpand(int groupPosition) {
                    // The expanded group always becomes the selected group. The child index resets
                    // to 0 except on the very first expansion, so a child preselected from the
                    // arguments survives it.
                    mSelectedGroupId = groupPosition;
                    if (!mIsFirstContent) {
                        mSelectedGroupId = groupPosition;
                        mSelectedChildId = 0;
                    } else {
                        mIsFirstContent = false;
                    }
                    int childCount = mShopExpandableAdapter.getChildrenCount(groupPosition);
                    // Children are fetched lazily the first time a group is expanded. getChildData
                    // triggers the goods refresh itself. Groups that already have children refresh
                    // here.
                    if(childCount <= 0){
                        // The group's own category id is sent as the parent id when fetching its
                        // children.
                        String categoryPid = ((CategoryBean) mShopExpandableAdapter.getGroup(groupPosition)).getCategoryId();
                        getChildData(categoryPid, groupPosition);
                    }else {
                        mCanRefreshLayout.autoRefresh();
                    }
                    // Highlights the selection right away, before the child or goods request
                    // completes.
                    mShopExpandableAdapter.setSelectedItem(mSelectedGroupId, mSelectedChildId);
                    mShopExpandableAdapter.notifyDataSetChanged();
                }
            });
            mExpandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                @Override
                public void onGroupCollapse(int groupPosition) {
                    // Only collapsing the selected group clears the selection; collapsing any
                    // other group keeps it.
                    if (groupPosition == mSelectedGroupId) {
                        mSelectedGroupId = -1;
                        mSelectedChildId = -1;
                    }
                }
            });
            mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    // Consuming the click while a load is running keeps the selection fixed until
                    // the current goods request completes.
                    if (isLoading) {
                        return true;
                    }
                    mSelectedGroupId = groupPosition;
                    mSelectedChildId = childPosition;

                    // autoRefresh reloads goods for the new child through onRefresh, which resets
                    // the page and clears the list first.
                    mCanRefreshLayout.autoRefresh();
                    mShopExpandableAdapter.setSelectedItem(groupPosition, childPosition);
                    mShopExpandableAdapter.notifyDataSetChanged();
                    // Returning false leaves the click to the list's default handling.
                    return false;
                }
            });
            mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {


                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // Returning true while loading stops the group from expanding or collapsing
                    // mid-request.
                    if (isLoading) {
                        return true;
                    }

                    return false;
                }
            });
            // Expanding the initial group fires the expand listener above, which fetches its
            // children and so starts the first goods load.
            mExpandableListView.expandGroup(pos);
        } else {
            mShopExpandableAdapter.setmGroupCategoryList(categoryBeans);
            mShopExpandableAdapter.notifyDataSetChanged();
        }
        // Reapplies the stored selection after either branch so the adapter's highlight matches
        // the fields.
        mShopExpandableAdapter.setSelectedItem(mSelectedGroupId, mSelectedChildId);
    }

    /**
     * Runs one goods query. Both callbacks reset the loading flag and stop both refresh animations
     * because either onRefresh or onLoadMore may have started it; the type argument is not read
     * here.
     */
    private void getsubCategoryData(@NonNull Map<String, String> params, final String type) {
        RequestCenter.get().create(ShopSubCategoryService.class).getData(params).enqueue(new BaseCallback<VitoListRootBean<SearchGoodsBean>>() {
            @Override
            public void success(@NonNull VitoListRootBean<SearchGoodsBean> subCategoryListInfo, @Nullable String msg) {
                hideWaitDialog();
                setTabHostClickable(true);
                mCanRefreshLayout.loadMoreComplete();
                mCanRefreshLayout.refreshComplete();
                // With the "shop_id_type" argument equal to "1", the coupon panel is swiped open
                // after every successful load.
                if (bun != null && bun.getString("shop_id_type") != null && bun.getString("shop_id_type").equals("1")) {
                    mSwipeLayout.open();
                }


                // For an empty page, no adapter yet shows the empty view, and an adapter with rows
                // shows a no-more-data toast. An adapter with zero rows leaves the empty view as
                // it was.
                if (subCategoryListInfo.getRows().size() == 0) {
                    if (mShopGoodsAdapter == null) {
                        mGoodsEmptyView.setVisibility(View.VISIBLE);
                    } else if (mShopGoodsAdapter.getItemCount() > 0) {
                        ToastShow.toastShort("没有更多数据了");
                        mGoodsEmptyView.setVisibility(View.GONE);
                    }
                } else {
                    mGoodsEmptyView.setVisibility(View.GONE);
                }
                // The page counter advances even on an empty page. After a refresh it goes from 0
                // to 1, so the next load-more asks for pageNo 2.
                mListPageNum++;
                updateContent(subCategoryListInfo.getRows());
            }

            @Override
            public void fail(int code, @Nullable VitoListRootBean<SearchGoodsBean> errorResponse, @Nullable String msg) {
                hideWaitDialog();
                setTabHostClickable(true);
                mCanRefreshLayout.loadMoreComplete();
                mCanRefreshLayout.refreshComplete();
                // A failure clears the rows already shown, whatever the error code.
                if (mShopGoodsAdapter != null) {
                    mShopGoodsAdapter.clearData();
                    mShopGoodsAdapter.notifyDataSetChanged();

                }

                // Only error codes 1 and 10 go on to update the empty view; every other code stops
                // after clearing the list.
                if (code != 1 && code != 10) {
                    return;
                }
                // The empty view appears when no adapter exists or no page has loaded yet;
                // otherwise it is hidden only if rows remain.
                if (mShopGoodsAdapter != null && mListPageNum != 0) {
                    if (mShopGoodsAdapter.getItemCount() > 0) {
                        mGoodsEmptyView.setVisibility(View.GONE);
                    }
                } else {
                    mGoodsEmptyView.setVisibility(View.VISIBLE);
                }
            }

        });
    }

    /**
     * Number of goods pages loaded for the current child. onRefresh resets it to 0, each success
     * adds one, and requests send it plus one as pageNo.
     */
    int mListPageNum = 0;


    /**
     * The first page builds the adapter with the row click listener, the cart callback and isShop.
     * The divider is added only while attached because getResources needs the fragment to be
     * attached. Later pages are appended, and cart quantities are then re-synced so the new rows
     * show their counts.
     */
    private void updateContent(ArrayList<SearchGoodsBean> subCategoryList) {
        if (mShopGoodsAdapter == null) {
            mShopGoodsAdapter = new ShopGoodsAdapter(subCategoryList, mContext, mGoodsclick, 0);
            mShopGoodsAdapter.setmShoppingCartGoodsSumChangeCallBack(this);
            mShopGoodsAdapter.setIsShop(isShop);
            mShopGoodsAdapter.setIsFirst(true);
            mRecyclerView.setAdapter(mShopGoodsAdapter);
            if (isAdded()) {
                mRecyclerView.addItemDecoration(new VitoSpaceItemDecoration(R.color.content_cutoff_color, Util.dpToPx(getResources(), 1)));
            }
        } else {
            mShopGoodsAdapter.setIsShop(isShop);
            mShopGoodsAdapter.addData(subCategoryList);
        }
        if (mShopCartOperateCallBack != null) {
            SyncShopCartData(mShopCartOperateCallBack.getCartInfo());
        }
        mShopGoodsAdapter.notifyDataSetChanged();
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Marks a load as running. If no tree exists or the selection has no child, the flag is
        // undone and both animations are stopped so the layout does not hang.
        setTabHostClickable(false);
        if (mShopExpandableAdapter == null || mShopExpandableAdapter.getChild(mSelectedGroupId, mSelectedChildId) == null) {
            setTabHostClickable(true);
            mCanRefreshLayout.loadMoreComplete();
            mCanRefreshLayout.refreshComplete();
            return;
        }
        // Resetting the page and clearing the rows before the request makes the result replace the
        // list instead of extending it.
        mListPageNum = 0;
        if (mShopGoodsAdapter != null) {
            mShopGoodsAdapter.clearData();
        }

        Map<String, String> params = new HashMap<>();
        params.put("shopId", mShopId);
        params.put("categoryId", ((CategoryBean) mShopExpandableAdapter.getChild(mSelectedGroupId, mSelectedChildId)).getCategoryId());
        params.put("pageNo", String.valueOf(mListPageNum + 1));
        // Each request asks for up to 1000 goods in one page.
        params.put("pageSize", "1000");
        getsubCategoryData(params, onRefresh);
    }

    /**
     * 设置左侧tab是否可点，目的是避免在进行分类加载时，再次点击左侧tab导致分类出现问题
     *
     * @param b
     */
    void setTabHostClickable(boolean b) {
        // Stores the inverse: passing false marks a load as running and blocks tree clicks.
        isLoading = !b;
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore() {
        // Same guard as onRefresh. The page counter and rows are kept, so the next page is
        // appended.
        setTabHostClickable(false);
        if (mShopExpandableAdapter == null || mShopExpandableAdapter.getChild(mSelectedGroupId, mSelectedChildId) == null) {
            setTabHostClickable(true);
            mCanRefreshLayout.loadMoreComplete();
            mCanRefreshLayout.refreshComplete();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("shopId", mShopId);
        params.put("categoryId", ((CategoryBean) mShopExpandableAdapter.getChild(mSelectedGroupId, mSelectedChildId)).getCategoryId());
        params.put("pageNo", String.valueOf(mListPageNum + 1));
        params.put("pageSize", "1000");
        getsubCategoryData(params, onLoadMore);
    }

    @Override
    public void ShoppingCartGoodsCheckChanged(String id, int childPosition, String isChecked, String type) {

    }

    @Override
    public void ShoppingCartGoodsCheckChangedByShop(String shopId, int isChecked) {

    }

    @Override
    public void ShoppingCartGoodsSumChanged(final String goodId, final int goodSum, String isChecked, String type) {
        // The wait dialog is hidden at once only when isShop is "1"; otherwise it stays up until
        // noticeCartInfoSynced hides it after the cart fragment syncs.
        showWaitDialog();
        if (isShop != null && isShop.equals("1")) {
            hideWaitDialog();
            mLinearLayout_good_close.setVisibility(View.VISIBLE);
            mFrameLayout.setVisibility(View.GONE);
        } else {
            // The bottom area is chosen from this item's new count, so setting one item to 0 shows
            // the plain bottom bar.
            if (goodSum == 0) {
                mFrameLayout.setVisibility(View.GONE);
                mLinearLayout_bottom.setVisibility(View.VISIBLE);
            } else {
                mFrameLayout.setVisibility(View.VISIBLE);
                mLinearLayout_bottom.setVisibility(View.GONE);
            }
        }
        // Forwards the change to the embedded cart fragment; InitShopCart must have run, or this
        // reference is null.
        mShopCartOperateCallBack.ShoppingCartGoodsSumChange(goodId, goodSum, isChecked, type);
    }

    @Override
    public void ShoppingCartGenOrder(String shopIds, String[] goodIds) {

    }

    @Override
    public void ShoppingCartGoodsTypeChanged(String id, String[] value) {

    }

    @Override
    public void ShoppingGoodSize(String productId, String groId, String isChecked, String goodNum) {
        // Saves the product and its current count before the size request so the dialog can start
        // from them.
        mGoodId = productId;
        mGoodNum = goodNum;
        getGoosSizeData(productId, groId);
    }

    private void getGoosSizeData(String productId, String groId) {
        // The size request is sent only while the goods list has rows.
        if (mShopGoodsAdapter != null && mShopGoodsAdapter.getItemCount() > 0) {

            RequestCenter.get().create(GoodSizeService.class).getInfo(productId, groId).enqueue(new BaseCallback<GoodSizeBean>() {
                @Override
                public void success(@NonNull GoodSizeBean goodSizeBean, @Nullable String msg) {
                    chooseGoodSize(goodSizeBean.getGroAttrList());
                }

                @Override
                public void fail(int code, @Nullable GoodSizeBean errorResponse, @Nullable String msg) {
                    RequestCenter.showErrorInfo(msg);
                }
            });

        }
    }

    /**
     * 选择商品规格
     *
     * @param groAttrList
     */
    private void chooseGoodSize(List<GoodSizeInfoBean> groAttrList) {
        ((FragmentActivity) mContext).getWindowManager().getDefaultDisplay();
        // On confirm, the chosen count is forwarded for the saved product with a checked flag of
        // "true" and the chosen spec's product id.
        GoodSizeChooseDialog goodSizeChooseDialog = new GoodSizeChooseDialog(getContext(), mGoodNum, mGoodId, groAttrList, new GoodSizeChooseDialog.GoodSizeCallBack() {
            @Override
            public void onClick(String productId, int goodNum) {
                mShopCartOperateCallBack.ShoppingCartGoodsSumChange(mGoodId, goodNum, "true",
                        productId);
            }
        });
        Window dialogWindow = goodSizeChooseDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // The dialog takes 80% of the display; a 1080 by 1920 display gives 864 by 1536.
        int width = ((FragmentActivity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        int height = ((FragmentActivity) mContext).getWindowManager().getDefaultDisplay().getHeight();
        lp.width = (int) (width * 0.8); // 宽度
        lp.height = (int) (height * 0.8); // 高度
        // A touch outside does not cancel the dialog, so it closes only through its own controls.
        goodSizeChooseDialog.setCanceledOnTouchOutside(false);
        goodSizeChooseDialog.onWindowAttributesChanged(lp);
        // The no-title feature is requested before show, because window features must be set
        // before the dialog's content is created.
        goodSizeChooseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        goodSizeChooseDialog.show();
    }

    private void getGroupData() {
        // Returns when groups are already loaded, so repeated setShopInfo calls do not rebuild the
        // tree or lose the selection.
        if (mShopExpandableAdapter != null && mShopExpandableAdapter.getGroupCount() != 0) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("shopId", mShopId);
        RequestCenter.get().create(ShopCategoryService.class).getList(params).enqueue(new BaseCallback<ArrayList<CategoryBean>>() {
            @Override
            public void success(@NonNull ArrayList<CategoryBean> cateBeans, @Nullable String msg) {
                // A response that arrives after the views are gone is dropped.
                if (mExpandableListView == null) {
                    return;
                }

                categoryBeans = cateBeans;
                ShopFragment.this.initTabWidget(categoryBeans);
            }

            @Override
            public void fail(int code, @Nullable ArrayList<CategoryBean> errorResponse, @Nullable String msg) {
                RequestCenter.showErrorInfo(msg);
            }
        });
    }

    private void getChildData(String categoryPid, final int in_groupid){
        // Children can only be stored under an existing group, so the request is skipped when no
        // groups are loaded.
        if (mShopExpandableAdapter == null || mShopExpandableAdapter.getGroupCount() <= 0) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("shopId", mShopId);
        params.put("categoryPid", categoryPid);
        RequestCenter.get().create(ShopCategoryService.class).getList(params).enqueue(new BaseCallback<ArrayList<CategoryBean>>() {
            @Override
            public void success(@NonNull ArrayList<CategoryBean> childBeans, @Nullable String msg) {
                int groupid = in_groupid;
                // Stores the children under the group index captured when the request was made,
                // even if the selection has moved since.
                mShopExpandableAdapter.setChildCategoryList(childBeans, groupid);
                // When this group is the initial parent, the child whose id equals mInCateId
                // becomes selected. Both ids are then cleared, so the jump happens once.
                if (mShopExpandableAdapter.getmGroupCategoryList().get(groupid).getCategoryId().equals(mInCatePid)) {
                    for (int i = 0; i < childBeans.size(); i++) {
                        if (childBeans.get(i).getCategoryId().equals(mInCateId)) {
                            mSelectedChildId = i;
                            mShopExpandableAdapter.setSelectedItem(mSelectedGroupId, mSelectedChildId);
                            ((CategoryBean) mShopExpandableAdapter.getGroup(mSelectedGroupId)).getCategoryId();
                            mInCateId = null;
                            mInCatePid = null;
                            break;
                        }
                    }
                }
                mShopExpandableAdapter.notifyDataSetChanged();
                // Triggers onRefresh, which loads goods for the now-current selection.
                mCanRefreshLayout.autoRefresh();
            }

            @Override
            public void fail(int code, @Nullable ArrayList<CategoryBean> errorResponse, @Nullable String msg) {
                RequestCenter.showErrorInfo(msg);
            }
        });
    }

    @Override
    public void GetShoppingCartOk(String shopId, List<ShoppingCartBean> cartInfo) {
        // Logs only; counts reach the rows through noticeCartInfoSynced instead.
        Log.e("zk", "ShopFragment+GetShoppingCartOk");
    }

    @Override
    public void GetShoppingCartFail(String shopId) {
        Log.e("zk", "ShopFragment+GetShoppingCartFail");
    }

    @Override
    public void noticeCartInfoSynced() {
        // Called when the cart fragment's data is in sync. It hides the wait dialog, copies counts
        // onto the rows, then calls setShopInfo, which refetches the detail only if it is missing
        // and the groups only if none are loaded.
        hideWaitDialog();
        SyncShopCartData(mShopCartOperateCallBack.getCartInfo());
        setShopInfo();
    }

    private void SyncShopCartData(ShoppingCartBean cartInfo) {
        // Repeats the bottom-area choice from isShop and the cart's total count, as in
        // initShopInfo.
        if (isShop != null && isShop.equals("1")) {
            mLinearLayout_good_close.setVisibility(View.VISIBLE);
            mFrameLayout.setVisibility(View.GONE);
        } else {
            if (mShopCartOperateCallBack != null && mShopCartOperateCallBack.getGoodNum() == 0) {
                mFrameLayout.setVisibility(View.GONE);
                mLinearLayout_bottom.setVisibility(View.VISIBLE);


            } else {
                mFrameLayout.setVisibility(View.VISIBLE);
                mLinearLayout_bottom.setVisibility(View.GONE);


            }
        }

        // With no adapter data or no cart goods, every shown row's count is reset to 0 instead of
        // being matched.
        if (mShopGoodsAdapter == null || mShopGoodsAdapter.getData() == null || cartInfo == null || cartInfo.getGoods() == null) {
            if (mShopGoodsAdapter != null) {
                ArrayList<SearchGoodsBean> subCategoryList = mShopGoodsAdapter.getData();
                for (int i = 0; i < subCategoryList.size(); i++) {
                    subCategoryList.get(i).setGoodsum(0);
                }
                mShopGoodsAdapter.notifyDataSetChanged();
            }
            return;
        }
        ArrayList<SearchGoodsBean> subCategoryList = mShopGoodsAdapter.getData();
        List<GoodsBean> shopCartGoodsList = cartInfo.getGoods();

        for (int i = 0; i < subCategoryList.size(); i++) {
            boolean isFound = false;
            for (int j = 0; j < shopCartGoodsList.size(); j++) {
                SearchGoodsBean resultsBean = subCategoryList.get(i);
                GoodsBean shopCartGoods = shopCartGoodsList.get(j);
                // Rows are matched by id against each cart entry. A row "12" with a cart entry
                // "12" of number 3 gets 3, and a row with no match gets 0; the cost is rows times
                // cart entries.
                if (resultsBean.getGoodId().equals(shopCartGoods.getGoods_id())) {
                    resultsBean.setGoodsum(shopCartGoods.getGoods_number());
                    isFound = true;
                    break;
                }
            }
            if (!isFound) {
                subCategoryList.get(i).setGoodsum(0);
            }
        }

        mShopGoodsAdapter.notifyDataSetChanged();
    }

    private void setShopInfo() {
        // The detail is requested only while none is held, so repeat calls reuse it. isShop is set
        // before initShopInfo because that method reads it.
        if (mShopDetailBean == null) {
            RequestCenter.get().create(ShopInfoService.class).getInfo(mShopId).enqueue(new BaseCallback<ShopDetailBean>() {
                @Override
                public void success(@NonNull ShopDetailBean detailBean, @Nullable String msg) {
                    hideWaitDialog();

                    mShopDetailBean = detailBean;
                    isShop = mShopDetailBean.getIs_on_sale();
                    initShopInfo();
                }

                @Override
                public void fail(int code, @Nullable ShopDetailBean errorResponse, @Nullable String msg) {
                    hideWaitDialog();

                    RequestCenter.showErrorInfo(msg);
                }
            });
        }
        // Runs on every call; getGroupData skips itself when groups already exist.
        getGroupData();

    }

    //设置背景图片
    private void setBlurImage(final String url) {

        // 开启一个新线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 取得图片

                // 加载一个网络资源
                int sampleSize = 0;
                String sp = TextUtils.isEmpty("10") ? "0" : "10";
                sampleSize = Integer.parseInt(sp);
                // Fetches and blurs the image from the given address with the computed sample
                // size, off the main thread.
                final Bitmap blurBitmap2 = FastBlurUtil.GetUrlBitmap(url, sampleSize);


                // 回调，加载图片
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (blurBitmap2 != null) {
                            mShopHeader.setBackground(new BitmapDrawable(blurBitmap2));
                        } else if (isAdded()) {
                            mShopHeader.setBackground(getResources().getDrawable(R.drawable.home_first));
                        }


                    }
                });
            }
        }).start();
    }


    /**
     * Row click handler shared with the goods adapter: the adapter stores each row's position in
     * the view tag, and the click opens GoodsInfoFragment with that row's goods id and the shop
     * id.
     */
    View.OnClickListener mGoodsclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag must hold an Integer position; the cast unboxes it directly.
            int position_in = (int) v.getTag();

            List<SearchGoodsBean> list = mShopGoodsAdapter.getData();
            if (list != null && list.size() > 0) {
                SearchGoodsBean goodsBean = list.get(position_in);
                Fragment fragment = new GoodsInfoFragment();

                Bundle bundle = new Bundle();
                bundle.putString("goods_id", goodsBean.getGoodId());
                bundle.putString("shop_id", mShopId);
                fragment.setArguments(bundle);
                replaceChildContainer(fragment, new boolean[]{true});
            }
        }
    };

    @Override
    public boolean onBackPressed() {
        // Returning false leaves back handling to the caller.
        return false;
    }

    @Override
    public void setListener() {
        shop_collect_wait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visitor mode stops here, so no collect request is sent.
                if (VisitorUtil.visitor(mContext)) {
                    return;
                }
                RequestCenter.get().create(AddUserShopService.class).addShop(mShopId).enqueue(new BaseCallback() {
                    @Override
                    public void success(@NonNull Object o, @Nullable String msg) {

                        // type becomes "1" so the member-center click on tv_vip is allowed
                        // afterwards.
                        type = "1";

                        shop_collect.setVisibility(View.VISIBLE);
                        shop_collect_wait.setVisibility(View.GONE);

                    }

                    @Override
                    public void fail(int code, @Nullable Object errorResponse, @Nullable String msg) {
                        RequestCenter.showErrorInfo(msg);
                    }
                });
            }
        });

        shop_collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (VisitorUtil.visitor(mContext)) {
                    return;
                }
                RequestCenter.get().create(DelUserShopService.class).del(mShopId).enqueue(new BaseCallback() {
                    @Override
                    public void success(@NonNull Object o, @Nullable String msg) {
                        // type becomes "2", so tv_vip then shows the collect-first toast.
                        type = "2";

                        shop_collect.setVisibility(View.GONE);
                        shop_collect_wait.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void fail(int code, @Nullable Object errorResponse, @Nullable String msg) {
                        RequestCenter.showErrorInfo(msg);
                    }
                });
            }
        });

        shop_dis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reveals the coupon panel held by the swipe layout.
                mSwipeLayout.open();

            }
        });

        mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopDetailDialog dialog = new ShopDetailDialog(mContext, mShopDetailBean);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setWindowAnimations(R.style.myDialogAnimTop);
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

                dialog.getWindow().setAttributes(params);
                dialog.show();
            }
        });


        mShareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share page address is built from mShopId, with the shop name, description
                // and logo bitmap as the share content.
                String url = "http://shop.example/MC/module/commodity/commodityShare.html?shopid=" + mShopId;
                if (mShareListener != null) mShareListener.setDate(mShopId, "shop");
                ShareUtil.shareAction(getActivity(), url, mShopDetailBean.getShopname(), mShopDetailBean.getShopdesc(), blurBitmap2, mShareListener);
            }
        });

        mInfoArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopDetailDialog dialog = new ShopDetailDialog(mContext, mShopDetailBean);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setWindowAnimations(R.style.myDialogAnimTop);
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

                dialog.getWindow().setAttributes(params);
                dialog.show();
            }
        });


        tv_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // && binds tighter than ||, so this reads as (detail loaded and isAtt "1") or type
                // "1"; the inner check then still requires type "1". After uncollecting, isAtt may
                // still be "1" while type is "2", which shows the toast.
                if (mShopDetailBean != null && "1".equals(mShopDetailBean.getIsAtt()) || "1".equals(type)) {
                    if ("1".equals(type)) {
                        Fragment fragment = new URLFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("tText", "会员中心");
                        // Opens the member center page for this shop as a relative address inside
                        // URLFragment.
                        bundle.putString("BaseUrl", "/ecs/fans/fans/fansIndex.html?shopId=" + mShopId);
                        fragment.setArguments(bundle);
                        replaceChildContainer(fragment, new boolean[]{true});
                    } else {
                        ToastShow.toastShow("请先收藏店铺", Toast.LENGTH_LONG);
                    }
                } else {
                    ToastShow.toastShow("请先收藏店铺", Toast.LENGTH_LONG);
                }
            }
        });

        contentView.findViewById(R.id.tv_input).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Fragment fragment = new SearchComFragment();
                // The search page gets this fragment's own arguments, including shop_id.
                fragment.setArguments(getArguments());
                replaceChildContainer(fragment, new boolean[]{true});
            }
        });


        mImageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void refreashPage() {
        super.refreashPage();
        // Signed-in users reload the cart, which needs shopCartFragmentNew from InitShopCart;
        // visitors rerun setShopInfo.
        if (!VisitorUtil.isVisitior()) {
            shopCartFragmentNew.getShopCartInfo();
        } else {
            setShopInfo();
        }
    }

    /**
     * Builds a fresh cart fragment on each call and puts it into fl_shop_cart.
     * commitAllowingStateLoss lets the commit go through even after the activity state has been
     * saved. It then wires both cart buttons and requests cart data with this fragment as the
     * callback.
     */
    private void InitShopCart() {
        shopCartFragmentNew = new ShopCartFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putString("type", "0");
        bundle.putString("shop_id", mShopId);

        // The shop_desc label uses the same rule as initShopInfo: a status of "0" means pickup,
        // and any other value means delivery.
        if (mShopDetailBean.getIsseftstatus().equals("0")) {//判断有没有到店自提
            bundle.putString("shop_desc", mFreightMoney + "|到店自提");
        } else {
            bundle.putString("shop_desc", mFreightMoney + "|商家配送");
        }
        shopCartFragmentNew.setArguments(bundle);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.fl_shop_cart, shopCartFragmentNew);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.commitAllowingStateLoss();
        mShopCartOperateCallBack = shopCartFragmentNew;
        // This button opens the cart scoped to this shop; the one below opens it without a
        // shop_id.
        mShopCartOperateCallBack.ShoppingCartRightBtnAction("查看购物车", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visitor mode stops the navigation here.
                if (VisitorUtil.visitor(getContext())) return;
                Fragment fragment = new ShoppingCartFragment();
                Bundle bundle = new Bundle();
                bundle.putString("shop_id", mShopId);
                bundle.putString(ShoppingCartFragment.HEADER_TYPES.SHOW_LEFT_VIEW_KEY.getStr(), "true");
                bundle.putBoolean("showBackView", true);
                fragment.setArguments(bundle);
                replaceChildContainer(fragment, new boolean[]{true});
            }
        });
        mShopCartOperateCallBack.ShoppingBtnAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (VisitorUtil.visitor(getContext())) return;
                Fragment fragment = new ShoppingCartFragment();
                Bundle bundle = new Bundle();
                bundle.putString(ShoppingCartFragment.HEADER_TYPES.SHOW_LEFT_VIEW_KEY.getStr(), "true");
                bundle.putBoolean("showBackView", true);
                fragment.setArguments(bundle);
                replaceChildContainer(fragment, new boolean[]{true});
            }
        });
        // Shown before the cart request; hideWaitDialog in noticeCartInfoSynced dismisses it.
        showWaitDialog();
        shopCartFragmentNew.setmGetCartInfoCallBack(this);
        shopCartFragmentNew.getShopCartInfo();
    }


}
