/*
 * Lists fee records for one community, read from the fragment arguments, using a CanRefreshLayout
 * for both pull-to-refresh and load-more. Both listener methods wait one second, adjust the
 * zero-based mPageIndex and call getCompanyFeeS with mPageIndex + 1 as the page number. Replies go
 * to doThingsByJsonOk, which ends both indicators and passes non-empty pages to initDocument.
 * There the adapter is created on first use and appended to afterwards. Failed load-mores and
 * empty load-more pages step mPageIndex back, so the same page is asked for next time.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ralbelio.adapter.CompanyFeesAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.CompanyFeesBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.statistics.SystemUseService;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;

import java.util.ArrayList;

/**
 * 入驻企业费用信息Fragment.
 */
public class CompanyFeesFragment extends BaseFragment implements CanRefreshLayout.OnLoadMoreListener, CanRefreshLayout.OnRefreshListener{
    RecyclerView mRecyclerView;
    CanRefreshLayout mCanRefreshLayout;
    CompanyFeesAdapter mCompanyFeesAdapter;
    String mType;
    String mTitle;
    TextView mNameView;
    /**
     * Sent with every fee request to select the community.
     */
    String communityId;

    /**
     * Zero-based, one below the page requested; e.g. after a refresh 0 asks for page 1, and the
     * first load-more makes it 1 and asks for page 2.
     */
    int mPageIndex = 0;
    private static final int REFREASH = 10;
    private static final int LOAD_MORE = 11;

    public View getContentView(){
        return LayoutInflater.from(mContext).inflate(R.layout.fg_document_list,null);
    }

    public void findViews(){
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.can_content_view);
        mCanRefreshLayout = (CanRefreshLayout) contentView.findViewById(R.id.refresh);
        mNameView = (TextView)contentView.findViewById(R.id.tv_name);
    }

    public void setListener() {
    }

    @Override
    public void initHeader() {
        Bundle bundle = getArguments();
        mTitle = bundle.getString("tText");
        communityId = bundle.getString("communityId");
        header.setTitle(mTitle);
        header.setTitleSize(16, true);
    }

    public void initContent() {
        Bundle bundle = getArguments();
        String communityName = bundle.getString("communityName");
        // The name row keeps its layout visibility unless a non-empty name is supplied.
        if(communityName != null && !communityName.equals("")){
            mNameView.setText(communityName);
            mNameView.setVisibility(View.VISIBLE);
        }
        mCanRefreshLayout.setOnLoadMoreListener(this);
        mCanRefreshLayout.setOnRefreshListener(this);
        // Both listeners are registered first, so the initial load runs through onRefresh.
        mCanRefreshLayout.autoRefresh();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onLoadMore() {
        mCanRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Incremented before the request and undone on an empty or failed reply.
                mPageIndex++;
                getCompanyFeeS(mPageIndex+1, Comments2.PAGE_SIZE, LOAD_MORE);
            }
        }, 1000);
    }

    @Override
    public void onRefresh() {
        mCanRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPageIndex = 0;
                if (null != mCompanyFeesAdapter) {
                    // Existing rows are cleared before the request, so a refresh that returns
                    // nothing leaves the list blank.
                    mCompanyFeesAdapter.clearData();
                    mCompanyFeesAdapter.notifyDataSetChanged();
                }
                getCompanyFeeS(mPageIndex+1, Comments2.PAGE_SIZE, REFREASH);
            }
        }, 1000);
    }

    private void getCompanyFeeS(int currentPage, int pageCount, final int requestCode){
        RequestCenter.get().create(SystemUseService.class).checkCompanyFees(String.valueOf(currentPage), communityId, String.valueOf(pageCount))
                .enqueue(new BaseCallback() {
                    @Override
                    public void success(@NonNull Object data, @Nullable String msg) {
                        doThingsByJsonOk(data, requestCode);
                    }

                    @Override
                    public void fail(int code, @Nullable Object data, @Nullable String msg) {
                        hideWaitDialog();
                        doThingsByJsonFail(code,msg, requestCode);
                    }
                });
    }

    public void doThingsByJsonOk(Object baseResponse, int requestCode) {
        // Both indicators are ended because the reply may belong to either a refresh or a
        // load-more.
        mCanRefreshLayout.refreshComplete();
        mCanRefreshLayout.loadMoreComplete();
        ArrayList<CompanyFeesBean> dosDatails = (ArrayList<CompanyFeesBean>) baseResponse;
        if (requestCode == REFREASH) {
            if (null != dosDatails && dosDatails.size() != 0) {

            } else {
                ToastShow.toastShort(R.string.search_no_data);
                return;
            }
        } else if (requestCode == LOAD_MORE) {
            if (dosDatails != null && dosDatails.size() != 0) {

            } else {
                // Keeps the index on the last page that held data, so the next pull asks for this
                // page again.
                mPageIndex--;
                ToastShow.toastShort(R.string.datanfo_nomore);
                return;
            }
        }
        initDocument(dosDatails);
    }

    public void doThingsByJsonFail(int code, String msg, int requestCode) {
        // Only a load-more advanced the index, so a failed refresh leaves it at zero.
        if (requestCode == LOAD_MORE) {
            mPageIndex--;
        }
        mCanRefreshLayout.refreshComplete();
        mCanRefreshLayout.loadMoreComplete();
    }

    private void initDocument(ArrayList<CompanyFeesBean> dosDatails) {
        // The layout manager is set on the first successful load.
        if (mRecyclerView.getLayoutManager() == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        // The first page creates the adapter; later pages, including the first page after a
        // refresh cleared it, are appended with addData.
        if (mCompanyFeesAdapter == null) {
            mCompanyFeesAdapter = new CompanyFeesAdapter(dosDatails, mContext, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            mRecyclerView.setAdapter(mCompanyFeesAdapter);
        } else {
            mCompanyFeesAdapter.addData(dosDatails);
        }
    }
}
