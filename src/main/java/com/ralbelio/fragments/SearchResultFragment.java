/*
 * Shows goods or shop search results in one refreshable list, switching between three adapters by
 * search type. initContent reads the type, spinner position, keyword and exact word from the
 * arguments, and for types 200, 201 or 204 it shows the preloaded "goods" or "shop" list. Refresh
 * sets pageId to 1 and load-more raises it. doRefreshOrLoadMore then hands results to
 * dealResultForShop or dealResultForGoos, which set the type to 201 or 200, replace or extend the
 * list, and finish through showLoadingOverView. Item clicks use the type and the view tag's row
 * index to open a goods or shop page.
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
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ralbelio.adapter.RecycleAdapters.SearchComResultAdapter;
import com.ralbelio.adapter.RecycleAdapters.SearchGoodsResultAdapter;
import com.ralbelio.adapter.RecycleAdapters.SearchShopResultAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.SearchResult.SearchGoodsBean;
import com.ralbelio.data.SearchResult.SearchPageBean;
import com.ralbelio.data.SearchResult.SearchShopBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.property.R;

import java.util.ArrayList;

/**
 * Acts as its own refresh, load-more and item click listener.
 */
public class SearchResultFragment extends SearchBarFragment implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener, View.OnClickListener {

    private RecyclerView mRecyclerView;
    private CanRefreshLayout refresh;
    private SearchComResultAdapter mSearchComResultAdapter;
    private SearchShopResultAdapter mSearchShopResultAdapter;
    private SearchGoodsResultAdapter mSearchGoodsResultAdapter;
    /**
     * Current page number: 1 after a refresh or clear, raised by load-more and lowered again when
     * a request above page 1 fails.
     */
    private int pageId = 1;
    private int searchSize = 10;
    /**
     * Search type code: 200 for goods and 201 for shops after a result; 202, 203 and 205 are read
     * only in the empty-data checks, and 204 only there and in initContent.
     */
    private int mSearchType = 1;
    /**
     * Goods rows from the arguments or from the last page-1 goods result; onClick indexes into
     * this list for type 200.
     */
    private ArrayList<SearchGoodsBean> mGoodsBeenList = new ArrayList<>();
    /**
     * Shop rows from the arguments or from the last page-1 shop result; onClick indexes into this
     * list for type 201.
     */
    private ArrayList<SearchShopBean> mShopBeanList = new ArrayList<>();

