/*
 * Shows one shop's ratings for one grade as a paged list with pull to refresh and load more.
 * initContent turns the order_type argument into goodsPoint and requests page 1, and getData sends
 * shopId, page, page size and goodsPoint to GoodRateService. The first successful page builds a
 * new adapter in initRates, later pages are appended to it, and mPageIndex records the last page
 * that returned data. Refresh and load-more gestures wait 1000 ms and then call getData with page
 * 1 or with mPageIndex + 1.
 */
package com.ralbelio.fragments.evaluate;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ralbelio.adapter.EvalAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.data.ShopAndGoods.GoodsRateBean;
import com.ralbelio.data.VitoListRootBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.GoodRateService;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;

import java.util.ArrayList;

public class MyEvalListFragment extends BaseFragment implements CanRefreshLayout.OnLoadMoreListener,
        CanRefreshLayout.OnRefreshListener {

    private RecyclerView mRecyclerView;
    private RecyclerView mImageRecycleView;
    private CanRefreshLayout refresh;
    /**
     * Last page successfully loaded; 0 means none yet, so the next load-more asks for page 1.
     */
    int mPageIndex = 0;
    String mOrderType;
    String shopId;
    private LinearLayout mGuessLayout;
    private TextView tv_empty;
    /**
     * Sent as the fourth request parameter; when no order_type argument is given it keeps its
     * default of 0.
     */
    int goodsPoint;

    void getData(final int page, final int pageSize) {
        RequestCenter.get().create(GoodRateService.class)
                .get(shopId, String.valueOf(page), String.valueOf(pageSize),String.valueOf(goodsPoint))
                .enqueue(new BaseCallback<VitoListRootBean<GoodsRateBean>>() {
                    @Override
                    public void success(@NonNull VitoListRootBean<GoodsRateBean> response, @Nullable String responseString) {
                        // Cleared on every reply, so the refresh spinner stops even when the reply
                        // belongs to a later page.
                        refresh.refreshComplete();
                        // Appending only applies to later pages when a list already exists. Page
                        // 1, or any page that arrives before an adapter is set, falls through to
                        // initRates and replaces the list.
                        if (page > 1 && mRecyclerView.getAdapter() != null) {
                            refresh.loadMoreComplete();
                            // An empty later page leaves mPageIndex unchanged, so the next
                            // load-more asks for that same page again; after pages 1 and 2, an
                            // empty page 3 keeps mPageIndex at 2.
                            if (response.getRows() != null && response.getRows().size() > 0) {
                                mPageIndex = page;
                                ((EvalAdapter) mRecyclerView.getAdapter()).addData(response.getRows());
                                mRecyclerView.getAdapter().notifyDataSetChanged();
                            }
                            return;
                        }
                        mPageIndex = page;
                        initRates(response);
                    }

                    @Override
                    public void fail(int errorCode, @Nullable VitoListRootBean<GoodsRateBean> response, @Nullable String errorMsg) {
                        refresh.refreshComplete();
                        refresh.loadMoreComplete();
                        // The empty text is shown only when nothing has been loaded yet; a failed
                        // later page keeps the rows already on screen.
                        if (mRecyclerView.getAdapter() == null) {
                            tv_empty.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * The first page replaces the adapter; later pages are appended in getData.
     */
    public void initRates(VitoListRootBean<GoodsRateBean> data) {
        refresh.loadMoreComplete();
        ArrayList<GoodsRateBean> rows = data.getRows();
        EvalAdapter adapter=new EvalAdapter(rows, getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Setting a new adapter discards every row shown before, which is how a refresh replaces
        // the whole list.
        mRecyclerView.setAdapter(adapter);
    }
    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_order_list, null);
    }

    @Override
    public void findViews() {
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.can_content_view);
        mImageRecycleView=(RecyclerView)contentView.findViewById(R.id.gird_view_nearby) ;
        refresh = (CanRefreshLayout) contentView.findViewById(R.id.refresh);
        mGuessLayout=(LinearLayout) contentView.findViewById(R.id.ll_guess);
        tv_empty =(TextView) contentView.findViewById(R.id.tv_empty);
    }

    @Override
    public void initHeader() {
        header.setVisibility(View.GONE);
    }
    @Override
    public void initContent() {

        // Hidden on each setup; only the failure path of getData shows it again.
        tv_empty.setVisibility(View.GONE);

        // The layout manager is set before any adapter arrives, since RecyclerView needs one to
        // lay out rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        Bundle bundle = getArguments();
        // The value was stored with putString, and getSerializable returns the same String, so
        // this only checks that the key is present.
        if (bundle != null && bundle.getSerializable("order_type") != null) {
            shopId = bundle.getString("shopId");
            mOrderType =bundle.getString("order_type") ;
            // Maps the tab index to a point value: "0" to 0, "1" to 5, "2" to 3 and "3" to 1. Any
            // other string leaves goodsPoint at its previous value.
            if (mOrderType.equals("0")){
                goodsPoint=0;
            }
            if (mOrderType.equals("1")){
                goodsPoint=5;
            }
            if (mOrderType.equals("2")){
                goodsPoint=3;
            }
            if (mOrderType.equals("3")){
                goodsPoint=1;
            }
        } else {
            mOrderType = null;
        }
        // Always starts at page 1, whether or not an order_type was given.
        getData(1, Comments2.PAGE_SIZE);
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
    }

    @Override
    public void setListener() {

    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onLoadMore() {
        // The page number is read when the delayed task runs, so it uses mPageIndex as it stands
        // after the 1000 ms wait.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData(mPageIndex + 1, Comments2.PAGE_SIZE);
            }
        }, 1000);
    }

    @Override
    public void onRefresh() {
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting to 0 makes the request ask for page 1, which goes through initRates
                // and rebuilds the list.
                mPageIndex = 0;
                getData(mPageIndex + 1, Comments2.PAGE_SIZE);
            }
        }, 1000);
    }
}
