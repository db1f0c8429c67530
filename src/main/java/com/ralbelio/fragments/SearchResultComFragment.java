/*
 * Shows goods search results one page at a time in a refreshable list and keeps each listed item's
 * quantity in step with the shopping cart. initContent reads the search type, keyword, exact word
 * and shop id from the arguments, and for type 204 it shows the goods passed in. A pull-to-refresh
 * sets pageId back to 1 and a load-more raises it. Both then call requestData: its success path
 * feeds dealRequestResult, and both its success and failure paths end in showLoadingOver. Page-1
 * results are matched against the cart through SyncShopCartData, which also runs when the cart
 * reports that it has synced.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ralbelio.adapter.RecycleAdapters.ShopGoodsAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.data.SearchResult.SearchGoodsBean;
import com.ralbelio.data.SearchResult.SearchPageBean;
import com.ralbelio.data.SearchResult.SearchShopBean;
import com.ralbelio.data.ShopAndGoods.GoodsBean;
import com.ralbelio.data.ShopAndGoods.shoppingcart.ShoppingCartBean;
import com.ralbelio.interfaces.ShopCartOperateCallBack;
import com.ralbelio.interfaces.ShoppingCartGoodsChangeCallBack;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.property.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own refresh and load-more listener, item click handler, cart-info listener and cart
 * quantity callback for the adapter.
 */
public class SearchResultComFragment extends SearchComBarFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, ShopCartFragmentNew.GetCartInfoCallBack, View.OnClickListener, ShoppingCartGoodsChangeCallBack {

    private RecyclerView mRecyclerView;
    private ImageView left_view;
    private CanRefreshLayout refresh;
    private ShopGoodsAdapter mSearchComResultAdapter;
    /**
     * Page number of the last requested page: starts at 1, is set back to 1 on refresh or a
     * cleared search, is raised by load-more and is lowered again after a failed type-204 request
     * above page 1.
     */
    private int pageId = 1;
    /**
     * Number of results asked for per page.
     */
    private int searchSize = 10;
    /**
     * Search type code from the "type" argument; it is 1 only until initContent runs, and any
     * goods result sets it to 204, the only value for which item clicks open a page and the empty
     * notice can hide.
     */
    private int mSearchType = 1;
    /**
     * Cart bridge used to read the current cart and to forward quantity changes made in the list.
     */
    private ShopCartOperateCallBack mShopCartOperateCallBack;
    @Deprecated
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Log.d("qh", "onclick item " + v.getTag());
            if (mSearchType == 200) {
                // The tag holds the row position as text; it is parsed back to an int to look up
                // the adapter item.
                String goodsId = mSearchComResultAdapter.getItem(Integer.valueOf(v.getTag().toString())).getGoodId();
                Fragment f = new GoodsInfoFragment();
                Bundle b = new Bundle();
                b.putString("goods_id", goodsId);
                f.setArguments(b);
                replaceChildContainer(f, true);
            }

