/*
 * Shows paged notices of one type in a pull-to-refresh list, and the type comes from the
 * "noticeType" argument. For "system" notices the list loads at once. For "community" notices the
 * user's communities are first fetched into a spinner, and picking one stores its id and starts a
 * refresh. Refresh and load-more both go through getNoticeData, which rebuilds the adapter on
 * refresh and appends on load-more. mPageIndex is zero-based and the server page is mPageIndex +
 * 1. Tapping a notice marks it read and opens its content page in a child URLFragment, and
 * initView handles the same result shapes for responses delivered through the helper callback.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ralbelio.adapter.RecycleAdapters.NotificationAdapter;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.bean.VitoListJsonTempBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.net.ResponceCode;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.controller.MyCommunitSelectHelper;
import com.ralbelio.data.MyInfoBeans.CommunityBean;
import com.ralbelio.data.NotificationBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.QueryUserHouseSevice;
import com.ralbelio.net.community.NotifictionListService;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;
import com.ralbelio.utils.VisitorUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCommunityNotificationFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, MyCommunitSelectHelper.MyCommunitHelperCallBack, View.OnTouchListener {
    /**
     * Request codes run from 1001 to 1004. They travel through the fetch paths so one callback can
     * tell apart a first load, a refresh, a load-more and the community query.
     */
    private static final int INIT_LIST = 1001;
    private static final int REFREASH  = INIT_LIST + 1;//刷新
    private static final int LOAD_MORE = REFREASH + 1;//加载更多
    private static final int MY_COMMUNITY   = LOAD_MORE + 1;

    private RecyclerView mRecyclerView;
    private TextView     mNoDataView;
    private LinearLayout mLayoutSpinner;
    private Spinner      mSpAddress;

    /**
     * Zero-based count of pages already loaded. Requests ask for page mPageIndex + 1, so 0 means
     * page 1.
     */
    int                     mPageIndex  = 0;
    String                  mNoticeType = "";
    /**
     * Created anew on every non-empty refresh and appended to on load-more, so it stays null until
     * the first refresh that returns rows.
     */
    NotificationAdapter     adapter;
    private CanRefreshLayout refresh;
    ArrayList<NotificationBean> mData     = new ArrayList<>();
    /**
     * Community ids in the same order as the spinner's names, so a spinner position indexes
     * straight into this list.
     */
    ArrayList<String>           myCommunitIdList = new ArrayList<>();
    List<CommunityBean> myCommunityList = new ArrayList<>();
    private String              mCommunityid;

    // 查询对应小区的公告
    private void getMyCommunity() {
        // Loads the user's communities and fills the spinner with their names, skipping repeated
        // names. The community flagged as default is preselected.
        RequestCenter.get().create(QueryUserHouseSevice.class)
                .query()
                .enqueue(new BaseCallback<List<CommunityBean>>() {
                    @Override
                    public void success(@NonNull List<CommunityBean> communityBeanList,
                                        @Nullable String msg) {
                        if (communityBeanList == null) {
                            return;
                        }
                        myCommunityList = communityBeanList;

                        int itemSelect = 0;
                        ArrayList<String> myNameList = new ArrayList<>();
                        String                  id, name;
                        CommunityBean           communityBean;
                        for (int i = 0; i < myCommunityList.size(); i++) {
                            communityBean = myCommunityList.get(i);
                            name = communityBean.getName();
                            // A name and its id are added together only when the name is new, so
                            // the two lists stay in step. A repeated name keeps the id of its
                            // first entry.
                            if(!myNameList.contains(name)){
                                myNameList.add(name);
                                id = communityBean.getCommunityId();
                                myCommunitIdList.add(id);
                            }
                            // 设置默认小区
                            if (communityBean.getIsDef().equals("0")) {
                                itemSelect = myNameList.indexOf(name);
                            }
                        }
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext,
                                android.R.layout.simple_spinner_dropdown_item,
                                myNameList);
                        mSpAddress.setAdapter(adapter);
                        // Position 0 is left to the spinner's own default selection. A selection
                        // reaches the listener set in initContent, which stores the id and starts
                        // a refresh.
                        if (itemSelect != 0) {
                            mSpAddress.setSelection(itemSelect, true);
                        }
                    }

                    @Override
                    public void fail(int errorCode, @Nullable List<CommunityBean> model, @Nullable String errorMsg) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastShow.toastShort(errorMsg);
                        }
                    }
                });

    }

    /**
     * Fetches one page of notices for the given type and community, and reqcode decides whether
     * the result replaces the list or is appended. The service receives the community id, type,
     * page size, page number and a fixed "0", in that order.
     */
    private void getNoticeData(int pageNo, int pageSize, int reqcode, String noticeType, String communityid) {
        RequestCenter.get().create(NotifictionListService.class)
                .query(communityid,noticeType,String.valueOf(pageSize),String.valueOf(pageNo),String.valueOf(0))
                .enqueue(new BaseCallback<VitoListJsonTempBean<NotificationBean>>() {
                    @Override
                    public void success(@NonNull VitoListJsonTempBean<NotificationBean> mode,
                                        @Nullable String msg) {
                        switch (reqcode) {
                            case REFREASH:
                                // The refresh indicator is stopped first so it ends even when the
                                // page is empty. An empty page shows the no-data view and returns
                                // without touching the adapter.
                                refresh.refreshComplete();
                                if(mode==null||mode.getRows()==null||mode.getRows().size()==0){
                                    mNoDataView.setVisibility(View.VISIBLE);
                                    return;
                                }else{
                                    mNoDataView.setVisibility(View.GONE);
                                }
                                mData = mode.getRows();
                                Log.d("qh", "data : " + mData.size());
                                // A new layout manager and adapter are set on each refresh, so the
                                // list shows only the fresh first page.
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                                adapter = new NotificationAdapter(mode.getRows(), getContext(), mOnClickListener);
                                adapter.setData(mData);
                                mRecyclerView.setAdapter(adapter);
                                break;
                            case LOAD_MORE:
                                // An empty page ends load-more with a "no more data" toast.
                                // mPageIndex has already been advanced by onLoadMore and stays
                                // advanced.
                                if (mode == null || mode.getRows() == null || mode.getRows().size() == 0) {
                                    ToastShow.toastShow(R.string.datanfo_nomore, Toast.LENGTH_SHORT);
                                    refresh.loadMoreComplete();
                                    return;
                                }
                                adapter.addMoreList(mode.getRows());
                                // Scrolls to the last row so the newly appended notices come into
                                // view.
                                mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
                                refresh.loadMoreComplete();
                                break;
                        }
                    }

                    @Override
                    public void fail(int errorCode, @Nullable VitoListJsonTempBean<NotificationBean> model,
                                     @Nullable String errorMsg) {
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastShow.toastShort(errorMsg);
                        }
                        // A failed load-more undoes the increment made in onLoadMore, so the next
                        // attempt asks for the same page again. For example, index 1 (page 2)
                        // fails and returns to 0.
                        if (reqcode == LOAD_MORE) {
                            mPageIndex--;
                            refresh.loadMoreComplete();
                        } else {
                            refresh.refreshComplete();
                        }
                    }
                });
    }

    /**
     * Row views carry their list position in the tag. That position indexes mData, the list handed
     * to the adapter on refresh.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NotificationBean bean = mData.get(Integer.valueOf(v.getTag().toString()));
            // The item is marked read before the URL check, so a notice with no content URL is
            // still marked read even though nothing opens.
            bean.setmIsRead("true");
            if (TextUtils.isEmpty(bean.getContentUrl())) return;
            // The first character of the content URL is dropped before it is joined to the fixed
            // base address; for example, "/a/b" ends the result in "a/b".
            String url = "http://portal.example/" + bean.getContentUrl().substring(1);
            Fragment fragment = new URLFragment();
            Bundle bundle = new Bundle();
            bundle.putString("WholeUrl", url);
            bundle.putString("Title",mData.get(Integer.valueOf(v.getTag().toString())).getTitle());
            Log.d(logTag, "url : " + url);
            fragment.setArguments(bundle);
            replaceChildContainer(fragment, true);
        }
    };

    /**
     * The index is raised at once and the request is posted to the refresh layout's queue. From 0
     * the index becomes 1 and page 2 is requested.
     */
    @Override
    public void onLoadMore() {
        mPageIndex++;
        refresh.post(new Runnable() {
            @Override
            public void run() {
                getNoticeData(mPageIndex + 1, Comments2.PAGE_SIZE, LOAD_MORE, mNoticeType,mCommunityid);
            }
        });
    }

    @Override
    public void onRefresh() {
        refresh.post(new Runnable() {
            @Override
            public void run() {
                // Resetting to 0 and clearing the old adapter means only the first page is shown
                // once the response arrives.
                mPageIndex = 0;
                Log.i("ch", "adapter........." + adapter);
                if (adapter != null) {
                    adapter.clearData();
                    adapter.notifyDataSetChanged();
                }
                getNoticeData(mPageIndex + 1, Comments2.PAGE_SIZE, REFREASH, mNoticeType,mCommunityid);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Redraws rows on return, for example after a notice was opened, so the read flag set in
        // the click listener is shown.
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreashPage() {
        super.refreashPage();
        // refresh is null until findViews has run, so a page refresh asked for earlier does
        // nothing.
        if (refresh != null) {
            refresh.autoRefresh();
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_notification, null);
    }

    @Override
    public void findViews() {
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.can_content_view);
        mNoDataView = (TextView) contentView.findViewById(R.id.tv_no_data);
        mLayoutSpinner = (LinearLayout) contentView.findViewById(R.id.ll_spinner);
        mSpAddress = (Spinner) contentView.findViewById(R.id.sp_address);
        refresh = (CanRefreshLayout) contentView.findViewById(R.id.refresh);
    }

    /**
     * Picks a title by notice type, but the header is then hidden in every case.
     */
    @Override
    public void initHeader() {
        if (mNoticeType.equals("system")) {
            header.setTitle(getString(R.string.notification_system));
        } else if (mNoticeType.equals("community")) {
            header.setTitle(getString(R.string.notification_community));
        }
        header.setVisibility(View.GONE);
    }

    @Override
    public void initContent() {
        // The arguments must carry "noticeType", because a missing bundle or key fails at the
        // first equals call. A hasTitle of "no" hides the header instead of giving it a title.
        Bundle bundle = getArguments();
        mNoticeType = bundle.getString("noticeType");
        String hasTitle = bundle.getString("hasTitle");
        if(hasTitle!=null&&hasTitle.equals("no")){
            header.setVisibility(View.GONE);
        }else if (mNoticeType.equals("system")) {
            header.setTitle(getString(R.string.notification_system));
        } else if (mNoticeType.equals("community")) {
            header.setTitle(getString(R.string.notification_community));
        }
        // System notices need no community, so the spinner is hidden and loading starts with no
        // community id. Community notices wait for the spinner selection to start the first
        // refresh.
        if (mNoticeType.equals("system")) {
            mLayoutSpinner.setVisibility(View.GONE);
            refresh.autoRefresh();
        }
        else if (mNoticeType.equals("community")) {
            // 获取我的所有小区列表,加载小区下拉框
            getMyCommunity();
        }
        mSpAddress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long l) {
                // With no communities loaded, the id is cleared and no refresh is started.
                if (mSpAddress.getAdapter() == null || mSpAddress.getAdapter().getCount() == 0) {
                    mCommunityid = "";
                    return;
                }
                mCommunityid = myCommunitIdList.get(position);
                refresh.autoRefresh();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        Log.d("qh", "mNoticeType : " + mNoticeType);

        // These registrations connect the layout's pull and load gestures to onRefresh and
        // onLoadMore.
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void MyCommunitOk(Object response, int request) {
        initView(response,request);
    }

    @Override
    public void MyCommunitFail(int request) {
        hideWaitDialog();
        refresh.refreshComplete();
        refresh.loadMoreComplete();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A press starts a refresh and a release starts a load-more. Returning false leaves the
        // touch unconsumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onRefresh();
                break;
            case MotionEvent.ACTION_UP:
                onLoadMore();
                break;
        }
        return false;
    }

    /**
     * The response is cast to a wrapped page of notices, so callers must pass that shape. A
     * non-success code ends both progress states, shows the message to non-visitors and returns,
     * except for MY_COMMUNITY, which goes on to the switch.
     */
    private void initView(Object response, int mRequest) {
        VitoJsonTemplateBean<VitoListJsonTempBean<NotificationBean>> bean = (VitoJsonTemplateBean<VitoListJsonTempBean<NotificationBean>>)response;
        if(bean.getCode() != ResponceCode.CODE_COMMON_SUCESS  && mRequest != MY_COMMUNITY) {
            if (!VisitorUtil.isVisitior())
                ToastShow.toastShow(bean.getMsg(), Toast.LENGTH_LONG);
            refresh.refreshComplete();
            refresh.loadMoreComplete();
            return;
        }
        VitoListJsonTempBean<NotificationBean> data;
        switch (mRequest) {
            // A first load and a refresh are handled alike. An empty page shows the no-data view
            // and returns early; otherwise the adapter and layout manager are replaced.
            case REFREASH:
            case INIT_LIST:
                data = bean.getData();
                refresh.refreshComplete();
                if (data == null || data.getRows() == null || data.getRows().size() == 0) {
                    mNoDataView.setVisibility(View.VISIBLE);
                    return;
                } else {
                    mNoDataView.setVisibility(View.GONE);
                }
                mData = data.getRows();
                Log.d("qh", "data : " + mData.size());
                mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                adapter = new NotificationAdapter(data.getRows(), getContext(), mOnClickListener);
                adapter.setData(mData);
                mRecyclerView.setAdapter(adapter);
                break;
            case LOAD_MORE:
                data = bean.getData();
                if (data == null || data.getRows() == null || data.getRows().size() == 0) {
                    ToastShow.toastShow(R.string.datanfo_nomore, Toast.LENGTH_SHORT);
                    refresh.loadMoreComplete();
                    return;
                }
                mNoDataView.setVisibility(View.GONE);
                adapter.addMoreList(data.getRows());
                mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
                refresh.loadMoreComplete();
                break;
        }
        // Final visibility follows the adapter's item count, so a request code the switch does not
        // handle still shows either the list or the no-data view.
        if (adapter != null && adapter.getItemCount() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoDataView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mNoDataView.setVisibility(View.VISIBLE);
        }
    }
}
