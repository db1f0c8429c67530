/*
 * Shows a paged list of news items for one department and opens a tapped item in a web-page
 * fragment. initContent wires the refresh layout's listeners to this fragment, builds the adapter
 * over the shared proBean list, reads the "deptid" argument and requests page 1. Pull-to-refresh
 * resets mPageIndex to 1, and load-more increments it; both go through getElegantData. The state
 * string passed along ("refresh" or "lomore") decides whether the returned rows replace or extend
 * proBean and which message an empty reply produces. A failed load-more steps the page number back
 * so the same page is requested next time.
 */
package com.ralbelio.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.ralbelio.action.Action;
import com.ralbelio.action.ActionParser;
import com.ralbelio.adapter.HomeProMoreAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.PropertyElegant;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.GetHomeMenuService;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 物业风采更多
 */

public class PropertyRecommendMoreFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {

    /**
     * Empty-state text; isData shows it only when a refresh returns no rows, and a reply that has
     * rows hides it again.
     */
    TextView mNoDataView;

    SmartRefreshLayout mSmartRefreshLayout;

    RecyclerView mRecyclerView;

    /**
     * Backing list shared with the adapter. The item click handler indexes into it by the clicked
     * view's tag, so its order must match the adapter positions.
     */
    private ArrayList<PropertyElegant.DataBean.RowsBean> proBean = new ArrayList<>();
    HomeProMoreAdapter homeProAdapter;

    private static final String PROACTIVITY = "proActivity";
    private static final String REFRESH = "refresh";
    private static final String LOMORE = "lomore";
    /**
     * 1-based page number sent with every request. onRefresh sets it to 1, onLoadMore increments
     * it before requesting, and fail() decrements it when a load-more fails.
     */
    private int mPageIndex = 1;
    /**
     * Filled from the "deptid" argument in initContent and sent with every page request;
     * Bundle.getString returns null if the key is absent.
     */
    String deptid = "";

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_track_list, null);
    }

    @Override
    public void findViews() {
        mNoDataView = (TextView) contentView.findViewById(R.id.tv_empty);
        mSmartRefreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.refresh);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.can_content_view);
    }

    @Override
    public void initHeader() {
        header.setTitle("物业风采");
    }

    @Override
    public void initContent() {
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSmartRefreshLayout.setOnRefreshListener(this);
        initRecycle();
        // The arguments are read before the first request because that request sends deptid.
        Bundle bundle = getArguments();
        if (bundle != null) {
            deptid = bundle.getString("deptid");
        }
        // The first load uses REFRESH so that an empty reply shows the empty view rather than only
        // the "no more" toast.
        getElegantData(PROACTIVITY, deptid, REFRESH, Comments2.PAGE_SIZE, mPageIndex);

    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    private void initRecycle() {
        // The listener reads v.getTag() as an int position into proBean, so the adapter must tag
        // each item view with its index. It builds a Fragment action that opens URLFragment in the
        // "rootfragcontent" container, passing the item's content path, picture path and title for
        // display and sharing.
        homeProAdapter = new HomeProMoreAdapter(proBean, mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Action action = new Action();
                action.setmActionType("Fragment");
                action.setContentName("rootfragcontent");
                action.setFragmentName("com.ralbelio.fragments.URLFragment");
                HashMap<String, String> par = new HashMap<>();
                par.put("BaseUrl", proBean.get((int) v.getTag()).getNewsContentPath());
                par.put("Type", "wuyefcl");
                par.put("isShareId", "newsId");
                par.put("shareType", "pro");
                par.put("title", "物业风采");
                par.put("blurBitmap", proBean.get((int) v.getTag()).getNewsPicPath());
                par.put("content", proBean.get((int) v.getTag()).getNewsTitle());
                action.setmParameters(par);
                ActionParser.getInstance().parseAction((Activity) mContext, action, true);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(homeProAdapter);
    }

    /**
     * state is final because the callback reads it; together with mPageIndex it selects how the
     * reply is merged. type is always PROACTIVITY here, and pageSize comes from
     * Comments2.PAGE_SIZE.
     */
    private void getElegantData(String type, String deptId, final String state,
                                int pageSize, int page) {
        RequestCenter.get().create(GetHomeMenuService.class)
                .getElegant(type, deptId, pageSize, page).enqueue(new CommonCallback<PropertyElegant>() {
            @Override
            public void success(@NonNull PropertyElegant data, @Nullable String msg) {
                // Both indicators are stopped whichever state started the request, so one callback
                // serves refresh and load-more alike.
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
                // A null body, null data, null rows or an empty row list all fall through to
                // isData, which reacts according to state.
                if (data != null) {
                    if (data.getData() != null && data.getData().getRows() != null
                            && !data.getData().getRows().isEmpty()) {
                        mNoDataView.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        List<PropertyElegant.DataBean.RowsBean> rows = data.getData().getRows();
                        // Only a non-empty row list reaches this point.
                        initElegantData(rows, state);
                    } else {
                        isData(state);
                    }
                } else {
                    isData(state);
                }

            }

            // On failure the indicators stop and rows already shown are kept. A failed load-more
            // steps mPageIndex back so the same page is requested again.
            @Override
            public void fail(int code, @Nullable PropertyElegant data, @Nullable String msg) {
                Log.i(TAG, String.valueOf(msg));
                if (LOMORE.equals(state)) {
                    mPageIndex--;
                }
                mSmartRefreshLayout.finishLoadMore();
                mSmartRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * On REFRESH it hides the list, shows the empty view and toasts "no data". On LOMORE it only
     * toasts "no more data", so rows already loaded stay visible. Any other state does nothing.
     */
    private void isData(String state) {
        switch (state) {
            case REFRESH:
                mRecyclerView.setVisibility(View.GONE);
                mNoDataView.setVisibility(View.VISIBLE);
                ToastShow.toastShort(getResources().getString(R.string.datainfo_nodata));
                break;
            case LOMORE:
                //无更多数据
                ToastShow.toastShort(getResources().getString(R.string.datanfo_nomore));
                break;
        }
    }

    /**
     * REFRESH clears proBean before appending, and LOMORE appends. For example, a first page of 10
     * rows followed by a second page of 10 leaves 20 items. The same list is handed back to the
     * adapter and then redrawn in full.
     */
    private void initElegantData(List<PropertyElegant.DataBean.RowsBean> list, String state) {
        if (list == null) {
            return;
        }
        if (state.equals(REFRESH)) {
            proBean.clear();
        }
        proBean.addAll(list);
        homeProAdapter.setData(proBean);
        homeProAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page change and the request run in a runnable posted to the layout's view, not
        // directly inside the callback.
        mSmartRefreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                // The increment happens before the request so that the new page is fetched; fail()
                // undoes it if the request fails.
                mPageIndex++;
                getElegantData(PROACTIVITY, deptid, LOMORE, Comments2.PAGE_SIZE, mPageIndex);
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mSmartRefreshLayout.getLayout().post(new Runnable() {
            @Override
            public void run() {
                // The page is reset and the adapter emptied before the request. initElegantData
                // also clears proBean, because the state is REFRESH.
                mPageIndex = 1;
                if (homeProAdapter != null) {
                    homeProAdapter.clearData();
                }
                getElegantData(PROACTIVITY, deptid, REFRESH, Comments2.PAGE_SIZE, mPageIndex);
            }
        });
    }
}
