/*
 * Loads a card's paged transaction history into a RecyclerView with pull-to-refresh and load-more.
 * initContent reads the card id, password and type from the arguments. Every resume starts an
 * automatic refresh, which clears the adapter, resets to page 1 and requests after a one-second
 * delay. Type "1" uses ConsumerHistoryService and type "2" uses ChongzhiCardService; any other
 * type sends no request. A successful page either creates a new adapter or appends to the current
 * one, and load-more stops once pageNo reaches the server's total page count.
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
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralbelio.adapter.ConsumeAdapter;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.Payment.ConsumerBean;
import com.ralbelio.data.Payment.ConsumerInfoBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.ChongzhiCardService;
import com.ralbelio.net.ConsumerHistoryService;
import com.ralbelio.property.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Retrofit;

public class ConsumeHistoryFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener {
    private RecyclerView mRecyclerView;
    private ConsumeAdapter adapter;
    /**
     * Last page requested; set back to 1 by every refresh.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private SmartRefreshLayout mCanRefreshLayout;
    private ArrayList<ConsumerInfoBean> mBalanceList;
    private TextView text_view;
    /**
     * Total page count from the latest response, kept as text and parsed in onLoadMore; null until
     * a page has loaded.
     */
    private String totalpage;
    private String id;
    private String pwd;
    String card_type;

    @Override
    public void onResume() {
        super.onResume();
        // Triggers onRefresh, so the list is rebuilt from page 1 each time the fragment resumes.
        mCanRefreshLayout.autoRefresh();
    }

    private void getData(int pageNo, int pageSize) {
        Retrofit retrofit = RequestCenter.get();
        Call<VitoJsonTemplateBean<ConsumerBean>> call = null;
        // If the arguments held no card type, no request is made.
        if (card_type == null) {
            return;
        }
        if (card_type.equals("1")) {
            call = retrofit.create(ConsumerHistoryService.class).getData(id, pwd, String.valueOf(pageNo), String.valueOf(pageSize));
        }
        if (card_type.equals("2")) {
            call = retrofit.create(ChongzhiCardService.class).getData(id, pwd, String.valueOf(pageNo), String.valueOf(pageSize));
        }
        if (call == null) {
            return;
        }
        call.enqueue(new BaseCallback<ConsumerBean>() {
            @Override
            public void success(@NonNull ConsumerBean bean, @Nullable String message) {
                // Both indicators are finished because this callback serves refreshes and
                // load-mores alike.
                mCanRefreshLayout.finishLoadMore();
                mCanRefreshLayout.finishRefresh();

                totalpage = bean.getTotalPage();
                mBalanceList = bean.getDataList();
                // A null data list shows the empty text and a toast, and the current adapter is
                // left untouched.
                if (mBalanceList == null) {
                    text_view.setVisibility(View.VISIBLE);
                    ToastShow.toastShow("暂时没有数据", Toast.LENGTH_LONG);
                } else {
                    text_view.setVisibility(View.GONE);
                    // After onRefresh clears the adapter, the next page builds a new one with a
                    // fresh layout manager, which replaces the old rows; otherwise the rows are
                    // appended.
                    if (adapter == null) {
                        adapter = new ConsumeAdapter(mBalanceList, getContext());
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        mRecyclerView.setAdapter(adapter);
                    } else {
                        adapter.addData(mBalanceList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void fail(int code, @Nullable ConsumerBean bean, @Nullable String message) {
                text_view.setVisibility(View.VISIBLE);
                // The check reads the method's pageNo parameter but decrements the field, so a
                // failed page 3 sets the field back to 2, while a failed page 1 leaves it at 1.
                if (pageNo > 1) ConsumeHistoryFragment.this.pageNo--;
                mCanRefreshLayout.finishLoadMore();
                mCanRefreshLayout.finishRefresh();
                if (!TextUtils.isEmpty(message)) {
                    ToastShow.toastShow(message, Toast.LENGTH_LONG);
                }
            }
        });
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_consume, null);
    }

    @Override
    public void findViews() {
        mRecyclerView = contentView.findViewById(R.id.can_content_view);
        mCanRefreshLayout = contentView.findViewById(R.id.refresh);
        text_view = contentView.findViewById(R.id.text_view);
    }

    @Override
    public void initHeader() {
        header.setVisibility(View.GONE);
    }

    @Override
    public void initContent() {
        mCanRefreshLayout.setOnLoadMoreListener(this);
        mCanRefreshLayout.setOnRefreshListener(this);
        Bundle bundle = getArguments();
        // These values are read here and sent with every page request, so initContent must run
        // before any request.
        id = bundle.getString("card_id");
        pwd = bundle.getString("card_pwd");
        card_type = bundle.getString("card_type");
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (totalpage != null) {
            // Example: with totalpage "3", a pageNo of 3 ends loading with a toast, while a pageNo
            // of 2 becomes 3 and is requested after one second.
            if (pageNo >= Integer.parseInt(totalpage)) {
                mCanRefreshLayout.finishLoadMore();
                ToastShow.toastShow("没有更多数据", Toast.LENGTH_LONG);
            } else {
                pageNo++;
                // The page number is raised before the delayed request; a failed load steps it
                // back, so the next load-more retries the same page.
                mCanRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData(pageNo, pageSize);
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing the adapter makes the next successful page replace the list instead of
        // appending to it.
        adapter = null;
        pageNo = 1;
        mCanRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                getData(pageNo, pageSize);
            }
        }, 1000);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
