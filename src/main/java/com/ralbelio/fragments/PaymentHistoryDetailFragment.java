/*
 * Shows the detail lines and total of one payment. initContent reads the line list, the door text
 * and the total from the arguments and binds them to a RecyclerView through
 * PaymentHistoryDetailAdapter. getData can instead load the lines for mOrderId from the server and
 * rebind the list with a new adapter.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralbelio.adapter.RecycleAdapters.PaymentHistoryDetailAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.data.Payment.PaymentHistoryDetailBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.shop.QueryCostDetailsService;
import com.ralbelio.property.R;

import java.util.ArrayList;

public class PaymentHistoryDetailFragment extends BaseFragment {


    private TextView mTvTotalMoney;// 总价格

    private RecyclerView mRecyclerView;
    private ArrayList<PaymentHistoryDetailBean> arraylist;
    /**
     * Overwritten by the "orderId" argument in initContent; getData sends it as the query key.
     */
    private String mOrderId = "0";


    /**
     * Fetches detail rows for mOrderId and rebinds the RecyclerView with a fresh adapter and
     * layout manager; failures show the server message.
     */
    private void getData() {
        RequestCenter.get().create(QueryCostDetailsService.class).query(mOrderId).enqueue(new BaseCallback<ArrayList<PaymentHistoryDetailBean>>() {
            @Override
            public void success(@NonNull ArrayList<PaymentHistoryDetailBean> data, @Nullable String msg) {
                // Uses the constructor without door text, unlike initContent.
                PaymentHistoryDetailAdapter paymentHistoryAdapter = new PaymentHistoryDetailAdapter(data, mContext);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                mRecyclerView.setAdapter(paymentHistoryAdapter);
            }

            @Override
            public void fail(int status, @Nullable ArrayList<PaymentHistoryDetailBean> data, @Nullable String msg) {
                RequestCenter.showErrorInfo(msg);
            }
        });

    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_payment_history_detail, null);
    }

    @Override
    public void findViews() {
        mTvTotalMoney = (TextView) contentView.findViewById(R.id.tv_money);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recycler);
    }

    @Override
    public void initHeader() {
        header.setTitle(R.string.payment_detail);
    }

    @Override
    public void initContent() {
        Bundle bundle = getArguments();
        // getArguments must be non-null, since its values are read without a check.
        mOrderId = bundle.getString("orderId");
        String payment = bundle.getString("money");
        String door = bundle.getString("parking");
        // Unchecked cast of the serialized list stored under "arraylist".
        arraylist = (ArrayList<PaymentHistoryDetailBean>) bundle.getSerializable("arraylist");
        // getInt gives 0 when "type" or "isHis" is absent.
        int isJFS = bundle.getInt("type");
        int isHis = bundle.getInt("isHis");
        PaymentHistoryDetailAdapter paymentHistoryAdapter =
                new PaymentHistoryDetailAdapter(arraylist, mContext, door);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(paymentHistoryAdapter);
        String url = "";
        // A type of 2 wins over isHis; isHis 0 picks the history path, 1 the current one, and any
        // other value leaves url empty.
        if (isJFS == 2) {
            url = "pro/cost/proPayMent/queryCostDetail.htm";
        } else if (isHis == 0) {
            url = "pro/cost/proPayMent/queryCostDetailHis.htm";
        } else if (isHis == 1) {
            url = "pro/cost/proPayMent/queryCostDetail.htm";
        }
        TextUtils.isEmpty(url);
        // The total is shown exactly as passed in, with no formatting.
        mTvTotalMoney.setText(payment);
    }

    @Override
    public void setListener() {
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


}
