/*
 * Shows nearby goods as a vertical tab strip of categories, or a list of nearby shops, switched
 * with the mSpinner_type spinner, and opens search and shop screens as child fragments.
 * initContent first loads the top-level categories. Their success callback sets up the activity's
 * TabHost and adds one tab per category, tagged with its index. Every tab change restyles the
 * indicators and requests the sub-categories of the category at that index in mCategoryBeans.
 * Spinner position 1 instead loads shops around the selected POI or the last located address.
 * mContext, set in getContentView, must be in place before any of this runs.
 */
package com.ralbelio.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.ralbelio.adapter.SearchShopAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.controller.AddressHelper;
import com.ralbelio.controller.PoiSearchHelper;
import com.ralbelio.controller.SearchCtrller;
import com.ralbelio.data.NearbyBeans.CategoryBean;
import com.ralbelio.data.NearbyBeans.CategoryListBean;
import com.ralbelio.data.NearbyBeans.NearbyShopBean;
import com.ralbelio.data.NearbyBeans.TabContentBean;
import com.ralbelio.data.NearbyBeans.VitoNearbyShopBaseBean;
import com.ralbelio.data.SearchResult.SearchGoodsBean;
import com.ralbelio.data.SearchResult.SearchPageBean;
import com.ralbelio.data.SearchResult.SearchShopBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.NearbyCategoryService;
import com.ralbelio.net.NearbyCategoryService2;
import com.ralbelio.net.shop.SearchNearbyShopService;
import com.ralbelio.property.R;
import com.ralbelio.utils.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearbyFragment extends SearchBarFragment implements TabHost.TabContentFactory {
    /**
     * The hosting activity, assigned in getContentView and used for inflating views, resolving
     * colors and finding the TabHost.
     */
    Activity mContext;
    private EditText mSearchBar;
    private TextView mRightView;
    private static final int GET_BIG_CATEGORY = 1;
    private static final int GET_SMALL_CATEGORY = 2;
    private static final int GET_NEARBY_SHOP = 3;
    private Spinner mSpinner_type;
    private LinearLayout mLinearLayout_goods;
    private LinearLayout mLinearLayout_shops;
    private RecyclerView mRecyclerView;
    TabContentBean mContentBean;
    /**
     * Categories from the last successful top-level request. Tab tags are indexes into this list,
     * so it must be set before tabs are added.
     */
    ArrayList<CategoryBean> mCategoryBeans;

    /**
     * Index of the current tab, parsed from its tag in getTabContent.
     */
    int tabId;

    /**
     * Tags each tab with its index as a string: three categories give the tags 0, 1 and 2, which
     * getTabContent parses back to find the category. Tabs are added only when the widget's tab
     * count differs from the list size, so reloading the same number of categories leaves the tabs
     * untouched.
     */
    private void initTabWidget(final TabHost tabHost, final ArrayList<CategoryBean> categoryBeans) {
        Log.d("qh", "initTabWidget");
        TabWidget tabWidget = tabHost.getTabWidget();
        tabWidget.setOrientation(LinearLayout.VERTICAL);

        if (tabWidget.getTabCount() != categoryBeans.size()) {
            for (int i = 0; i < categoryBeans.size(); i++) {
                tabHost.addTab(
                        tabHost.newTabSpec(String.valueOf(i))
                                .setIndicator(createIndicatorView(tabHost, categoryBeans.get(i).getCategoryName(), null))
                                .setContent(this)
                );
            }
            // The change listener is attached only after the tabs exist, so the first tab's
            // styling and sub-category request are run here directly.
            updateTabHost(tabHost);
            tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
                @Override
                public void onTabChanged(String tabId) {
                    updateTabHost(tabHost);
                }
            });
        }
    }

    /**
     * Runs on every tab change: it restyles the indicators first, then requests the current tab's
     * sub-categories.
     */
    private void updateTabHost(TabHost tabHost) {
        Log.d("qh", "updateTabHost");
        updateWidget(tabHost);
        getTabContent(tabHost);
    }

    private void updateWidget(TabHost tabHost) {
        // Each indicator must come from createIndicatorView's layout, which supplies
        // tab_indicator, title and side_view. The current tab gets the selected text color, a
        // visible side view and a white background; the others get the unselected color, a hidden
        // side view and the tab_item_bg drawable.
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            RelativeLayout relativeLayout = tabHost.getTabWidget().getChildAt(i).findViewById(R.id.tab_indicator);
            TextView tv = tabHost.getTabWidget().getChildAt(i).findViewById(R.id.title);
            View sideView = tabHost.getTabWidget().getChildAt(i).findViewById(R.id.side_view);
            if (tabHost.getCurrentTab() == i) {
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.tabwidget_text_selected));
                sideView.setVisibility(View.VISIBLE);
                relativeLayout.setBackgroundColor(Color.WHITE);
            } else {
                tv.setTextColor(ContextCompat.getColor(mContext, R.color.tabwidget_ext_not_select));
                sideView.setVisibility(View.GONE);
                relativeLayout.setBackgroundResource(R.drawable.tab_item_bg);
            }
        }
    }

    private void getTabContent(TabHost tabHost) {
        String tabTag = tabHost.getCurrentTabTag();
        // Integer.valueOf depends on the numeric tags set in initTabWidget, and the parsed index
        // must fall within mCategoryBeans.
        tabId = Integer.valueOf(tabTag);
        String categoryId = mCategoryBeans.get(tabId).getCategoryId();
        // The success handler ignores the returned list. Only a failure has an effect, showing
        // detailInfo through RequestCenter.
        RequestCenter.get().create(NearbyCategoryService.class)
                .query(categoryId)
                .enqueue(new BaseCallback<ArrayList<CategoryListBean>>() {
                    @Override
                    public void success(@NonNull ArrayList<CategoryListBean> categoryBeans, @Nullable String detailInfo) {
                    }

                    @Override
                    public void fail(int errorCode, @Nullable ArrayList<CategoryListBean> categoryBeans, @Nullable String detailInfo) {
                        RequestCenter.showErrorInfo(detailInfo);
                    }
                });
    }

    private View createIndicatorView(TabHost tabHost, CharSequence label, Drawable icon) {
        Log.d(TAG, "createIndicatorView");
        final LayoutInflater layoutInflater =
                (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated against the tab widget so the layout params fit it, but not attached, because
        // the TabHost adds the indicator itself when the tab is added.
        final View tabIndicator = layoutInflater.inflate(R.layout.tab_indicator,
                tabHost.getTabWidget(), // tab widget is the parent
                false); // don't attach to parent
        final TextView tv = tabIndicator.findViewById(R.id.title);
        tv.setText(label);

        final ImageView iconView = tabIndicator.findViewById(R.id.icon);
        // initTabWidget passes null here, so the icon view shows no image.
        iconView.setImageDrawable(icon);

        return tabIndicator;
    }

    @Override
    public View createTabContent(String s) {
        Log.d(TAG, "createTabContent");
        // Every tab gets a new, empty TextView as its content, and the tag argument is not used.
        return new TextView(mContext);
    }

    /**
     * Numbers each distinct superCategory from 1, in order of first appearance, and writes that
     * number into every bean that shares it: supers A, B, A, C get 1, 2, 1, 3. The beans are
     * changed in place and the same list is returned.
     */
    private List<CategoryBean> generateHeaderId(List<CategoryBean> categoryBeans) {
        Log.d(TAG, "generateHeaderId");
        Map<String, Integer> map = new HashMap<>();
        int i = 1;
        for (CategoryBean categoryBean : categoryBeans) {
            String superCategory = categoryBean.getSuperCategory();
            if (!map.containsKey(superCategory)) {
                categoryBean.setSuperCategoryID(i);
                map.put(superCategory, i);
                i++;
                continue;
            }
            categoryBean.setSuperCategoryID(map.get(superCategory));
        }
        return categoryBeans;
    }

    @Override
    public View getContentView() {
        // Set here because later callbacks use it to inflate views, resolve colors and find the
        // TabHost, so getContentView must run before them.
        mContext = getActivity();
        return LayoutInflater.from(mContext).inflate(R.layout.fg_nearby, null);
    }

    @Override
    public void findViews() {
        super.findViews();
        mSearchBar = (EditText) contentView.findViewById(R.id.et_input);
        mRightView = (TextView) contentView.findViewById(R.id.right_view);
        mSpinner_type = contentView.findViewById(R.id.search_type);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.re_view);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(6));
        mLinearLayout_goods = contentView.findViewById(R.id.ll_nearby_goods);
        mLinearLayout_shops = contentView.findViewById(R.id.ll_shop_re_view);
    }

    @Override
    public void initHeader() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initContent() {
        super.initContent();
        // Loads the category tabs right away, without waiting for a spinner selection.
        onGetNearbyGoods();

        mRightView.setVisibility(View.GONE);
        // Focus is cleared so the search bar does not start focused, because gaining focus is what
        // opens SearchFragment.
        mSearchBar.clearFocus();
        mSearchBar.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    Fragment fragment = new SearchFragment();
                    Bundle bundle = new Bundle();
                    // Passes the base class's mSpinner position, not the position of
                    // mSpinner_type, under the key spinner.
                    bundle.putInt("spinner", mSpinner.getSelectedItemPosition());
                    fragment.setArguments(bundle);
                    replaceChildContainer(fragment, true);
                }
            }
        });
        mSpinner_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 1 switches to the shop list and requests nearby shops. Any other
                // position shows goods and reloads the categories; initTabWidget skips re-adding
                // tabs if the count has not changed.
                if (i == 1) {
                    mLinearLayout_shops.setVisibility(View.VISIBLE);
                    mLinearLayout_goods.setVisibility(View.GONE);
                    onGetNearbyShop();
                } else {
                    mLinearLayout_shops.setVisibility(View.GONE);
                    mLinearLayout_goods.setVisibility(View.VISIBLE);
                    onGetNearbyGoods();//获取附近物品
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    private void onGetNearbyGoods() {
        // Requests the top-level categories with a null query argument.
        RequestCenter.get().create(NearbyCategoryService2.class)
                .query(null)
                .enqueue(new BaseCallback<ArrayList<CategoryBean>>() {
                    @Override
                    public void success(@NonNull ArrayList<CategoryBean> categoryBeans, @Nullable String detailInfo) {
                        // The TabHost is found through the activity rather than contentView; if it
                        // is absent, the categories are dropped.
                        final TabHost tabHost = (TabHost) mContext.findViewById(R.id.tabHost_ta);
                        if (tabHost == null) {
                            return;
                        }
                        // setup must run before tabs are added to a TabHost that is not hosted by
                        // a TabActivity.
                        tabHost.setup();
                        // Stored before initTabWidget because the first updateTabHost call inside
                        // it reads mCategoryBeans.
                        mCategoryBeans = categoryBeans;
                        initTabWidget(tabHost, mCategoryBeans);
                    }

                    @Override
                    public void fail(int errorCode, @Nullable ArrayList<CategoryBean> categoryBeans, @Nullable String detailInfo) {
                        RequestCenter.showErrorInfo(detailInfo);
                    }
                });
    }

    private boolean isNeedRefresh() {
        return mContentBean == null;
    }

    /**
     * Opens SearchResultFragment with the goods results and the base class's keyword and
     * accurateWord as arguments.
     */
    @Override
    protected void dealGoodsSearchResultForSuccess(SearchPageBean<SearchGoodsBean> pageBean) {
        ArrayList<SearchGoodsBean> searchResultList = pageBean.getSearchResultList();
        Fragment fg = new SearchResultFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", SearchCtrller.TYPE_GOODS);
        bundle.putParcelableArrayList("goods", searchResultList);
        bundle.putString("keyword", keyword);
        bundle.putString("accurateWord", accurateWord);
        fg.setArguments(bundle);
        replaceChildContainer(fg, true);

    }

    private void goShop(String shopId, String goods_cate_pid, String goods_cate_id) {
        Fragment fg = new ShopFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shop_id", shopId);
        // Category ids are passed only when non-empty. onGetNearbyShop passes null for both, so a
        // call from there sends only shop_id.
        if (goods_cate_id != null && goods_cate_id.length() > 0) {
            bundle.putString("cate_id", goods_cate_id);
        }
        if (goods_cate_pid != null && goods_cate_pid.length() > 0) {
            bundle.putString("cate_pid", goods_cate_pid);
        }
        fg.setArguments(bundle);
        replaceChildContainer(fg, true);
    }

    /**
     * 获取附近的店铺
     */
    public void onGetNearbyShop() {
        // The location comes from the selected POI first, then from the last BDLocation. With
        // neither, no request is made and the current list stays as it is.
        Double ilongitude = null;
        Double ilatitude = null;
        if (PoiSearchHelper.getInstance().getmPoiInfo() != null) {
            ilongitude = PoiSearchHelper.getInstance().getmPoiInfo().location.longitude;
            ilatitude = PoiSearchHelper.getInstance().getmPoiInfo().location.latitude;
        } else if (AddressHelper.getInstance().getmBDLocation() != null) {
            ilongitude = AddressHelper.getInstance().getmBDLocation().getLongitude();
            ilatitude = AddressHelper.getInstance().getmBDLocation().getLatitude();
        }
        if (ilongitude==null||ilatitude==null){
            return;
        }
        RequestCenter.get().create(SearchNearbyShopService.class)
                .query(ilongitude, ilatitude, null, null)
                .enqueue(new CommonCallback<VitoNearbyShopBaseBean<NearbyShopBean>>() {
                    @Override
                    public void success(@NonNull final VitoNearbyShopBaseBean<NearbyShopBean> dataBean, @Nullable final String detailInfo) {
                        final ArrayList<NearbyShopBean> mNearbyShopBeans = dataBean.getAdDataList();
                        // An empty result returns early and keeps whatever adapter the list
                        // already had.
                        if (mNearbyShopBeans.size() == 0 ||mNearbyShopBeans.size()<0){
                            return;
                        }
                        // The click listener reads the position from the view's tag, which
                        // SearchShopAdapter must set, and opens that shop.
                        SearchShopAdapter mAdapter = new SearchShopAdapter(mNearbyShopBeans, getActivity(), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int position = (int) view.getTag();
                                goShop(mNearbyShopBeans.get(position).getShopId(), null, null);
                            }
                        });
                        // A new layout manager and adapter are set on every successful load.
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void fail(int errorCode, @Nullable VitoNearbyShopBaseBean<NearbyShopBean> dataBean, @Nullable String detailInfo) {
                        RequestCenter.showErrorInfo(detailInfo);
                    }
                });
    }

    /**
     * When the clicked row's storage view carries a CategoryBean, its name and id become keyword
     * and accurateWord before the search. Shop results go to dealShopSearchResultForSuccess and
     * goods results to dealGoodsSearchResultForSuccess, while both failures are ignored.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (view.findViewById(R.id.storage).getTag() instanceof CategoryBean) {
                keyword = ((CategoryBean) view.findViewById(R.id.storage).getTag()).getCategoryName();
                accurateWord = ((CategoryBean) view.findViewById(R.id.storage).getTag()).getCategoryId();
                doAccurateSearch("商品", 10, 1, new BaseCallback<SearchPageBean<SearchShopBean>>() {
                    @Override
                    public void success(@NonNull SearchPageBean<SearchShopBean> dataBean, @Nullable String detailInfo) {
                        dealShopSearchResultForSuccess(dataBean);
                    }

                    @Override
                    public void fail(int errorCode, @Nullable SearchPageBean<SearchShopBean> dataBean, @Nullable String detailInfo) {

                    }
                }, new BaseCallback<SearchPageBean<SearchGoodsBean>>() {
                    @Override
                    public void success(@NonNull SearchPageBean<SearchGoodsBean> dataBean, @Nullable String detailInfo) {
                        dealGoodsSearchResultForSuccess(dataBean);
                    }

                    @Override
                    public void fail(int errorCode, @Nullable SearchPageBean<SearchGoodsBean> dataBean, @Nullable String detailInfo) {
                    }
                });
            }
        }
    };

}
