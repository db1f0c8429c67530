/*
 * Shows one paginated list of neighbourhood topics for the type and community passed in the
 * arguments, using a CanRefreshLayout around a RecyclerView. Pull-to-refresh and load-more each
 * post getData one second later. getData's callback resets the busy flags, clears or appends rows
 * through addViews, and shows or hides the empty view. mPageIndex counts pages already loaded and
 * is shared by both paths: refresh resets it to 0, and each non-empty page increments it. A local
 * broadcast and every onResume call autoRefresh, and tapping a row opens BBSDetailFragment, whose
 * returned like result is written back into that row.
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
import com.ralbelio.adapter.RecycleAdapters.BBSListAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.data.VitoListRootBean;
import com.ralbelio.data.bbs.BBSListData;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.bbs.BBSListService;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;

import java.util.ArrayList;

public class BBSListFragment extends BaseFragment implements
        CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener,
        View.OnClickListener {
    /**
     * getData picks the type from the requested page: page 1 is INIT, which replaces the list, and
     * any other page is MORE, which appends to it.
     */
    private static final int REQUEST_TYPE_INIT = 0;
    private static final int REQUEST_TYPE_MORE = 1;

    private RecyclerView mRecyclerView;

    private int mPageIndex = 0;
    private String mType;
    private String mCommunityId;

    private TextView mEmptyView;
    private CanRefreshLayout refresh;
    private BBSListAdapter mBBSListAdapter;

    /**
     * These two flags keep refresh and load-more from fetching at the same time. Each listener
     * sets its own flag and posts a request only when the other flag is clear. Both flags are
     * reset when a response arrives, whether it succeeds or fails.
     */
    private boolean isLoadMore = false;     // 是否正在加载更多
    private boolean isRefresh = false;      //是否正在刷新页面

    //点赞和图标互动
    private int mPosition;

    //创建话题完成时候的广播事件
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * BBSReviewListFragment registers for the same action string, so one broadcast reaches every
     * attached instance of either fragment.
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
                    // The fragment refreshes only when the extra "action_create" equals "success";
                    // any other value, or no extra, is ignored.
                    if ("success".equals(intent.getStringExtra("action_create"))) {
                        refresh.autoRefresh();
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter(ACTION_REFRESH);
        // The receiver is registered on attach and removed in onDetach, so it fires only while the
        // fragment is attached.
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
        // This list is shown under BBSTabFragment's header, so its own header is hidden.
        header.setVisibility(View.GONE);
    }

    @Override
    public void initContent() {
        Bundle arguments = getArguments();
        // getArguments() is used without a null check, so arguments must be set. BBSTabFragment
        // supplies "type" and "communityId", and an empty type string goes to the request
        // unchanged.
        mType = arguments.getString("type");
        mCommunityId = arguments.getString("communityId");
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back from a detail page reloads page 1 and scrolls
        // to the top.
        refresh.autoRefresh();  // 自动刷新
    }

    void getData(int pageIndex, int pageSize) {
        // Example: a refresh calls getData(1, size), which gives INIT. After one non-empty page
        // mPageIndex is 1, so load-more calls getData(2, size), which gives MORE.
        final int reqcode = pageIndex == 1 ? REQUEST_TYPE_INIT : REQUEST_TYPE_MORE;
        RequestCenter.get().create(BBSListService.class)
                .getList(mType, mCommunityId, String.valueOf(pageIndex), String.valueOf(pageSize))
                .enqueue(new BaseCallback<VitoListRootBean<BBSListData>>() {
                    @Override
                    public void success(@NonNull VitoListRootBean<BBSListData> bean, @Nullable String message) {
                        isLoadMore = false;
                        isRefresh = false;
                        if (reqcode == REQUEST_TYPE_INIT) {
                            // On refresh the old rows are dropped first, so addViews refills the
                            // existing adapter through addMoreList instead of appending to stale
                            // rows.
                            if (mBBSListAdapter != null) {
                                mBBSListAdapter.clearList();
                            }
                            refresh.refreshComplete();
                            if (bean != null && bean.getRows() != null) {
                                addViews(bean.getRows());
                            }
                            mRecyclerView.scrollToPosition(0);
                        } else if (reqcode == REQUEST_TYPE_MORE) {
                            refresh.loadMoreComplete();
                            if (bean.getRows() != null) {
                                addViews(bean.getRows());
                            }
                        }
                        // A null adapter means rows were never delivered, and it counts as empty,
                        // so the empty view is shown.
                        if (mBBSListAdapter != null && mBBSListAdapter.getItemCount() > 0) {
                            mEmptyView.setVisibility(View.GONE);
                        } else {
                            mEmptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void fail(int code, @Nullable VitoListRootBean<BBSListData> bean, @Nullable String message) {
                        isLoadMore = false;
                        isRefresh = false;
                        refresh.loadMoreComplete();
                        refresh.refreshComplete();
                        // On failure the empty view is hidden and the rows already shown stay as
                        // they were; only the error message is displayed.
                        mEmptyView.setVisibility(View.GONE);
                        RequestCenter.showErrorInfo(message);
                    }
                });
    }

    private void addViews(ArrayList<BBSListData> list) {
        ArrayList<BBSListData> rows = list;
        // mPageIndex advances only for a non-empty page. An empty load-more leaves it unchanged,
        // so the next load-more asks for the same page number again.
        if (rows.size() > 0) {
            mPageIndex++;
        }
        // The first delivered list, even an empty one, creates the layout manager and adapter
        // once. Later pages, including page 1 after clearList, go through addMoreList.
        if (mBBSListAdapter == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));  //listview

            // Two listeners are given to the adapter: this fragment, whose onClick writes like
            // changes back, and this inline one, which opens the detail page with the extra
            // "discuss" flag. Both read the row's BBSListData from the view tag.
            mBBSListAdapter = new BBSListAdapter(rows, getActivity(), this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击整条item进入话题详情
                    BaseFragment detailFragment = new BBSDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bbsId", ((BBSListData) v.getTag()).getBbsId());
                    bundle.putString("discuss", "isDiscuss");
                    detailFragment.setArguments(bundle);
                    replaceChildContainer(detailFragment, true);
                }
            });

            mBBSListAdapter.setIsFirst(true);
            mRecyclerView.setAdapter(mBBSListAdapter);
        } else {
            mBBSListAdapter.addMoreList(rows);
        }
    }


    @Override
    public void onLoadMore() {
        isLoadMore = true;
        if (!isRefresh) {
            // The request runs on the refresh view one second later; the busy flag set above stays
            // true until the response arrives.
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
                    // The reset happens inside the delayed task, so page 1 is requested and the
                    // first non-empty response sets mPageIndex back to 1.
                    mPageIndex = 0;
                    getData(mPageIndex + 1, Comments2.PAGE_SIZE);
                }
            }, 1000);
        }
    }

    @Override
    public void onClick(View v) {
        // The row's adapter position is later passed to notifyItemChanged. The back listener reads
        // this field when the result arrives.
        mPosition = mRecyclerView.getChildAdapterPosition(v);
        // 进入二级详情页面
        final View clickView = v;
        BaseFragment detailFragment = new BBSDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bbsId", ((BBSListData) v.getTag()).getBbsId());
        detailFragment.setArguments(bundle);
        detailFragment.setCustomFragmentBackListener(0, new ICustomFragmentBackListener() {
            @Override
            public void OnFragmentBackDataEvent(int requestCode, int resultCode, Object data) {
                /**
                 * 获取从详情页中返回点赞是否成功的返回标记，标记格式为：是否点赞(1，0) + “_” + 点赞数(currentZanNum)
                 */
                String likeResult = (String) data;
                // Null or empty data means the like state did not change, and the row is left
                // alone. Example: "1_12" sets isLike to "1" and the thumbs count to 12, and only
                // that row is redrawn.
                if (likeResult != null && !likeResult.isEmpty()) {
                    String[] s = likeResult.split("_");
                    BBSListData bbs = ((BBSListData) clickView.getTag());
                    bbs.setIsLike(s[0]);
                    bbs.setThumbsNumber(Integer.parseInt(s[1]));
                    mBBSListAdapter.notifyItemChanged(mPosition);

                }
            }
        });
        replaceChildContainer(detailFragment, true);
    }

    @Override
    public void refreashPage() {
        super.refreashPage();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
