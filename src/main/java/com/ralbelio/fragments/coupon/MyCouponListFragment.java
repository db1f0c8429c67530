/*
 * Paged list of goods rates for one shop, filtered by a goodsPoint value derived from the
 * order_type argument. initContent loads page 1. Pull-to-refresh resets to page 1, and load-more
 * asks for mPageIndex + 1, both after a 1 s delay. A successful reply records its page, and
 * initRates either replaces the adapter or appends to it.
 */
package com.ralbelio.fragments.coupon;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ralbelio.adapter.EvalAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.ShopAndGoods.GoodsRateBean;
import com.ralbelio.data.VitoListRootBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.GoodRateService;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;

import java.util.ArrayList;

public class MyCouponListFragment extends BaseFragment implements CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    private RecyclerView mRecyclerView;
    private RecyclerView mImageRecycleView;
    private CanRefreshLayout refresh;
    private LinearLayout mGuessLayout;
    private String mOrderType;
    private TextView tv_empty;
    /**
     * Last page that loaded successfully; pages are 1-based, and 0 means none yet or a refresh is
     * in progress.
     */
    private int mPageIndex = 0;
    /**
     * Sent as the filter; it stays 0 when order_type is missing or is not "1", "2" or "3".
     */
    private int goodsPoint;
    private String shopId;

    /**
     * pageIndex is final so the callback can store it after the reply arrives.
     */
    void getData(final int pageIndex, int pageSize) {
        RequestCenter
                .get()
                .create(GoodRateService.class)
                .get(shopId,String.valueOf(pageIndex), String.valueOf(pageSize), String.valueOf(goodsPoint))
                .enqueue(new BaseCallback<VitoListRootBean<GoodsRateBean>>() {
                    @Override
                    public void success(@NonNull VitoListRootBean<GoodsRateBean> response, @Nullable String msg) {
                        refresh.refreshComplete();
                        // Recorded only on success, so a failed load-more asks for the same page
                        // again next time.
                        mPageIndex = pageIndex;
                        initRates(response);
                    }

                    @Override
                    public void fail(int code, @Nullable VitoListRootBean<GoodsRateBean> response, @Nullable String msg) {
                        // Both indicators are ended because this callback does not know whether a
                        // refresh or a load-more started it; msg is shown only when non-empty.
                        refresh.refreshComplete();
                        refresh.loadMoreComplete();
                        if (!TextUtils.isEmpty(msg))
                            ToastShow.toastShort(msg);
                    }
                });
    }


    /**
     * The first page builds a new adapter from its rows and replaces the current one; a later page
     * is appended to it.
     */
    public void initRates(VitoListRootBean<GoodsRateBean> response) {
        refresh.loadMoreComplete();
        // After page 1 loads, load-more requests 2, and those rows are appended. Page 1 from the
        // first load or a refresh replaces the adapter, and so does a later page when no adapter
        // is set.
        if (mPageIndex > 1 && mRecyclerView.getAdapter() != null) {
            ((EvalAdapter) mRecyclerView.getAdapter()).addData(response.getRows());
            mRecyclerView.getAdapter().notifyDataSetChanged();
            return;
        }

        ArrayList<GoodsRateBean> rates = response.getRows();
        EvalAdapter evalAdapter= new EvalAdapter(rates, getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mRecyclerView.setAdapter(evalAdapter);

    }

    @Override
    public void onLoadMore() {
        // The request is posted 1 * 1000 = 1000 ms later on the refresh layout.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData(mPageIndex + 1, Comments2.PAGE_SIZE);
            }
        }, 1 * 1000);
    }


    @Override
    public void onRefresh() {
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting before the request means that, if it fails, mPageIndex stays 0 and the
                // next load-more asks for page 1.
                mPageIndex = 0;
                getData(mPageIndex + 1, Comments2.PAGE_SIZE);
            }
        }, 1 * 1000);
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_order_list, null);
    }

    @Override
    public void initHeader() {
    }

    @Override
    public void findViews() {
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.can_content_view);
        mImageRecycleView = (RecyclerView) contentView.findViewById(R.id.gird_view_nearby);
        refresh = (CanRefreshLayout) contentView.findViewById(R.id.refresh);
        mGuessLayout = (LinearLayout) contentView.findViewById(R.id.ll_guess);
        tv_empty = (TextView) contentView.findViewById(R.id.tv_empty);
    }

    @Override
    public void initContent() {
        tv_empty.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        Bundle bundle = getArguments();

        // A String is Serializable, so the getSerializable check passes for the string that
        // CouponListTabFragment puts there.
        if (bundle != null && bundle.getSerializable("order_type") != null) {
            // shopId is set only in this branch; otherwise a null shopId is sent.
            shopId = bundle.getString("shopId");
            mOrderType = bundle.getString("order_type");
            // Mapping: "0" gives 0, "1" gives 5, "2" gives 3 and "3" gives 1.
            if (mOrderType.equals("0")) {
                goodsPoint = 0;
            }
            if (mOrderType.equals("1")) {
                goodsPoint = 5;
            }
            if (mOrderType.equals("2")) {
                goodsPoint = 3;
            }
            if (mOrderType.equals("3")) {
                goodsPoint = 1;
            }
        } else {
            mOrderType = null;
        }
        // The initial load runs before the refresh listeners are attached.
        getData(1, Comments2.PAGE_SIZE);

        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setListener() {

    }


}
