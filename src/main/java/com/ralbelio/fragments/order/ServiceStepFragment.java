/*
 * Lists the service requests already made for one order item, fetched by the item's so_id and
 * uu_id, and opens the status page for a tapped row. initContent sets a vertical layout manager,
 * hides the rl_tip area of the shared layout, and reads the ServiceListBean passed under
 * "orderInfo". The list is fetched again on each resume. The first non-empty response creates the
 * adapter with onItemClickListener and a divider, and later responses replace its rows. A click
 * reads the row position from the view's tag and pushes ServiceStatusFragment with that item.
 */
package com.ralbelio.fragments.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.ralbelio.adapter.RecycleAdapters.ServiceItemAdapter;
import com.ralbelio.adapter.VitoSpaceItemDecoration;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.Util;
import com.ralbelio.data.ShopAndGoods.ServiceItemBean;
import com.ralbelio.data.ShopAndGoods.ServiceListBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.RefundListService;
import com.ralbelio.property.R;

import java.util.ArrayList;
import java.util.List;

public class ServiceStepFragment extends BaseFragment{

    private RecyclerView mRecyclerView;
    ServiceListBean mServiceListBean;
    ServiceItemAdapter mServiceItemAdapter;

    @Override
    public void onResume() {
        super.onResume();
        // Fetching on each resume means that coming back from the status page shows the list as
        // the server now has it.
        getServiceData();
    }

    /**
     * 获取退货列表
     */
    private void getServiceData() {
        showWaitDialog();
        // Both ids come from mServiceListBean, so initContent must already have read it from the
        // arguments.
        RequestCenter.get().create(RefundListService.class).getList(mServiceListBean.getSo_id(),mServiceListBean.getUu_id())
                .enqueue( new BaseCallback<List<ServiceItemBean>>() {
            @Override
            public void success(@NonNull List<ServiceItemBean> responseData, @Nullable String msg) {
                hideWaitDialog();
                initViews(responseData);
            }

            @Override
            public void fail(int errCode, @Nullable List<ServiceItemBean> responseData, @Nullable String msg) {
                hideWaitDialog();
                RequestCenter.showErrorInfo(msg);
            }
        });
    }

    /**
     * 初始化数据
     */
    void initViews(List<ServiceItemBean> orderdata){
        // A null or empty response leaves the adapter and any rows shown as they are.
        if(orderdata == null || orderdata.size() == 0){

        }else{
            if(mServiceItemAdapter == null){
                // The adapter is created once with the click listener, and the divider is added
                // only here so repeated loads do not stack it.
                mServiceItemAdapter = new ServiceItemAdapter( (ArrayList) orderdata, mContext,onItemClickListener);
                mRecyclerView.setAdapter(mServiceItemAdapter);
                // The divider height is 2 dp converted to pixels for the screen density.
                mRecyclerView.addItemDecoration(new VitoSpaceItemDecoration(R.color.content_cutoff_color,
                        Util.dpToPx(getResources(),2)));
            }else{
                mServiceItemAdapter.setData((ArrayList) orderdata);
                mServiceItemAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public View getContentView() {
        // This reuses the list layout of ServiceSelectFragment, and initContent hides its rl_tip
        // part.
        return LayoutInflater.from(mContext).inflate(R.layout.fg_service_select, null);
    }

    @Override
    public void findViews() {
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.can_content_view);
    }

    @Override
    public void initHeader() {
        header.setTitle(R.string.service_step_tittle);
    }

    @Override
    public void initContent() {
        // The layout manager is set here, before any adapter is attached in initViews.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL, false));
        contentView.findViewById(R.id.rl_tip).setVisibility(View.GONE);
        mServiceListBean =  (ServiceListBean) getArguments().getSerializable("orderInfo");
    }

    @Override
    public void setListener() {

    }

    android.view.View.OnClickListener  onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view's tag holds the row position as an Integer, and that position
            // selects the item from the adapter.
            Integer position = (Integer) v.getTag();
            ServiceItemBean bean = mServiceItemAdapter.getItem(position);
            ServiceStatusFragment fragment = new ServiceStatusFragment();
            Bundle bundle = new Bundle();
            // ServiceStatusFragment reads this "orderInfo" key as a ServiceItemBean and uses its
            // od_id.
            bundle.putSerializable("orderInfo", bean);
            fragment.setArguments(bundle);
            replaceChildContainer(fragment, true);
        }
    };

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