    /**
     * Same routing as onClick, without the log line.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mSearchType == 200) {
                String goodsId = mGoodsBeenList.get(Integer.valueOf(v.getTag().toString())).getGoodId();
                Fragment f = new GoodsInfoFragment();
                Bundle b = new Bundle();
                b.putString("goods_id", goodsId);
                f.setArguments(b);
                replaceChildContainer(f, true);
            }

            if (mSearchType == 201) {
                String shopId = mShopBeanList.get(Integer.valueOf(v.getTag().toString())).getShopId();
                Fragment f = new ShopFragment();
                Bundle b = new Bundle();
                b.putString("shop_id", shopId);
                f.setArguments(b);
                replaceChildContainer(f, true);
            }
        }
    };

    public SearchResultFragment() {

    }


    @Override
    public void initContent() {
        super.initContent();
        //获取参数
        Bundle bd = getArguments();
        // "type" must be present and its text must parse as a whole number, else this throws.
        mSearchType = Integer.valueOf(bd.get("type").toString());
        // Restores the search bar's spinner to the position passed in.
        mSpinner.setSelection(bd.getInt("spinner"));
        keyword = bd.getString("keyword");
        accurateWord = bd.getString("accurateWord");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);

        // Types 200 and 204 both read preloaded goods from "goods" but use different adapters;
        // type 201 reads shops from "shop".
        if (mSearchType == 200) {
            mGoodsBeenList = bd.getParcelableArrayList("goods");
            mSearchGoodsResultAdapter = new SearchGoodsResultAdapter(mGoodsBeenList, getActivity(), this);
            mRecyclerView.setAdapter(mSearchGoodsResultAdapter);

        } else if (mSearchType == 201) {
            mShopBeanList = bd.getParcelableArrayList("shop");
            mSearchShopResultAdapter = new SearchShopResultAdapter(mShopBeanList, getActivity(), this);
            mRecyclerView.setAdapter(mSearchShopResultAdapter);
        } else if (mSearchType == 204) {
            mGoodsBeenList = bd.getParcelableArrayList("goods");
            mSearchComResultAdapter = new SearchComResultAdapter(mGoodsBeenList, getActivity(), this);
            mRecyclerView.setAdapter(mSearchComResultAdapter);
        }


        // Hides the empty notice only when the list matching the type has rows: shops for 201 or
        // 203, goods for 200, 202, 204 or 205. For example, type 201 with an empty shop list shows
        // the notice.
        if ((mSearchType == 201 || mSearchType == 203)
                && mShopBeanList != null && mShopBeanList.size() > 0) {
            contentView.findViewById(R.id.tv_no_data).setVisibility(View.GONE);
        } else if ((mSearchType == 200 || mSearchType == 202)
                && mGoodsBeenList != null && mGoodsBeenList.size() > 0) {
            contentView.findViewById(R.id.tv_no_data).setVisibility(View.GONE);
        } else if ((mSearchType == 204 || mSearchType == 205)
                && mGoodsBeenList != null && mGoodsBeenList.size() > 0) {
            contentView.findViewById(R.id.tv_no_data).setVisibility(View.GONE);
        } else {
            contentView.findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
        }


    }


    @Override
    public void onLoadMore() {

        // Posted to the refresh layout's queue, so the page change and request run after the
        // listener call returns.
        refresh.post(new Runnable() {
            @Override
            public void run() {
                // E.g. page 1 becomes 2; the deal methods append that page's result.
                pageId++;
                doRefreshOrLoadMore();
            }
        });
    }

    @Override
    public void onRefresh() {
        refresh.post(new Runnable() {
            @Override
            public void run() {
                pageId = 1;
                doRefreshOrLoadMore();
            }
        });
    }

    private void doRefreshOrLoadMore() {
        // This inherited overload takes the page size before the page number; the shop and goods
        // callbacks mirror each other, and whichever one reports back decides the type.
        doRefreshOrLoadMore(searchSize, pageId, new BaseCallback<SearchPageBean<SearchShopBean>>() {
            @Override
            public void success(@NonNull SearchPageBean<SearchShopBean> bean, @Nullable String msg) {
                dealResultForShop(bean);
                showLoadingOverView();
            }

            @Override
            public void fail(int errorCode, @Nullable SearchPageBean<SearchShopBean> data, @Nullable String msg) {
                // Keeps pageId at the last page that loaded, so the next load-more retries the
                // failed one.
                if (pageId > 1) pageId--;
                showLoadingOverView();
                RequestCenter.showErrorInfo(msg);
            }
        }, new BaseCallback<SearchPageBean<SearchGoodsBean>>() {
            @Override
            public void success(@NonNull SearchPageBean<SearchGoodsBean> bean, @Nullable String msg) {
                dealResultForGoos(bean);
                showLoadingOverView();

            }

            @Override
            public void fail(int errorCode, @Nullable SearchPageBean<SearchGoodsBean> data, @Nullable String msg) {
                if (pageId > 1) pageId--;
                showLoadingOverView();
                RequestCenter.showErrorInfo(msg);
            }
        });
    }

    /**
     * Clears both loading indicators and the wait dialog, then sets the empty notice; after a
     * success the type is 200 or 201, so only those two branches can hide it.
     */
    private void showLoadingOverView() {
        refresh.loadMoreComplete();
        refresh.refreshComplete();
        hideWaitDialog();
        if ((mSearchType == 201 || mSearchType == 203)
                && mShopBeanList != null && mShopBeanList.size() > 0) {
            contentView.findViewById(R.id.tv_no_data).setVisibility(View.GONE);
        } else if ((mSearchType == 200 || mSearchType == 202)
                && mGoodsBeenList != null && mGoodsBeenList.size() > 0) {
            contentView.findViewById(R.id.tv_no_data).setVisibility(View.GONE);
        } else {
            contentView.findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
        }
    }

