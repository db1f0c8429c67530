/*
 * Shows a paged list of order messages inside a pull-to-refresh layout and opens an order detail
 * screen when an item is tapped. A refresh resets mPageIndex to 1, empties the current adapter and
 * requests the first page; a load-more raises mPageIndex and appends the next page to the same
 * adapter. Each request carries a request code that the shared callback in queryMessage uses to
 * decide whether the rows replace the adapter or are appended. After most successful replies the
 * list and the no-data text swap visibility according to how many items the adapter holds.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ralbelio.adapter.RecycleAdapters.OrderMessageAdapter;
import com.ralbelio.base.FragmentFactory;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.OrderMessageBean;
import com.ralbelio.data.VitoListRootBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.order.OrderMsgListService;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;

/**
 * 快递物流
 */

public class OrderMessageListFragment extends BaseFragment implements CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Request codes are passed into queryMessage and captured by its callback;
     * GET_ORDER_MESSAGE_LIST changes no data and only runs the visibility switch.
     */
    private static final int GET_ORDER_MESSAGE_LIST = 1001;
    private static final int ON_REFRESH = 1002;
    private static final int ON_LOAD_MORE = 1003;

    private RecyclerView mRecyclerView;
    private TextView mNoDataView;
    private CanRefreshLayout refresh;

    private OrderMessageAdapter mAdapter;

    /**
     * One-based page number shared by refresh and load-more. Example: with page 2 shown, load-more
     * asks for page 3; if that request fails, fail steps it back to 2, so the next load-more asks
     * for page 3 again.
     */
    int mPageIndex = 1;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_order_message_list, null);
    }

    @Override
    public void findViews() {
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.can_content_view);
        mNoDataView = (TextView) contentView.findViewById(R.id.tv_no_data);
        refresh = (CanRefreshLayout) contentView.findViewById(R.id.refresh);
    }

    @Override
    public void initHeader() {
        header.setVisibility(View.VISIBLE);
    }

    @Override
    public void initContent() {

        Bundle bundle = getArguments();
        // getArguments must be set. Only the value "no" hides the header; a missing or different
        // value leaves it visible as initHeader made it.
        String hasTitle = bundle.getString("hasTitle");
        if (hasTitle != null && hasTitle.equals("no")) {
            header.setVisibility(View.GONE);
        }

        header.setTitle("快递物流");

        // Both listeners are registered before autoRefresh so that the first load goes through
        // onRefresh.
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
        refresh.autoRefresh();
    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /*分页请求订单消息*/
    private void queryMessage(int pageRowNum, int pageIndex, final int reqCode) {
        // Page size and page index are sent as strings together with the fixed "android" value;
        // the reply is handled asynchronously by the callback below.
        RequestCenter.get().create(OrderMsgListService.class).getList(String.valueOf(pageRowNum),
                String.valueOf(pageIndex), "android").enqueue(new BaseCallback<VitoListRootBean<OrderMessageBean>>() {
            @Override
            public void success(@NonNull VitoListRootBean<OrderMessageBean> bean, @Nullable String userData) {
                switch (reqCode) {
                    case GET_ORDER_MESSAGE_LIST:
                        break;
                    case ON_REFRESH:
                        // An empty page skips to the list/no-data visibility switch at the end of
                        // this method.
                        if (bean == null || bean.getRows() == null || bean.getRows().size() == 0) {
                            refresh.refreshComplete();
                            break;
                        }
                        // A refresh with rows builds a new adapter that holds only this page. The
                        // fragment itself is passed in, and onClick expects each clicked view to
                        // carry its adapter position as an Integer tag.
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                        mAdapter = new OrderMessageAdapter(bean.getRows(), mContext, OrderMessageListFragment.this);
                        mRecyclerView.setAdapter(mAdapter);
                        refresh.refreshComplete();
                        break;
                    case ON_LOAD_MORE:
                        if (bean == null || bean.getRows() == null || bean.getRows().size() == 0) {
                            ToastShow.toastShow(R.string.datanfo_nomore, Toast.LENGTH_SHORT);
                            refresh.loadMoreComplete();
                            // Returning here skips the visibility switch below, so an empty extra
                            // page leaves the list exactly as it was.
                            return;
                        }
                        // After appending, the list scrolls to the last item. Example: 20 rows
                        // plus 20 new ones gives 40 items, so it scrolls to position 39.
                        mAdapter.addMoreList(bean.getRows());
                        mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
                        refresh.loadMoreComplete();
                        break;
                }

                // A null adapter means no refresh has returned rows yet. A refresh that came back
                // empty after clearData leaves zero items, and both cases show the no-data text.
                if (mAdapter == null || mAdapter.getItemCount() <= 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    mNoDataView.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mNoDataView.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(int code, @Nullable VitoListRootBean<OrderMessageBean> bean, @Nullable String userData) {
                // The failure path stops the indicators, steps a failed load-more back, and
                // toasts the returned message when there is one.
                refresh.refreshComplete();
                refresh.loadMoreComplete();
                if (reqCode == ON_LOAD_MORE) mPageIndex--;
                if (!TextUtils.isEmpty(userData)) {
                    ToastShow.toastShort(userData);
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        mPageIndex++;
        queryMessage(Comments2.PAGE_SIZE, mPageIndex, ON_LOAD_MORE);
    }

    @Override
    public void onRefresh() {
        // The reset and the request run from the layout's message queue, after the current refresh
        // callback has returned.
        refresh.post(new Runnable() {
            @Override
            public void run() {
                mPageIndex = 1;
                // Old rows are cleared before the request, so the list is empty while the new
                // first page is loading.
                if (mAdapter != null) {
                    mAdapter.clearData();
                    mAdapter.notifyDataSetChanged();
                }
                queryMessage(Comments2.PAGE_SIZE, mPageIndex, ON_REFRESH);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int positon = (int) v.getTag();
        OrderMessageBean bean = mAdapter.getItem(positon);
        String so_id = bean.getSo_id();
        // The detail fragment is created by package and class name through the factory, and it
        // receives the tapped message's so_id as its "so_id" argument.
        Fragment fragment = FragmentFactory.getInstance().createFragment("com.ralbelio.fragments.order", "OrderDetailFragment");
        Bundle args = new Bundle();
        args.putString("so_id", so_id);
        fragment.setArguments(args);
        replaceChildContainer(fragment, new boolean[]{true});
    }
}
