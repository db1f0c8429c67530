/*
 * Shows one order type's orders as a paged list with pull-to-refresh and load-more driven by
 * CanRefreshLayout. getData fetches a page from OrderListService; the page number decides whether
 * rows replace or extend the adapter, and addViews advances mPageIndex. The list is reloaded each
 * time the fragment resumes or becomes visible. The adapter's countdown timer is started on resume
 * and cancelled on pause and destroy. Row buttons lead to order detail, a web payment page,
 * rating, buy-again or the shop page.
 */
package com.ralbelio.fragments.order;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ralbelio.adapter.RecycleAdapters.OrderListAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.net.ResponceCode;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.ShopAndGoods.OrderItemBean;
import com.ralbelio.data.VitoListRootBean;
import com.ralbelio.fragments.GoodsRateFragment;
import com.ralbelio.fragments.MainActivityFragment;
import com.ralbelio.fragments.ShopFragment;
import com.ralbelio.fragments.URLFragment;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.order.BuyAgainService;
import com.ralbelio.net.order.OrderListService;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;

public class MyOrderListFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, OrderListAdapter.OnSubViewClickListener ,View.OnClickListener{
    private CanRefreshLayout refresh;


    private RecyclerView mRecyclerView;
    private TextView mEmptyView;
    String mOrderId;

    private static int MALL_SUBMIT_PAY = 5;
    String tempSn;
    /**
     * Count of pages that returned rows. The next load-more requests mPageIndex + 1, and refresh
     * resets it to 0.
     */
    int mPageIndex = 0;
    OrderListAdapter mOrderListAdapter;
    String mOrderType;
    /**
     * Marks a page-1 load, which replaces the list, as opposed to REQUEST_TYPE_MORE, which appends
     * to it.
     */
    private static int REQUEST_TYPE_INIT = 0;
    private static int REQUEST_TYPE_MORE = 1;
    /**
     * Non-null when the host passed a "type" argument; it switches onBackPressed to popping the
     * stack.
     */
    String type;
    private static int ORDER_BUY_AGAIN = 2;

    @Override
    public void setListener() {

    }

    @Override
    public boolean onBackPressed() {
        // Pops every back-stack entry down to and including the one named after
        // MainActivityFragment, and consumes the back press.
        if (type != null) {
            getActivity().getSupportFragmentManager().popBackStackImmediate(MainActivityFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
            return true;
        }
        return false;
    }

    /**
     * The "order_type" argument is the serialized type map given by OrderListTabFragment, and its
     * "baseCode" becomes the list filter. Without that argument, the filter sent to the service is
     * null.
     */
    public void InitContent() {
        Bundle bundle = getArguments();
        type = bundle.getString("type");
        if (bundle != null && bundle.getSerializable("order_type") != null) {
            Map map = (Map) bundle.getSerializable("order_type");
            mOrderType = (String) map.get("baseCode");
        } else {
            mOrderType = null;
        }

        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);


    }

