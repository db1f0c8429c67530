/*
 * Loads the status history of one order, identified by the "so_id" argument, and shows each status
 * entry as an inflated row stacked in a vertical container. initContent starts the request, a
 * successful reply is passed to initViews, and a failure shows the server message through
 * RequestCenter.
 */
package com.ralbelio.fragments;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ViewFindUtils;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.order.OrderStatusService;
import com.ralbelio.property.R;

import java.util.ArrayList;
import java.util.Map;

public class OrderStatusFragment extends BaseFragment {
    private LinearLayout mStatusLayout;

    /**
     * Rows are appended in list order and are never cleared, so calling this twice would show each
     * entry twice. Only the first row uses talk_bubble0 and every later row uses talk_bubble1.
     * Each map is read by the keys "action", "time" and "action_des", and an empty list adds
     * nothing.
     */
    private void initViews(@NonNull ArrayList<Map<String, String>> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            Map<String, String> map = dataList.get(i);
            LinearLayout layout = (LinearLayout) View.inflate(getActivity(), R.layout.view_order_status, null);
            LinearLayout statusLayout = (LinearLayout) ViewFindUtils.find(layout, R.id.ll_status);
            if (i == 0) {
                statusLayout.setBackgroundResource(R.drawable.talk_bubble0);
            } else {
                statusLayout.setBackgroundResource(R.drawable.talk_bubble1);
            }
            //显示action
            TextView tvAction = (TextView) ViewFindUtils.find(layout, R.id.tv_status);
            tvAction.setText(map.get("action"));
            //显示日期
            TextView tvDate = (TextView) ViewFindUtils.find(layout, R.id.tv_date);
            tvDate.setText(map.get("time"));
            //显示详情
            TextView tvDetail = (TextView) ViewFindUtils.find(layout, R.id.tv_detail);
            tvDetail.setText(map.get("action_des"));
            mStatusLayout.addView(layout);
        }
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_order_status, null);
    }

    @Override
    public void findViews() {
        // R.id.ll_status also exists inside each row layout. Here it is looked up in the
        // fragment's content view, while initViews looks it up inside each inflated row.
        mStatusLayout = (LinearLayout) contentView.findViewById(R.id.ll_status);
    }

    @Override
    public void initHeader() {
        header.setTitle(R.string.order_status_tittle);
    }

    @Override
    public void initContent() {
        //订单号，网络获取订单，然后显示在页面上
        String mOrder_id = getArguments().getString("so_id");

        /*网络获取数据*/
        RequestCenter.get().create(OrderStatusService.class).query(mOrder_id).enqueue(new BaseCallback<ArrayList<Map<String, String>>>() {
            @Override
            public void success(@NonNull ArrayList<Map<String, String>> maps, @Nullable String userData) {
                initViews(maps);
            }

            @Override
            public void fail(int code, @Nullable ArrayList<Map<String, String>> maps, @Nullable String userData) {
                RequestCenter.showErrorInfo(userData);
            }
        });

    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
