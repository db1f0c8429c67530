/*
 * Shows the user's browsed-shop history as a paged list with pull-to-refresh and load-more, and
 * opens a shop page when a row is tapped. Each onResume calls refreashPage, which starts an auto
 * refresh that restarts at page 1 through onRefresh. onLoadMore requests the page after
 * mPageIndex. getData's callback ends both animations and shows the empty view or no-more toast
 * for an empty reply. Otherwise it builds the adapter on the first non-empty page and appends
 * later pages to it.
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
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralbelio.adapter.MyTrackShopAdapter;
import com.ralbelio.base.bean.VitoListJsonTempBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.MyTrackShopBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.MyTrackService;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;

import java.util.ArrayList;

/**
 * 我的足迹-店铺界面
 */
public class TrackShopFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private TextView mTextEmpty;
    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Last page that returned rows, 0 before any. Load-more requests the next page, and only a
     * reply with rows advances this value.
     */
    private int mPageIndex = 0;//当前页码

    /**
     * Created on the first non-empty page and never reset here; a refresh clears and refills it.
     */
    private MyTrackShopAdapter mMyTrackShopAdapter;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_track_list, null);
    }

    @Override
    public void findViews() {
        mTextEmpty = (TextView) contentView.findViewById(R.id.tv_empty);
        mSmartRefreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.refresh);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.can_content_view);

    }

    @Override
    public void initHeader() {
        // This page shows no header.
        header.setVisibility(View.GONE);
    }

    @Override
    public void refreashPage() {
        super.refreashPage();
        // 自动刷新
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        // 作为足迹页的子页，refreashPage 不会被调用，在这里加载
        super.onResume();
        refreashPage();
    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void initContent() {

        // Both listeners must be set, or neither autoRefresh nor the load-more gesture reaches
        // onRefresh and onLoadMore.
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * 获取我的足迹
     *
     * @param pageIndex
     * @param onRefreshStr <p>刷新的类型</p>
     */
    private void getData(final int pageIndex, int pageSize, final String onRefreshStr) {
        // pageIndex is 1-based. onRefreshStr must be "onRefresh" or "onLoadMore" and never null,
        // since a switch on a null String throws.
        Log.e(TAG, "getData");

        RequestCenter.get().create(MyTrackService.class).queryShop(String.valueOf(pageSize), String.valueOf(pageIndex)).enqueue(new BaseCallback<VitoListJsonTempBean<MyTrackShopBean>>(){

            @Override
            public void success(@NonNull VitoListJsonTempBean<MyTrackShopBean> bean, @Nullable String msg) {
                Log.e(TAG, "success");
                mSmartRefreshLayout.finishLoadMore();//结束加载更多
                mSmartRefreshLayout.finishRefresh();//结束刷新
                // A null body or an empty row list shows the toast for the action type, and any other type shows none.
                if (bean == null || bean.getRows() == null || bean.getRows().isEmpty()) {
                    switch (onRefreshStr) {
                        case "onRefresh":
                            // Only a refresh shows the empty view, because it has just cleared the
                            // adapter; an empty load-more keeps the earlier rows.
                            mTextEmpty.setVisibility(View.VISIBLE);
                            ToastShow.toastShort(getResources().getString(R.string.datainfo_nodata));
                            break;
                        case "onLoadMore":
                            ToastShow.toastShort(getResources().getString(R.string.datanfo_nomore));
                            break;
                    }
                } else {
                    ArrayList<MyTrackShopBean> arrayList = bean.getRows();
                    if (arrayList != null && arrayList.size() > 0) {
                        // Example: after page 2 loaded, a load-more requests 3, and only a reply
                        // with rows stores 3 here.
                        mPageIndex = pageIndex;
                        mTextEmpty.setVisibility(View.GONE);
                        // The first non-empty page builds and attaches the adapter with its layout
                        // manager. Later pages, including those after a refresh, are appended.
                        if (mMyTrackShopAdapter == null) {

                            mMyTrackShopAdapter = new MyTrackShopAdapter(arrayList, mContext, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The row's tag must be its Integer position, or the cast and
                                    // unboxing throw.
                                    int position = (int) view.getTag();
                                    Fragment mShopFragment = new ShopFragment();
                                    Bundle bundle = new Bundle();
                                    // The shop id is read from the adapter item at click time and
                                    // passed under "shop_id".
                                    bundle.putSerializable("shop_id", mMyTrackShopAdapter.getItem(position).getShopid());
                                    mShopFragment.setArguments(bundle);
                                    replaceChildContainer(mShopFragment, true);
                                }
                            });
                            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                            mRecyclerView.setAdapter(mMyTrackShopAdapter);
                        } else {
                            mMyTrackShopAdapter.addData(arrayList);
                            mMyTrackShopAdapter.notifyDataSetChanged();
                        }

                    }
                }
            }

            @Override
            public void fail(int statusCode, @Nullable VitoListJsonTempBean<MyTrackShopBean> errorBean, @Nullable String errorMessage) {
                Log.e(TAG, "fail");
                // Failure leaves mPageIndex and the rows untouched, so the same page is retried on
                // the next gesture.
                mSmartRefreshLayout.finishLoadMore(false);//结束加载更多
                mSmartRefreshLayout.finishRefresh(false);//结束刷新
            }
        });

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Posted so it runs on the UI thread after the listener returns. Resetting mPageIndex to 0
        // makes the request ask for page 1, and the old rows are gone even if it fails.
        mSmartRefreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                mPageIndex = 0;
                if (mMyTrackShopAdapter != null) {
                    mMyTrackShopAdapter.clearData();
                }
                getData(mPageIndex + 1, Comments2.PAGE_SIZE, "onRefresh");
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mSmartRefreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                // Asks for mPageIndex + 1, e.g. page 3 after page 2 loaded.
                getData(mPageIndex + 1, Comments2.PAGE_SIZE, "onLoadMore");
            }
        });
    }
}