    void getData(int pageIndex, int pageSize) {

        // Page 1 always counts as an initial load. For example, refresh sets mPageIndex to 0 and
        // requests page 1 (INIT); addViews then raises mPageIndex to 1, so the next load-more asks
        // for page 2 (MORE).
        final int reqcode = pageIndex == 1 ? REQUEST_TYPE_INIT : REQUEST_TYPE_MORE;
        Call<VitoJsonTemplateBean<VitoListRootBean<OrderItemBean>>> call = null;
        call = RequestCenter.get().create(OrderListService.class).getList(mOrderType, String.valueOf(pageIndex), String.valueOf(pageSize));

        call.enqueue(new BaseCallback<VitoListRootBean<OrderItemBean>>() {
            @Override
            public void success(@NonNull VitoListRootBean<OrderItemBean> vitoListRootBean, @Nullable String msg) {

                if (reqcode == REQUEST_TYPE_INIT) {
                    if (mOrderListAdapter != null) {
                        // Clears the adapter first so that a refresh replaces old rows instead of
                        // appending to them.
                        mOrderListAdapter.clearList();
                    }
                    refresh.refreshComplete();
                    if (vitoListRootBean.getRows() != null){
                        addViews(vitoListRootBean.getRows());
                    }

                    mRecyclerView.scrollToPosition(0);

                } else if (reqcode == REQUEST_TYPE_MORE) {
                    refresh.loadMoreComplete();
                    if (vitoListRootBean.getRows() != null){
                        addViews(vitoListRootBean.getRows());
                    }
                }

                // The empty view follows the adapter's item count after each successful load.
                if (mOrderListAdapter != null && mOrderListAdapter.getItemCount() > 0)
                    mEmptyView.setVisibility(View.GONE);
                else
                    mEmptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void fail(int code, @Nullable VitoListRootBean<OrderItemBean> listRootBean, @Nullable String msg) {
                if (reqcode == REQUEST_TYPE_INIT) {
                    // The pending spinner must be stopped on failure too; otherwise the refresh
                    // layout stays busy.
                    refresh.refreshComplete();
                } else {
                    refresh.loadMoreComplete();
                }
                mEmptyView.setVisibility(View.GONE);
                RequestCenter.showErrorInfo(msg);

            }
        });

    }


    private void addViews(ArrayList<OrderItemBean> orderList) {

        // An empty page does not advance the counter, so the same page is requested again on the
        // next load-more.
        if (orderList.size() > 0) {
            mPageIndex++;
        }

        long curTime = System.currentTimeMillis();
        for (OrderItemBean orderItem : orderList) {
            long ct = 0;
            try {
                // close_time holds seconds remaining. A null or non-numeric value makes
                // Long.valueOf throw, which is treated as 0, so no deadline is set.
                ct = Long.valueOf(orderItem.getClose_time());
            } catch (NumberFormatException e) {
                ct = 0;
            }
            if (ct > 0) {
                // Converts the value to an absolute deadline in milliseconds. For example,
                // close_time "90" at time T gives close_date T + 90000.
                orderItem.close_date = curTime + 1000 * ct;
            }
        }

        if (mOrderListAdapter == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The fragment serves as both the row click listener and the sub-view listener.
            mOrderListAdapter = new OrderListAdapter(orderList, getActivity(), this,this);
            mRecyclerView.setAdapter(mOrderListAdapter);

        } else {
            mOrderListAdapter.addMoreList(orderList);
        }

    }


    @Override
    public void onLoadMore() {
        // The fetch runs one second after the gesture, posted on the refresh layout.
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
                mPageIndex = 0;
                getData(mPageIndex + 1, Comments2.PAGE_SIZE);
            }
        }, 1000);
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must be the row's OrderItemBean.
        BaseFragment nextFragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("so_id", ((OrderItemBean) v.getTag()).getSo_id());
        nextFragment.setArguments(bundle);
        replaceChildContainer(nextFragment, true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // refresh is null until findViews has run, so a visibility change that comes early is
            // ignored.
            if (refresh != null)
                refresh.autoRefresh();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (refresh != null) {
            // Reloads page 1 every time the fragment resumes, then restarts the adapter's
            // countdown refresh.
            refresh.autoRefresh();
        }
        if (mOrderListAdapter!=null){
            mOrderListAdapter.startRefreshTime();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mOrderListAdapter != null) {
            mOrderListAdapter.cancelRefreshTime();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mOrderListAdapter != null) {
            mOrderListAdapter.cancelRefreshTime();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_order_list,null);
    }

    @Override
    public void findViews() {
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.can_content_view);
        refresh = (CanRefreshLayout) contentView.findViewById(R.id.refresh);
        mEmptyView = (TextView) contentView.findViewById(R.id.tv_empty);
    }

    @Override
    public void initHeader() {
        header.setVisibility(View.GONE);
    }

    @Override
    public void initContent() {
        InitContent();
    }

    @Override
    public void onSubViewClicked(View view, Object data) {
        OrderItemBean item = (OrderItemBean)data;
        // Routes each button by its view id, and every branch acts on the row's so_id.
        if (view.getId() == R.id.gmv_goods) {
            BaseFragment nextFragment = new OrderDetailFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("so_id", item.getSo_id());
            nextFragment.setArguments(bundle);
            replaceChildContainer(nextFragment, true);
        } else if (view.getId() == R.id.ll_gopay){//支付
            toPay(item.getSo_id());

        }else if (view.getId() == R.id.tv_rate){//评价
            toRateGoods(item.getSo_id());
        }else if (view.getId() == R.id.tv_buy){//再次购买
            toBuyAgain(item.getSo_id());
        }else if (view.getId() == R.id.ll_shop){//商铺详情
            // A shop status of "1" blocks navigation and shows a not-open toast instead.
            if(item.getShopstatus() != null && item.getShopstatus().equals("1")){
                ToastShow.toastShow("该店铺暂时未开放销售哦", Toast.LENGTH_SHORT);
            }
            else {
                BaseFragment nextFragment = new ShopFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("shop_id", item.getShop_id());
                nextFragment.setArguments(bundle);
                replaceChildContainer(nextFragment, true);
            }
        }
    }


    void toBuyAgain(String orderId){
        Call call = RequestCenter.get().create(BuyAgainService.class).save(orderId);
        call.enqueue(new BaseCallback() {
            @Override
            public void success(@NonNull Object data, @Nullable String msg) {
                ToastShow.toastShow(R.string.buy_again_ok, Toast.LENGTH_SHORT);
            }

            @Override
            public void fail(int code, @Nullable Object data, @Nullable String msg) {
                // A failure callback that carries the common success code is still reported as a
                // successful buy-again.
                if (code == ResponceCode.CODE_COMMON_SUCESS){
                    ToastShow.toastShow(R.string.buy_again_ok, Toast.LENGTH_SHORT);
                }else {
                    RequestCenter.showErrorInfo(msg);

                }
            }
        });


    }

    void toRateGoods(String orderId){


        BaseFragment nextFragment = new GoodsRateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderid", orderId);
        nextFragment.setArguments(bundle);
        replaceChildContainer(nextFragment, true);
    }
    /**
     * Opens payment as a web page. For example, so_id "A1" gives
     * "ecs/order/ecsPayOrder/payOrderSWpay.htm?so_id=A1&paytype=SMK". The arguments returnType
     * "order" and payType "SHOP" go to URLFragment, which is pushed under the name "URLFragment".
     */
    void toPay(String So_id) {
        tempSn = So_id;
        mOrderId = So_id;
        String fragmentname = "URLFragment";
        String url_newPay = "ecs/order/ecsPayOrder/payOrderSWpay.htm?so_id="+ So_id+"&paytype=SMK";

        //给URLFragment传递参数
        BaseFragment nextFragment;
        nextFragment = new URLFragment();

        Bundle bundle = new Bundle();
        bundle.putString("BaseUrl", url_newPay);
        bundle.putString("returnType","order");
        bundle.putString("so_id",mOrderId);
        bundle.putString("payType","SHOP");
        nextFragment.setArguments(bundle);
        replaceChildContainer(nextFragment, fragmentname);
    }



}