            if (mSearchType == 201) {
                String shopId = mSearchComResultAdapter.getItem(Integer.valueOf(v.getTag().toString())).getShopId();
                Fragment f = new ShopFragment();
                Bundle b = new Bundle();
                b.putString("shop_id", shopId);
                f.setArguments(b);
                replaceChildContainer(f, true);
            }
        }
    };

    @Deprecated
    public void onClickActionbarRightBtn(View view) {
        onClickActionbarLeftBtn(null);
    }

    public SearchResultComFragment() {

    }


    @Override
    public void onLoadMore() {
        // Queues the page change and request on the refresh layout's message queue, so they run
        // after this listener call returns.
        refresh.post(new Runnable() {
            @Override
            public void run() {
                // Moves to the next page, e.g. from 1 to 2; dealRequestResult then appends
                // whatever that page returns.
                pageId++;
                requestData();
            }
        });
    }

    @Override
    public void onRefresh() {
        refresh.post(new Runnable() {
            @Override
            public void run() {
                // A refresh always asks for the first page, which dealRequestResult treats as a
                // full replacement of the list.
                pageId = 1;
                requestData();
            }
        });
    }

    private void requestData() {

        // Type 204 pages through GetData; every other type goes through doRefreshOrLoadMore, where
        // only the goods callback does anything, so a shop result leaves the list, page number and
        // loading state as they are.
        if (204 == mSearchType) {
            GetData(pageId, searchSize, new BaseCallback<SearchPageBean<SearchGoodsBean>>() {
                @Override
                public void success(@NonNull SearchPageBean<SearchGoodsBean> bean, @Nullable String msg) {
                    dealRequestResult(bean);
                    showLoadingOver();
                }

                @Override
                public void fail(int errorCode, @Nullable SearchPageBean<SearchGoodsBean> data, @Nullable String msg) {
                    // Steps back to the last page that loaded so the next load-more asks for the
                    // failed page again; pageId never drops below 1.
                    if (pageId > 1) {
                        pageId--;
                    }
                    showLoadingOver();
                    RequestCenter.showErrorInfo(msg);
                }
            });
        } else {
            doRefreshOrLoadMore(pageId, searchSize, new BaseCallback<SearchPageBean<SearchShopBean>>() {

                @Override
                public void success(@NonNull SearchPageBean<SearchShopBean> bean, @Nullable String msg) {

                }

                @Override
                public void fail(int errorCode, @Nullable SearchPageBean<SearchShopBean> data, @Nullable String msg) {

                }
            }, new BaseCallback<SearchPageBean<SearchGoodsBean>>() {
                @Override
                public void success(@NonNull SearchPageBean<SearchGoodsBean> bean, @Nullable String msg) {
                    dealRequestResult(bean);
                    showLoadingOver();
                }

                @Override
                public void fail(int errorCode, @Nullable SearchPageBean<SearchGoodsBean> data, @Nullable String msg) {
                    showLoadingOver();
                    RequestCenter.showErrorInfo(msg);
                }
            });
        }
    }

    /**
     * Ends both the refresh and the load-more indicator, whichever one started, closes the wait
     * dialog and updates the empty-data notice.
     */
    private void showLoadingOver() {
        refresh.loadMoreComplete();
        refresh.refreshComplete();
        hideWaitDialog();
        showEmptyViewByData();
    }

    private void showEmptyViewByData() {

        // Because && binds tighter than ||, the notice shows when the type is neither 204 nor 205,
        // or there is no adapter, or the adapter has no rows; e.g. type 204 with 3 rows hides it,
        // while type 1 shows it even with rows.
        if (204 != mSearchType && 205 != mSearchType || mSearchComResultAdapter == null || mSearchComResultAdapter.getItemCount() <= 0) {
            contentView.findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.tv_no_data).setVisibility(View.GONE);
        }
    }

    private void dealRequestResult(@NonNull SearchPageBean<SearchGoodsBean> bean) {
        // Any goods result switches the fragment to type 204, which makes item clicks and the
        // empty check work for the list just loaded.
        mSearchType = 204;
        // Page 1 replaces the list; later pages append to it.
        if (pageId == 1) {
            ArrayList<SearchGoodsBean> newData = bean.getSearchResultList();
            if (mSearchComResultAdapter == null) {
                // An adapter first made here uses mode 0 and gets no quantity callback, unlike the
                // one made in initContent with mode 1.
                mSearchComResultAdapter = new ShopGoodsAdapter(newData, getActivity(), this, 0);
                mRecyclerView.setAdapter(mSearchComResultAdapter);
            } else {
                // Re-attaches the existing adapter before swapping in the new list.
                mRecyclerView.setAdapter(mSearchComResultAdapter);
                mSearchComResultAdapter.setData(newData);
            }
            // Fresh rows carry no cart quantities, so they are filled from the cart when both a
            // cart bridge and cart info are present.
            if (mShopCartOperateCallBack != null && mShopCartOperateCallBack.getCartInfo() != null) {
                SyncShopCartData(mShopCartOperateCallBack.getCartInfo());
            }

            mSearchComResultAdapter.notifyDataSetChanged();
            //TODO 刷新 是不是应该重置购物车
        } else {
            ArrayList<SearchGoodsBean> moreData = bean.getSearchResultList();
            // An empty or missing later page leaves the list as it is.
            if (moreData != null && moreData.size() > 0) {
                mSearchComResultAdapter.addData(moreData);
                mSearchComResultAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    protected void clearSearchResult() {
        // Empties the adapter's rows if an adapter exists and restarts paging, so the next request
        // fetches page 1.
        if (mSearchComResultAdapter != null) {
            mSearchComResultAdapter.clearData();
        }
        pageId = 1;
    }

    @Override
    public void onClick(View v) {
        Log.d("qh", "onclick item " + v.getTag());
        // Only type 204 rows open anything: the tag's position picks the row, and its goods id is
        // passed under "goods_id" to a GoodsInfoFragment shown in the child container.
        if (mSearchType == 204) {
            String goodsId = mSearchComResultAdapter.getItem(Integer.valueOf(v.getTag().toString())).getGoodId();
            Fragment f = new GoodsInfoFragment();
            Bundle b = new Bundle();
            b.putString("goods_id", goodsId);
            f.setArguments(b);
            replaceChildContainer(f, true);
        }
    }

    @Override
    public void ShoppingCartGoodsSumChanged(String goodsId, int sum, String shopId, String option) {
        // Passes the change on with an empty option rather than the option received.
        mShopCartOperateCallBack.ShoppingCartGoodsSumChange(goodsId, sum, shopId, "");

    }

    /**
     * This and the other empty cart callbacks below do nothing, so type, order, check and size
     * changes from the list have no effect here.
     */
    @Override
    public void ShoppingCartGoodsTypeChanged(String goodsId, String[] option) {

    }

    @Override
    public void ShoppingCartGenOrder(String goodsId, String[] options) {

    }

    @Override
    public void ShoppingCartGoodsCheckChanged(String goodsId, int changeType, String option, String shopId) {

    }

    @Override
    public void ShoppingCartGoodsCheckChangedByShop(String shopId, int changeType) {

    }

    @Override
    public void ShoppingGoodSize(String goodsId, String size, String shopId, String option) {

    }

    /**
     * 同步购物车的信息到列表数据
     * @param shoppingCartBean
     */
    private void SyncShopCartData(ShoppingCartBean shoppingCartBean) {
        // Matching needs both the list rows and the cart goods; if either is missing, the else
        // branch sets every row's quantity to 0.
        if (mSearchComResultAdapter != null && mSearchComResultAdapter.getData() != null && shoppingCartBean != null && shoppingCartBean.getGoods() != null) {
            ArrayList<SearchGoodsBean> goodsList = mSearchComResultAdapter.getData();
            List<GoodsBean> cartGoodList = shoppingCartBean.getGoods();
            boolean find = false;
            // Each row is checked against every cart entry by goods id. A match copies the cart's
            // goods number into the row and stops the inner loop; no match sets the row to 0. For
            // example, a row whose id is in the cart with quantity 3 shows 3, and every other row
            // shows 0.
            for (int i = 0; i < goodsList.size(); i++) {
                find = false;
                for (int j = 0; j < cartGoodList.size(); j++) {
                    SearchGoodsBean goodsInfo = goodsList.get(i);
                    GoodsBean cartInfo = cartGoodList.get(j);
                    if (goodsInfo.getGoodId().equals(cartInfo.getGoods_id())) {
                        goodsInfo.setGoodsum(cartInfo.getGoods_number());
                        find = true;
                        break;
                    }
                }
                if (!find) {
                    goodsList.get(i).setGoodsum(0);
                }
            }

            // A single full redraw after all rows are updated.
            mSearchComResultAdapter.notifyDataSetChanged();
        } else {
            if (mSearchComResultAdapter != null) {
                ArrayList<SearchGoodsBean> mList = mSearchComResultAdapter.getData();
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setGoodsum(0);
                }
                mSearchComResultAdapter.notifyDataSetChanged();
            }

        }
    }


    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_search_result_com, null);
    }

    @Override
    public void findViews() {
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.can_content_view);
        left_view = (ImageView) contentView.findViewById(R.id.left_view);
        refresh = (CanRefreshLayout) contentView.findViewById(R.id.refresh);

    }

    @Override
    public void initHeader() {
        // 去掉header
        header.setVisibility(View.GONE);
    }

    @Override
    public void initContent() {
        super.initContent();
        // Shows the back arrow, whose click is set in setListener.
        left_view.setVisibility(View.VISIBLE);
        //获取参数
        Bundle bd = getArguments();
        // "type" must be present and its text must parse as a whole number, else this throws.
        mSearchType = Integer.valueOf(bd.get("type").toString());
        keyword = bd.getString("keyword");
        accurateWord = bd.getString("accurateWord");
        // The "shop_id" argument goes into the inherited id field.
        id = bd.getString("shop_id");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);

        // Only type 204 starts with preloaded rows, taken from the "goods" argument; this adapter
        // uses mode 1 and reports quantity changes back here.
        if (mSearchType == 204) {
            ArrayList<SearchGoodsBean> mNewData = (ArrayList<SearchGoodsBean>) bd.get("goods");
            mSearchComResultAdapter = new ShopGoodsAdapter(mNewData, mContext, this, 1);
            mSearchComResultAdapter.setmShoppingCartGoodsSumChangeCallBack(this);
            mRecyclerView.setAdapter(mSearchComResultAdapter);
        }

        showEmptyViewByData();

    }

    @Override
    public void setListener() {
        left_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow defers to the activity's back handling.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        // Always returns false; the fragment does no back handling of its own.
        return false;
    }

    @Override
    public void noticeCartInfoSynced() {
        // Called once the cart fragment has synced its data; copies the latest cart quantities
        // into the rows.
        SyncShopCartData(mShopCartOperateCallBack.getCartInfo());
    }

}
