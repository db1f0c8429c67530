/*
 * Shows the items of one order that can be sent for service, fetched by order number, and sends
 * each row's actions to a submit screen or a history screen. The list is fetched again on every
 * resume and on refreashPage. The first non-empty response builds the adapter, registers this
 * fragment as its callback, and sets up the RecyclerView. Later responses only swap the adapter's
 * rows. Row actions arrive through the ServiceGoodsCallBack methods, and each one pushes a child
 * fragment that receives the chosen bean under "orderInfo".
 */
package com.ralbelio.fragments.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.ralbelio.adapter.RecycleAdapters.ServiceGoodsAdapter;
import com.ralbelio.adapter.VitoSpaceItemDecoration;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.data.ShopAndGoods.ServiceListBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.RefundGoodListService;
import com.ralbelio.property.R;

import java.util.ArrayList;
import java.util.List;

public class ServiceSelectFragment extends BaseFragment implements ServiceGoodsAdapter.ServiceGoodsCallBack{
    private static int GET_SERVICE_LIST = 0;
    private static int CANCEL_SERVICE = 1;

    private RecyclerView mRecyclerView;
    String mOrderId;
    ServiceGoodsAdapter mServiceGoodsAdapter;

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on each resume means that coming back to this page from a pushed child screen
        // shows the current server state.
        getServiceData();
    }

    @Override
    public void refreashPage() {
        super.refreashPage();
        getServiceData();
    }

    /**
     * 获取退货列表
     */
    private void getServiceData() {
        // Both callbacks hide the wait dialog, so it closes whether the request succeeds or fails.
        showWaitDialog();
        RequestCenter.get().create(RefundGoodListService.class).query(mOrderId)
                .enqueue(new BaseCallback<List<ServiceListBean>>() {
                    @Override
                    public void success(@NonNull List<ServiceListBean> responseData, @Nullable String msg) {
                        hideWaitDialog();
                        initViews(responseData);
                    }

                    @Override
                    public void fail(int errCode, @Nullable List<ServiceListBean> responseData, @Nullable String msg) {
                        hideWaitDialog();
                        RequestCenter.showErrorInfo(msg);
                    }
                });
    }

    /**
     * 初始化数据
     */
    void initViews(List<ServiceListBean> orderdata) {
        // A null or empty response clears any rows from an earlier load.
        if(orderdata == null || orderdata.size() == 0){
            // When no adapter exists yet, an empty first response creates nothing and the list
            // stays blank.
            if(mServiceGoodsAdapter != null) {
                mServiceGoodsAdapter.setData(new ArrayList());
                mServiceGoodsAdapter.notifyDataSetChanged();
            }
        }else{
            // The adapter, layout manager and item decoration are set up only once, because
            // RecyclerView keeps every decoration added and repeated calls would stack dividers.
            if(mServiceGoodsAdapter == null) {
                // This fragment receives row actions through setServiceGoodsCallBack on the next
                // line, not through the third constructor argument, which is null.
                mServiceGoodsAdapter = new ServiceGoodsAdapter(orderdata, mContext, null);
                mServiceGoodsAdapter.setServiceGoodsCallBack(this);
                mRecyclerView.setAdapter(mServiceGoodsAdapter);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL, false));
                mRecyclerView.addItemDecoration(new VitoSpaceItemDecoration(R.color.content_cutoff_color, 2));
            } else {
                // Later loads keep the existing adapter and only replace its rows.
                mServiceGoodsAdapter.setData((ArrayList) orderdata);
                mServiceGoodsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 申请退货操作
     */
    @Override
    public void serviceGoOperate(ServiceListBean bean) {
        ServiceCommitFragment fragment = new ServiceCommitFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderInfo", bean);
        fragment.setArguments(bundle);
        replaceChildContainer(fragment, true);
    }

    /**
     * 退货状态查看
     */
    @Override
    public void serviceViewStep(ServiceListBean bean) {
        ServiceStepFragment fragment = new ServiceStepFragment();
        Bundle bundle = new Bundle();
        // ServiceStepFragment reads this same "orderInfo" key back as a ServiceListBean and uses
        // its so_id and uu_id.
        bundle.putSerializable("orderInfo", bean);
        fragment.setArguments(bundle);
        replaceChildContainer(fragment, true);
    }

    @Override
    public void serviceCancel(ServiceListBean bean) {

    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_service_select, null);
    }

    @Override
    public void findViews() {
        // can_content_view is the list that initViews fills.
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.can_content_view);
    }

    @Override
    public void initHeader() {
        header.setTitle(R.string.service_tittle);
    }

    @Override
    public void initContent() {
        // getServiceData sends this "orderNo" argument as its query, so the fragment must be
        // created with that argument set.
        mOrderId = getArguments().getString("orderNo");
    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public void InitContent() {

    }
}
