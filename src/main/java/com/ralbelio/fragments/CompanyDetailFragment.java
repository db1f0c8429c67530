/*
 * Shows a paged list of company detail records in a RecyclerView, with pull-to-refresh and
 * load-more on upward swipes. initContent binds the adapter to dataList and calls reload for page
 * 1. The swipe listener also reloads. A touch listener marks an upward finger movement, so the
 * next scroll-state change can fetch the following page once the last row is fully visible. Every
 * request goes through getCompanyDetail, whose callback hands results to doThingsByJsonOk and
 * refreashPage, or rolls the page number back in doThingsByJsonFail. The fields isLoading, hasMore
 * and pageNo are shared by these paths, and isLoading blocks both load-more and swipe refresh
 * while a load-more is pending.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.ralbelio.adapter.CompanyDetailAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.ui.RecycleViewDivider;
import com.ralbelio.base.utils.DensityUtil;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.CompanyDetailBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.statistics.SystemUseService;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;

import java.util.ArrayList;

/**
 * 入驻企业详细信息Fragment.
 */
public class CompanyDetailFragment extends BaseFragment{
    RecyclerView mRecyclerView;
    CompanyDetailAdapter companyDetailAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Backing list handed to the adapter in initContent; rows change only through refreashPage,
     * which edits it in place and then notifies the adapter.
     */
    private ArrayList<CompanyDetailBean> dataList = new ArrayList<>();
    /**
     * One-based page of the latest request: reload sets it to 1, getMoreData increments it before
     * requesting, and a failure steps it back down.
     */
    private int pageNo = 1;
    /**
     * Set only by getMoreData and cleared when a response arrives, so a pull-to-refresh never sets
     * it.
     */
    private boolean isLoading = false;
    /**
     * False once a page comes back empty or shorter than PAGE_SIZE; the scroll listener then shows
     * the no-more toast instead of requesting.
     */
    private boolean hasMore = true;
    /**
     * Request codes carried through the callback to choose between replacing the list and
     * appending to it.
     */
    private static final int REFREASH = 10;
    private static final int LOAD_MORE = 11;
    /**
     * Y position where the current touch began; zero means not yet recorded.
     */
    private float startY;
    /**
     * Set on finger release when the gesture moved upward, and consumed by the next scroll-state
     * change.
     */
    private boolean waitShouldLoadMore;
    String mType;
    String mTitle;

    public View getContentView(){
        return LayoutInflater.from(mContext).inflate(R.layout.fg_common_list,null);
    }

