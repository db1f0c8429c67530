/*
 * Lists topics that are under review, page by page, using the same refresh and load-more flow as
 * the topic list. Both gestures post getData one second later, guarded by the isRefresh and
 * isLoadMore pair. The callback clears or appends rows through addViews and shows or hides the
 * empty view, and mPageIndex counts the non-empty pages loaded so far. The list reloads on every
 * resume, on refreashPage and on a local broadcast, and tapping a row opens BBSDetailFragment for
 * that row's bbsId.
 */
package com.ralbelio.fragments.sharebbs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ralbelio.adapter.RecycleAdapters.BBSReviewListAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.data.VitoListRootBean;
import com.ralbelio.data.bbs.BBSReviewListData;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.bbs.BBSReviewListService;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;

import java.util.ArrayList;

public class BBSReviewListFragment extends BaseFragment implements
        CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener,
        View.OnClickListener {
    /**
     * getData picks the type from the page number: page 1 is INIT, which clears and refills the
     * list, and any other page is MORE, which appends to it.
     */
    private static final int REQUEST_TYPE_INIT = 0;
    private static final int REQUEST_TYPE_MORE = 1;

    private RecyclerView mRecyclerView;

    private int mPageIndex = 0;
    private String mType;
    private String mCommunityId;

    private TextView mEmptyView;
    private CanRefreshLayout refresh;
    private BBSReviewListAdapter mBBSReviewListAdapter;

    /**
     * Each gesture sets its own flag and fetches only when the other flag is clear. Both flags go
     * back to false on any response, success or failure.
     */
    private boolean isLoadMore = false;     // 是否正在加载更多
    private boolean isRefresh = false;      //是否正在刷新页面

    //创建话题完成时候的广播事件
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * The topic list listens for the same string, so a single broadcast refreshes every attached
     * instance of both fragments.
     */
    public static final String ACTION_REFRESH = "action_refresh";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


        //接收创建
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ACTION_REFRESH.equals(intent.getAction())) {
                    // Only an "action_create" extra equal to "success" triggers a refresh; any
                    // other broadcast with this action is ignored.
                    if ("success".equals(intent.getStringExtra("action_create"))) {
                        refresh.autoRefresh();
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter(ACTION_REFRESH);
        // The receiver is registered on attach and unregistered in onDetach, so refreshes come
        // only while the fragment is attached.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mBroadcastReceiver, intentFilter);

    }


    @Override
    public void onDetach() {
        super.onDetach();
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiver);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);

    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_bbs_list, null);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void findViews() {
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.can_content_view);
        refresh = (CanRefreshLayout) contentView.findViewById(R.id.refresh);
        mEmptyView = (TextView) contentView.findViewById(R.id.tv_empty);
    }

    @Override
    public void initHeader() {
        // Unlike the topic list, this page keeps its own header and sets its title.
        header.setTitle("审核中的话题");
    }

    @Override
    public void initContent() {
        Bundle arguments = getArguments();
        // type and communityId are read here, and the arguments must not be null, but the request
        // below sends only the page number and page size.
        mType = arguments.getString("type");
        mCommunityId = arguments.getString("communityId");
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1.
        refresh.autoRefresh();  // 自动刷新
    }

    void getData(int pageIndex, int pageSize) {
        // Example: a refresh asks for page 1, which gives INIT. After one non-empty page
        // mPageIndex is 1, so the next load-more asks for page 2, which gives MORE.
        final int reqcode = pageIndex == 1 ? REQUEST_TYPE_INIT : REQUEST_TYPE_MORE;
        RequestCenter.get().create(BBSReviewListService.class)
                .getList(String.valueOf(pageIndex), String.valueOf(pageSize))
                .enqueue(new BaseCallback<VitoListRootBean<BBSReviewListData>>() {
                    @Override
                    public void success(@NonNull VitoListRootBean<BBSReviewListData> bean, @Nullable String message) {
                        isLoadMore = false;
                        isRefresh = false;
                        if (reqcode == REQUEST_TYPE_INIT) {
                            // The old rows are cleared first so that refreshed page 1 replaces the
                            // list instead of being appended to it.
                            if (mBBSReviewListAdapter != null) {
                                mBBSReviewListAdapter.clearList();
                            }
                            refresh.refreshComplete();
                            if (bean!=null&&bean.getRows()!=null){
                                addViews(bean.getRows());
                            }
                            mRecyclerView.scrollToPosition(0);
                        } else if (reqcode == REQUEST_TYPE_MORE) {
                            refresh.loadMoreComplete();
                            if (bean.getRows() != null) {
                                addViews(bean.getRows());
                            }
                        }
                        // If rows never arrived the adapter is still null, which counts as empty,
                        // so the empty view is shown.
                        if (mBBSReviewListAdapter!=null&&mBBSReviewListAdapter.getItemCount()>0){
                            mEmptyView.setVisibility(View.GONE);
                        }else {
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void fail(int code, @Nullable VitoListRootBean<BBSReviewListData> bean, @Nullable String message) {
                        isLoadMore=false;
                        isRefresh=false;
                        refresh.loadMoreComplete();
                        refresh.refreshComplete();
                        // After a failure the empty view is hidden, any rows already shown stay,
                        // and only the error message is shown.
                        mEmptyView.setVisibility(View.GONE);
                        RequestCenter.showErrorInfo(message);
                    }
                });
    }

    private void addViews(ArrayList<BBSReviewListData> list) {
        ArrayList<BBSReviewListData> rows = list;
        // The page counter moves only when rows came back, so after an empty page the next
        // load-more requests the same page again.
        if (rows.size() > 0) {
            mPageIndex++;
        }
        if (mBBSReviewListAdapter == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));  //listview

            // This fragment is one listener given to the adapter; the second listener passed here
            // has an empty body.
            mBBSReviewListAdapter = new BBSReviewListAdapter(rows, getActivity(), this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            mRecyclerView.setAdapter(mBBSReviewListAdapter);
        } else {
            mBBSReviewListAdapter.addMoreList(rows);
        }
    }


    @Override
    public void onLoadMore() {
        isLoadMore = true;
        if (!isRefresh) {
            // The fetch runs one second later on the refresh view's handler; isLoadMore stays true
            // until the response arrives.
            refresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getData(mPageIndex + 1, Comments2.PAGE_SIZE);
                }
            }, 1000);
        }
    }


    @Override
    public void onRefresh() {
        isRefresh = true;
        if (!isLoadMore) {
            refresh.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The counter is reset inside the delayed task, so the request is for page 1
                    // and a non-empty response brings it back to 1.
                    mPageIndex = 0;
                    getData(mPageIndex + 1, Comments2.PAGE_SIZE);
                }
            }, 1000);
        }
    }

    @Override
    public void onClick(View v) {
        // 进入二级详情页面
        BaseFragment detailFragment = new BBSDetailFragment();
        Bundle bundle = new Bundle();
        // The row's BBSReviewListData comes from the view tag. No result listener is set, so
        // nothing is written back when the detail page returns.
        bundle.putSerializable("bbsId", ((BBSReviewListData) v.getTag()).getBbsId());
        detailFragment.setArguments(bundle);
        replaceChildContainer(detailFragment, true);
    }

    @Override
    public void refreashPage() {
        super.refreashPage();
            // After the base class's work, page 1 is reloaded through the same refresh path.
            refresh.autoRefresh();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
