/*
 * Lists coupons of one status in a pull-to-refresh list, and the status comes from the arguments.
 * initContent requests the first page. Load-more and refresh each wait one second before calling
 * getData, with mPageIndex zero-based and the server page at mPageIndex + 1. Results land in
 * initCoupons, which builds the adapter when there is none and otherwise appends to it. Tapping a
 * coupon either opens its shop or posts an event asking to move to the first page.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ralbelio.action.Action;
import com.ralbelio.adapter.MyCouponAdapterone;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.MyCouponBean;
import com.ralbelio.data.VitoListRootBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.GetCouponListService;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 列出各种券的列表
 */
public class MyCouponListFragment extends BaseFragment implements CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener {

    /**
     * 券状态
     */
    String    mStatusArg;
    /**
     * Set only for the arguments "0", "1" or "2"; any other value leaves it null.
     */
    String status;
    RecyclerView mRecyclerView;
    TextView   tv_empty;
    int        mPageIndex = 0;
    CanRefreshLayout refresh;
    private MyCouponAdapterone adapter;


    /**
     * Sends status, page number and page size as string parameters. On failure, the page index is
     * stepped back unless it is already 0, and both progress states end.
     */
    void getData(int pageno, int amount) {


        Map<String, String> parms = new HashMap<>();
        parms.put("status", String.valueOf(status));
        parms.put("pageNo", String.valueOf(pageno));
        parms.put("pageSize", String.valueOf(amount));
        RequestCenter.get().create(GetCouponListService.class)
                .getData(parms)
                .enqueue(new BaseCallback<VitoListRootBean<MyCouponBean>>() {
                    @Override
                    public void success(@NonNull VitoListRootBean<MyCouponBean> mode, @Nullable String msg) {
                        // Only the refresh state is ended here, and initCoupons ends the load-more
                        // state, so whichever gesture started the request has its indicator
                        // stopped.
                        refresh.refreshComplete();
                        initCoupons(mode);
                    }

                    @Override
                    public void fail(int errorCode, @Nullable VitoListRootBean<MyCouponBean> model,
                                     @Nullable String errorMsg) {
                        if (mPageIndex > 0) mPageIndex--;
                        refresh.refreshComplete();
                        refresh.loadMoreComplete();
                        if (errorMsg != null) {
                            ToastShow.toastShow(errorMsg, Toast.LENGTH_LONG);
                        }
                    }
                });

    }

    public void initCoupons(VitoListRootBean<MyCouponBean> mode) {
        refresh.loadMoreComplete();
        ArrayList<MyCouponBean> data = mode.getRows();

        // An empty page shows "no more data" and returns, keeping whatever adapter is already
        // attached.
        if (data == null || data.size() <= 0) {
            ToastShow.toastShow(getResources().getString(R.string.datanfo_nomore), Toast.LENGTH_LONG);
            return;
        }

        // A null adapter means a first load or a refresh, so a new adapter is built and set.
        // Otherwise the page is appended to the existing adapter.
        if (adapter == null) {
            adapter = new MyCouponAdapterone(data, getContext(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The tag holds the row position as an Integer. A coupon of type "0" opens its
                    // shop, and any other type posts a "MoveToFirstPage" action on the default
                    // EventBus.
                    int pos = (Integer) v.getTag();
                    MyCouponBean bean = adapter.getItem(pos);
                    if (bean.getUctype().equals("0")) {
                        Fragment mfragment = new ShopFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("shop_id", bean.getShopid());
                        mfragment.setArguments(bundle);
                        replaceChildContainer(mfragment);
                    } else {
                        Action action = new Action();
                        action.setmActionType("MoveToFirstPage");
                        EventBus.getDefault().post(action);
                    }
                }
            });
            mRecyclerView.setAdapter(adapter);
        } else {
            adapter.addData(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The index is raised inside the delayed task, so from 0 the request is for page
                // 2.
                mPageIndex++;
                getData(mPageIndex + 1, Comments2.PAGE_SIZE);
            }
        }, 1000);
    }

    @Override
    public void onRefresh() {
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                //刷新，加载首页数据
                if (adapter != null) {
                    // Dropping the adapter makes the next non-empty response build a fresh one,
                    // which replaces the old list instead of appending to it.
                    adapter = null;
                }
                mPageIndex = 0;
                getData(mPageIndex + 1, Comments2.PAGE_SIZE);
            }
        }, 1000);
    }


    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_order_list, null);
    }

    @Override
    public void findViews() {
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.can_content_view);
        refresh = (CanRefreshLayout) contentView.findViewById(R.id.refresh);
        tv_empty = (TextView) contentView.findViewById(R.id.tv_empty);
    }

    @Override
    public void initHeader() {
        header.setVisibility(View.GONE);
    }

    @Override
    public void initContent() {
        tv_empty.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //获取传过来的值
        Bundle mBundle = getArguments();
        // The key is checked with getSerializable, then the value is read as a String. A missing
        // bundle or key leaves mStatusArg and status null.
        if (mBundle != null && mBundle.getSerializable("status") != null) {
            mStatusArg = mBundle.getString("status");
            if (mStatusArg.equals("0")) {
                status = "0";
            }
            if (mStatusArg.equals("1")) {
                status = "1";
            }
            if (mStatusArg.equals("2")) {
                status = "2";
            }
        } else {
            mStatusArg = null;
        }
        // The first page is requested directly, before the refresh listeners are registered.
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

}
