/*
 * Loads a card's consumption history and lists it. initContent reads card_id and card_pwd from the
 * arguments, hashes the password with MD5, and enqueues an asynchronous request with the strings
 * "1" and "10" as its last two arguments. The response callback fills the RecyclerView found in
 * findViews, so findViews must have run before the callback fires.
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

import com.ralbelio.adapter.ConsumeAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.Payment.ConsumerBean;
import com.ralbelio.data.Payment.ConsumerInfoBean;
import com.ralbelio.encrypt.MD5;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.ConsumerHistoryService;
import com.ralbelio.property.R;

import java.util.ArrayList;

public class RechargeFragment extends BaseFragment{
    private ArrayList<ConsumerInfoBean> mBalanceList;
    private RecyclerView mRecyclerView;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_consume,null);
    }

    @Override
    public void initHeader() {
    }

    @Override
    public void initContent() {
        Bundle data = getArguments();
        String cardId = data.getString("card_id");
        String cardPwd = data.getString("card_pwd");
        // Only the MD5 hash of the card password is sent in the request, not the raw value.
        cardPwd = MD5.getMD5(cardPwd);
        RequestCenter.get().create(ConsumerHistoryService.class).getData(cardId,cardPwd, String.valueOf(1),String.valueOf(10)).enqueue(new BaseCallback<ConsumerBean>() {
            @Override
            public void success(@NonNull ConsumerBean consumerBean, @Nullable String msg) {
                // The layout manager and adapter are attached only on success, so after a failure
                // the list stays empty.
                mBalanceList = consumerBean.getDataList();
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                mRecyclerView.setAdapter(new ConsumeAdapter(mBalanceList,getContext()));
            }

            @Override
            public void fail(int code, @Nullable ConsumerBean consumerBean, @Nullable String msg) {
                // A failure with an empty or null message gives no feedback at all.
                if (!TextUtils.isEmpty(msg))
                    ToastShow.toastShort(msg);
            }
        });
    }

    @Override
    public void findViews() {
        mRecyclerView = contentView.findViewById(R.id.can_content_view);
    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