    public void findViews(){
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.can_content_view);
        mSwipeRefreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.swipe_refreash_layout);
    }

    public void setListener() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //刷新
                if(isLoading){
                    mSwipeRefreshLayout.setRefreshing(false);
                }else {
                    reload();
                }
            }
        });

        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //按住事件发生后执行代码的区域
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //移动事件发生后执行代码的区域
                        if (startY <= 0) {
                            startY = event.getY();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        //松开事件发生后执行代码的区域
                        Log.i("xljx", "event.getY():" + event.getY() + "  lastY:" + startY);
                        // A negative difference means the finger moved up the screen; e.g. down at
                        // 800 and up at 300 gives -500, which arms load-more.
                        if (event.getY() - startY < 0) {
                            waitShouldLoadMore = true;
                        } else {
                            waitShouldLoadMore = false;
                        }
                        startY = 0;
                        break;
                }
                // Returning false leaves the event to the RecyclerView so normal scrolling still
                // happens.
                return false;
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (!waitShouldLoadMore) {
                    return;
                }
                if (isLoading) {
                    return;
                }

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                // Index of the last item; e.g. 20 items give 19, and a last completely visible
                // position of 19 triggers loading.
                int totalItemCount = layoutManager.getItemCount() - 1;
                int lastCompletelyVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                // With no items both sides are -1, so the child-count check is what stops a load
                // on an empty list.
                if (visibleItemCount > 0 && lastCompletelyVisibleItemPosition >= totalItemCount) {
                    if (hasMore) {
                        getMoreData();
                    } else {
                        ToastShow.toastShort(R.string.datanfo_nomore);
                    }
                }
                // Cleared after every check past the early returns, so each upward swipe gives at
                // most one load attempt.
                waitShouldLoadMore = false;
            }
        });
    }

    private void reload(){
        pageNo = 1;
        getCompanyDetail(pageNo, Comments2.PAGE_SIZE , REFREASH);
    }

    private void getMoreData(){
        // isLoading is set before the page number moves so the scroll listener cannot start a
        // second request for the next page.
        isLoading = true;
        pageNo ++;
        getCompanyDetail(pageNo, Comments2.PAGE_SIZE , LOAD_MORE);
    }

    private void getCompanyDetail(int currentPage, int pageCount, final int requestCode){
        RequestCenter.get().create(SystemUseService.class).checkCompanyDetail(String.valueOf(currentPage), String.valueOf(pageCount))
                .enqueue(new BaseCallback() {
                    @Override
                    public void success(@NonNull Object data, @Nullable String msg) {
                        // Response data is passed on unchanged; doThingsByJsonOk casts it to a
                        // list of CompanyDetailBean.
                        doThingsByJsonOk(data, requestCode);
                    }

                    @Override
                    public void fail(int code, @Nullable Object data, @Nullable String msg) {
                        hideWaitDialog();
                        mSwipeRefreshLayout.setRefreshing(false);
                        // That method only resets isLoading and the page number; the spinner and
                        // wait dialog are handled here.
                        doThingsByJsonFail(code,msg, code);
                    }
                });
    }

    public void doThingsByJsonOk(Object baseResponse, int requestCode) {
        mSwipeRefreshLayout.setRefreshing(false);
        isLoading = false;
        ArrayList<CompanyDetailBean> detailDatails = (ArrayList<CompanyDetailBean>) baseResponse;
        if (requestCode == REFREASH) {
            // An empty first page leaves dataList as it was and stops further paging.
            if (detailDatails == null || detailDatails.size() == 0) {
                ToastShow.toastShort(R.string.search_no_data);
                hasMore = false;
                return;
            }

        } else if (requestCode == LOAD_MORE) {
            if (detailDatails == null || detailDatails.size() == 0) {
                ToastShow.toastShort(R.string.datanfo_nomore);
                hasMore = false;
                return;
            }
        }
        // Only non-empty pages reach refreashPage, which relies on a non-null list.
        refreashPage(requestCode, detailDatails);
        isLoading = false;
    }

    public void doThingsByJsonFail(int code, String msg, int requestCode) {
        isLoading = false;
        // Undoes the increment from getMoreData so the same page is requested again; a failed
        // reload is already at page 1 and stays there.
        if (pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    public void initHeader() {
        // Requires arguments to be set; the title comes from "tText" and "type" is kept in mType.
        Bundle bundle = getArguments();
        mType = bundle.getString("type");
        mTitle = bundle.getString("tText");
        header.setTitle(mTitle);
        header.setTitleSize(16, true);
    }

    /**
     * 刷新数据
     * @param requestCode
     * @param detailDatails
     */
    private void refreashPage(int requestCode, @NonNull ArrayList<CompanyDetailBean> detailDatails){
        if(requestCode == REFREASH){
            dataList.clear();
            dataList.addAll(detailDatails);
            companyDetailAdapter.notifyDataSetChanged();
        } else {
            // The insert range starts at the old size; e.g. 20 rows plus a page of 20 notifies
            // positions 20 to 39.
            int oldSize = dataList.size();
            dataList.addAll(detailDatails);
            companyDetailAdapter.notifyItemRangeInserted(oldSize, detailDatails.size());
        }

        // A page shorter than PAGE_SIZE is taken as the last one.
        if(detailDatails.size() < Comments2.PAGE_SIZE){
            hasMore = false;
        }else{
            hasMore = true;
        }
    }

    public void initContent() {
        //设置Recyclerview样式
        RecycleViewDivider divider = new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(0.5f),
                ContextCompat.getColor(mContext, com.ralbelio.base.R.color.common_divider_color));
        mRecyclerView.addItemDecoration(divider);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter holds dataList itself, which is why refreashPage edits that list in place.
        companyDetailAdapter = new CompanyDetailAdapter(dataList,mContext,null);
        mRecyclerView.setAdapter(companyDetailAdapter);
        //第一次加载
        mSwipeRefreshLayout.setRefreshing(true);
        reload();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