    private void dealResultForShop(SearchPageBean<SearchShopBean> bean) {
        // A shop result switches to type 201, so clicks index into the shop list.
        mSearchType = 201;
        if (pageId == 1) {//刷新
            // Page 1 replaces the shop list with the list just received.
            mShopBeanList = bean.getSearchResultList();
            if (mSearchShopResultAdapter == null) {
                mSearchShopResultAdapter = new SearchShopResultAdapter(mShopBeanList, getActivity(), this);
                mRecyclerView.setAdapter(mSearchShopResultAdapter);
            } else {
                // Re-attaching is needed because the recycler may still show the goods adapter
                // from an earlier type.
                mRecyclerView.setAdapter(mSearchShopResultAdapter);
                mSearchShopResultAdapter.setData(mShopBeanList);
            }
            mSearchShopResultAdapter.notifyDataSetChanged();
            // A null or empty first page gets a no-results toast.
            if (mShopBeanList == null || mShopBeanList.isEmpty()) {
                ToastShow.toastShow(R.string.search_no_data, Toast.LENGTH_SHORT);
            }
        } else {
            // A later page that arrives before any adapter exists starts one over the current
            // list, then appends.
            if (mSearchShopResultAdapter == null) {
                mSearchShopResultAdapter = new SearchShopResultAdapter(mShopBeanList, getActivity(), this);
                mRecyclerView.setAdapter(mSearchShopResultAdapter);
            }
            mSearchShopResultAdapter.addMoreList(bean.getSearchResultList());
            // Scrolls to the last row after appending; e.g. 10 rows plus 4 new ones lands on
            // position 13.
            mRecyclerView.scrollToPosition(mSearchShopResultAdapter.getItemCount() - 1);
            // An empty later page shows a no-more-data toast.
            if (bean.getSearchResultList() == null || bean.getSearchResultList().isEmpty()) {
                ToastShow.toastShow(R.string.datanfo_nomore, Toast.LENGTH_SHORT);
            }
        }
    }

    private void dealResultForGoos(SearchPageBean<SearchGoodsBean> bean) {
        // Goods counterpart of dealResultForShop, switching to type 200 and the goods adapter with
        // the same page-1 and later-page handling.
        mSearchType = 200;
        if (pageId == 1) {
            mGoodsBeenList = bean.getSearchResultList();
            if (mSearchGoodsResultAdapter == null) {
                mSearchGoodsResultAdapter = new SearchGoodsResultAdapter(mGoodsBeenList, getActivity(), this);
                mRecyclerView.setAdapter(mSearchGoodsResultAdapter);
            } else {
                mRecyclerView.setAdapter(mSearchGoodsResultAdapter);
                mSearchGoodsResultAdapter.setData(mGoodsBeenList);
            }
            mSearchGoodsResultAdapter.notifyDataSetChanged();
            if (mGoodsBeenList == null || mGoodsBeenList.isEmpty()) {
                ToastShow.toastShow(R.string.search_no_data, Toast.LENGTH_SHORT);
            }
        } else {
            if (mSearchGoodsResultAdapter == null) {
                mSearchGoodsResultAdapter = new SearchGoodsResultAdapter(mGoodsBeenList, getActivity(), this);
                mRecyclerView.setAdapter(mSearchGoodsResultAdapter);
            }
            mSearchGoodsResultAdapter.addMoreList(bean.getSearchResultList());
            mRecyclerView.scrollToPosition(mSearchGoodsResultAdapter.getItemCount() - 1);
            if (bean.getSearchResultList() == null || bean.getSearchResultList().size() <= 0) {
                ToastShow.toastShow(R.string.datanfo_nomore, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    protected void clearSearchResult() {
        // Empties both lists in place and restarts paging from page 1.
        if (mGoodsBeenList != null) {
            mGoodsBeenList.clear();
        }
        if (mShopBeanList != null) {
            mShopBeanList.clear();
        }
        pageId = 1;
    }

    @Override
    public void setListener() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClick(View v) {
        Log.d("qh", "onclick item " + v.getTag());
        // The tag holds the row position as text. It indexes the goods list for type 200 or the
        // shop list for type 201, and the id found is passed on under "goods_id" or "shop_id".
        if (mSearchType == 200) {
            String goodsId = mGoodsBeenList.get(Integer.valueOf(v.getTag().toString())).getGoodId();
            Fragment f = new GoodsInfoFragment();
            Bundle b = new Bundle();
            b.putString("goods_id", goodsId);
            f.setArguments(b);
            replaceChildContainer(f, true);
        }

        if (mSearchType == 201) {
            String shopId = mShopBeanList.get(Integer.valueOf(v.getTag().toString())).getShopId();
            Fragment f = new ShopFragment();
            Bundle b = new Bundle();
            b.putString("shop_id", shopId);
            f.setArguments(b);
            replaceChildContainer(f, true);
        }
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_search_result, null);
    }

    @Override
    public void findViews() {
        // Lets the base class find its own views before this class finds the list and the refresh
        // layout.
        super.findViews();
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.can_content_view);
        refresh = (CanRefreshLayout) contentView.findViewById(R.id.refresh);
    }

    @Override
    public void initHeader() {
        // Keeps the header and sets its title, unlike the combined-result fragment, which hides
        // it.
        header.setTitle("搜索结果");
    }
}
