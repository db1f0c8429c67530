/*
 * Message-centre list for one notice type, "system" or "community", with pull-to-refresh,
 * load-more and, for "community", a spinner of the user's communities. A system list refreshes at
 * once. A community list first asks MyCommunitSelectHelper for the user's communities, fills the
 * spinner, and lets the spinner selection set the community id and start the refresh. Refresh and
 * load-more requests go through the same helper, whose answers return through MyCommunitOk or
 * MyCommunitFail tagged with an action code. initView then dispatches on that code. Tapping a row
 * opens its content in a URLFragment.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ralbelio.adapter.RecycleAdapters.NotificationAdapter;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.bean.VitoListJsonTempBean;
import com.ralbelio.base.net.ResponceCode;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.controller.MyCommunitSelectHelper;
import com.ralbelio.data.MyInfoBeans.CommunityBean;
import com.ralbelio.data.NotificationBean;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;

import java.util.ArrayList;

/**
 * 消息中心具体内容fragment
 * 请求参数      类型 ： 系统通知 ， 小区动态
 */
public class NotificationFragment extends BaseFragment implements com.canyinghao.canrefresh.CanRefreshLayout.OnRefreshListener,
        com.canyinghao.canrefresh.CanRefreshLayout.OnLoadMoreListener, MyCommunitSelectHelper.MyCommunitHelperCallBack {



    /**
     * Zero-based; requests send mPageIndex + 1, so a refresh asks for page 1.
     */
    int mPageIndex = 0;
    String mNoticeType = "";
    ArrayList<NotificationBean> mData = new ArrayList<NotificationBean>();
    /**
     * Kept parallel to the spinner's name list: the id at a position belongs to the name at that
     * position.
     */
    ArrayList<String> myCommunitIdList = new ArrayList<>();
    ArrayList<CommunityBean> myCommunityList = new ArrayList<>();
    NotificationAdapter adapter;
    RecyclerView mRecyclerView;
    RelativeLayout relativeLayoutHead;
    LinearLayout mLayoutSpinner;
    private String mCommunityid;
    /**
     * Action codes passed with each helper request and returned with its answer. INIT_LIST and
     * REFREASH are handled alike.
     */
    private static final int INIT_LIST = 1, REFREASH = 2, LOAD_MORE = 3, MY_COMMUNITY = 4;

    CanRefreshLayout refresh;
    TextView mNoDataView;

    private Spinner mSpAddress;


    /**
     * The clicked view's tag holds the row position as text. The row is marked read even when it
     * has no content URL, in which case nothing opens.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NotificationBean bean = mData.get(Integer.valueOf(view.getTag().toString()));
            bean.setmIsRead("true");
            if (TextUtils.isEmpty(bean.getContentUrl())) {
                return;
            }
            // The first character of the content path is dropped before it is appended to the
            // fixed prefix, so "/a/b" is appended as "a/b".
            String url = "http://portal.example/" + bean.getContentUrl().substring(1);

            Fragment fragment = new URLFragment();
            Bundle bundle = new Bundle();
            bundle.putString("WholeUrl", url);
            bundle.putString("Title", mData.get(Integer.valueOf(view.getTag().toString())).getTitle());//消息中心具体内容页面   标题传递
            Log.d("qh", "url : " + url);
            fragment.setArguments(bundle);
            replaceChildContainer(fragment, true);
        }
    };


    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_notification, null);
    }

    @Override
    public void findViews() {
        relativeLayoutHead = (RelativeLayout) contentView.findViewById(com.ralbelio.base.R.id.action_bar);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.can_content_view);
        mNoDataView = (TextView) contentView.findViewById(R.id.tv_no_data);
        mLayoutSpinner = (LinearLayout) contentView.findViewById(R.id.ll_spinner);
        mSpAddress = (Spinner) contentView.findViewById(R.id.sp_address);
        refresh = (CanRefreshLayout) contentView.findViewById(R.id.refresh);

    }

    @Override
    public void initHeader() {


    }

    @Override
    public void initContent() {
        Bundle d = getArguments();
        // A noticeType argument is required; without it the equals calls below throw.
        mNoticeType = d.getString("noticeType");//系统通知 ， 小区动态

        String hasTitle = d.getString("hasTitle");
        // Only the exact value "no" hides the header; a missing hasTitle keeps it and sets a title
        // by type.
        if (hasTitle != null && hasTitle.equals("no")) {
            header.setVisibility(View.GONE);
        } else {
            if (mNoticeType.equals("system")) {
                header.setTitle(getString(R.string.notification_system));
            } else if (mNoticeType.equals("community")) {
                header.setTitle(getString(R.string.notification_community));
            }
        }
        if (mNoticeType.equals("system")) {
            mLayoutSpinner.setVisibility(View.GONE);
            refresh.autoRefresh();
        } else if (mNoticeType.equals("community")) {
            // The answer arrives as MY_COMMUNITY in initView, which fills the spinner; the spinner
            // selection then triggers the first refresh.
            MyCommunitSelectHelper.getInstance().findMyCommunity(MY_COMMUNITY, this);
        }


        mSpAddress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // With no communities there is no id to use, so the id is cleared and no refresh
                // starts.
                if (mSpAddress.getAdapter() == null || mSpAddress.getAdapter().getCount() == 0) {
                    mCommunityid = "";
                    return;
                } else {
                    mCommunityid = myCommunitIdList.get(position);
                }


                refresh.autoRefresh();


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Log.d("qh", "mNoticeType : " + mNoticeType);

        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);
    }


    @Override
    public void setListener() {

    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onLoadMore() {
        // The index is advanced before the request, so after a refresh (index 0) the first
        // load-more asks for page 2. Failures step it back in initView or MyCommunitFail.
        mPageIndex++;
        refresh.post(new Runnable() {
            @Override
            public void run() {
                MyCommunitSelectHelper.getInstance().getNoticeData(mPageIndex + 1, Comments2.PAGE_SIZE, LOAD_MORE, mNoticeType, mCommunityid, NotificationFragment.this);
            }
        });
    }


    @Override
    public void onRefresh() {
        refresh.post(new Runnable() {
            @Override
            public void run() {
                // The reset and clearing run inside the posted task, just before the request, so a
                // refresh always starts again from page 1.
                mPageIndex = 0;
                Log.i("ch", "adapter........." + adapter);
                if (adapter != null) {
                    adapter.clearData();
                    adapter.notifyDataSetChanged();

                }
                MyCommunitSelectHelper.getInstance().getNoticeData(mPageIndex + 1, Comments2.PAGE_SIZE, REFREASH, mNoticeType, mCommunityid, NotificationFragment.this);
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Redraws rows on return, so changes such as the read flag set when a row was opened
        // become visible.
        if (adapter != null) {
            adapter.notifyDataSetChanged();

        }
    }


    @Override
    public void MyCommunitOk(Object result, int action) {

        initView(result, action);


    }

    private void initView(Object result, int action) {
        VitoJsonTemplateBean vitoJsonTemplateBean = (VitoJsonTemplateBean) result;
        // Failed codes are handled here for every action except MY_COMMUNITY, which goes on to its
        // own null check. Undoing the load-more step keeps the index in line with the last page
        // actually received.
        if (!isAdded() || (vitoJsonTemplateBean.getCode() != ResponceCode.CODE_COMMON_SUCESS && action != MY_COMMUNITY)) {

            ToastShow.toastShow(vitoJsonTemplateBean.getMsg(), Toast.LENGTH_LONG);
            if (action == LOAD_MORE) {
                mPageIndex--;
            }

            refresh.refreshComplete();
            refresh.loadMoreComplete();
            return;
        }
        switch (action) {
            case INIT_LIST:
            case REFREASH:
                VitoListJsonTempBean vitoListJsonTempBeann = (VitoListJsonTempBean<NotificationBean>) vitoJsonTemplateBean.getData();
                // A successful refresh replaces mData and builds a new adapter, so the click
                // listener's positions refer to the latest rows.
                refresh.refreshComplete();
                // An empty refresh skips to the visibility update at the end.
                if (vitoListJsonTempBeann == null || vitoListJsonTempBeann.getRows() == null || vitoListJsonTempBeann.getRows().size() == 0) {
                    break;
                }
                mData = vitoListJsonTempBeann.getRows();
                Log.d("qh", "data : " + mData.size());

                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                adapter = new NotificationAdapter(vitoListJsonTempBeann.getRows(), getContext(), mOnClickListener);
                adapter.setData(mData);
                mRecyclerView.setAdapter(adapter);
                break;
            case LOAD_MORE:
                VitoListJsonTempBean vitoListJsonTempBean = (VitoListJsonTempBean<NotificationBean>) vitoJsonTemplateBean.getData();

                // An empty next page returns straight away with the "no more" toast, leaving the
                // list and its visibility as they were.
                if (vitoListJsonTempBean == null || vitoListJsonTempBean.getRows() == null || vitoListJsonTempBean.getRows().size() == 0) {
                    ToastShow.toastShow(R.string.datanfo_nomore, Toast.LENGTH_SHORT);
                    refresh.loadMoreComplete();
                    return;
                }
                adapter.addMoreList(vitoListJsonTempBean.getRows());
                // Scrolls to the last row so the appended items come into view.
                mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
                refresh.loadMoreComplete();
                break;
            case MY_COMMUNITY:
                ArrayList<CommunityBean> communityBeanslist = (ArrayList<CommunityBean>) vitoJsonTemplateBean.getData();
                // A null list leaves the spinner empty and skips the visibility update.
                if (communityBeanslist == null) {
                    return;
                }

                myCommunityList = communityBeanslist;
                ArrayList<String> communityNames = new ArrayList<String>();
                int defPosition = 0;
                // Names are deduplicated and an id is stored only for a name's first occurrence.
                // The default is the community whose isDef equals "0". For example, names A, B, A
                // with the third marked default give names [A, B] and defPosition = indexOf(A) =
                // 0.
                for (CommunityBean communityBean : myCommunityList) {
                    if (!communityNames.contains(communityBean.getName())) {
                        communityNames.add(communityBean.getName());
                        myCommunitIdList.add(communityBean.getCommunityId());
                    }
                    if (communityBean.getIsDef().equals("0")) {
                        defPosition = communityNames.indexOf(communityBean.getName());
                    }
                }

                ArrayAdapter<String> arr_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, communityNames);

                mSpAddress.setAdapter(arr_adapter);
                // Position 0 is already the spinner's initial selection, so only another default
                // needs setSelection. Either way the selection listener sets mCommunityid and
                // starts the refresh.
                if (defPosition != 0) {
                    mSpAddress.setSelection(defPosition, true);
                }

                break;
        }

        // The list shows only when an adapter holds rows; otherwise the no-data text replaces it.
        if (adapter != null && adapter.getItemCount() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.tv_no_data).setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            contentView.findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
        }


    }


    @Override
    public void MyCommunitFail(int action) {
        // Mirrors the failure path in initView: steps back a failed load-more and stops both
        // indicators so neither keeps spinning.
        if (action == LOAD_MORE) mPageIndex--;
        hideWaitDialog();
        refresh.refreshComplete();
        refresh.loadMoreComplete();
    }


}
