/*
 * Shows the visitor passes recorded for one house in a paged pull-to-refresh list. The house list
 * arrives in the arguments under "myCommunityList". Picking a house stores its houseId in mHouseId
 * and asks the refresh layout to reload. onRefresh and onLoadMore each wait one second and then
 * request page mPageIndex + 1 from MyCommunitSelectHelper, with this fragment as the callback.
 * Results come back through MyCommunitOk or MyCommunitFail, tagged with the call type. initView
 * advances the page only when rows arrive. Tapping a row reopens its QR code.
 */
package com.ralbelio.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ralbelio.adapter.HistoryAdapter;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.net.ResponceCode;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.base.utils.Util;
import com.ralbelio.controller.MyCommunitSelectHelper;
import com.ralbelio.data.MyInfoBeans.CommunityBean;
import com.ralbelio.data.MyInfoBeans.QRCodeBean;
import com.ralbelio.data.VitoListRootBean;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;

import java.util.ArrayList;

public class VisitorPassHistoryFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener,MyCommunitSelectHelper.MyCommunitHelperCallBack{

    private SwipeMenuListView lvHistory;
    private HistoryAdapter mHistoryAdapter;
    private TextView tvName;
    private TextView tvTime;
    private CanRefreshLayout refresh;
    private TextView mEmptyView;

    ArrayList<CommunityBean> mCommunityBeans;
    private Spinner mSpAddress;

    private String mHouseId;
    /**
     * Counts the pages loaded so far. Requests always ask for mPageIndex + 1, so the first request
     * asks for page 1, and after it returns rows the next load-more asks for page 2.
     */
    int mPageIndex = 0;

    /**
     * Gives each row a single swipe item, which is why the click handler only acts on index 0.
     */
    SwipeMenuCreator creator = new SwipeMenuCreator() {
        @Override
        public void create(SwipeMenu menu) {


            SwipeMenuItem deleteItem = new SwipeMenuItem(
                    getActivity());
            deleteItem.setBackground(new ColorDrawable(Color.rgb(
                    0xF9, 0x3F, 0x25)));

            // The delete item is 90 dp wide, converted to pixels for the current screen density.
            deleteItem.setWidth(Util.dpToPx(getResources(), 90));

            deleteItem.setIcon(R.drawable.community_delete);

            menu.addMenuItem(deleteItem);
        }
    };

    /**
     * The first non-empty batch creates the adapter and sets its data; later batches, including
     * those after a refresh cleared it, are appended to the same adapter.
     */
    void  updateViews(ArrayList<QRCodeBean> beans){
        if (mHistoryAdapter != null){
            // 追加数据
            mHistoryAdapter.addData(beans);
            mHistoryAdapter.notifyDataSetChanged();
        }else{
            mHistoryAdapter = new HistoryAdapter(getActivity(),R.layout.listitem_visitor_pass_history);
            lvHistory.setAdapter(mHistoryAdapter);
            mHistoryAdapter.setData(beans);
            mHistoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoadMore() {
        // Waits 1000 ms before asking for the page after mPageIndex; the page counter is not
        // changed until the response is handled.
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 往上拉
                MyCommunitSelectHelper.getInstance().getData(mPageIndex+1,
                        Comments2.PAGE_SIZE,
                        mHouseId,
                        VisitorPassHistoryFragment.this);
            }
        },1000);
    }

    @Override
    public void onRefresh() {
        refresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Resetting to 0 and clearing the adapter before the request makes a refresh start
                // again from page 1.
                mPageIndex = 0;
                // 往下拉，重新装载数据
                if (mHistoryAdapter != null){
                    mHistoryAdapter.clearData();
                }
                MyCommunitSelectHelper.getInstance().getData(mPageIndex+1,
                        Comments2.PAGE_SIZE,
                        mHouseId,
                        VisitorPassHistoryFragment.this);
            }
        },1000);
    }

    @Override
    public void MyCommunitOk(Object jsonObj, int callType) {
        hideWaitDialog();
        initView(jsonObj,callType);
        // The empty view depends on the adapter's count, so a refresh that returns no rows after
        // clearData shows it.
        if (mHistoryAdapter != null && mHistoryAdapter.getCount() > 0){
            mEmptyView.setVisibility(View.GONE);
        }else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    // callType 5：下拉刷新，6：上拉加载
    private void initView(Object jsonObj, int callType) {
        // Expects a VitoJsonTemplateBean whose data is a VitoListRootBean for call types 5 and 6.
        VitoJsonTemplateBean t = (VitoJsonTemplateBean)jsonObj;
        if (t.getCode() == ResponceCode.CODE_COMMON_SUCESS) {
            if (callType == 5 || callType == 6) {
                // 取出列表数据
                VitoListRootBean root = (VitoListRootBean) t.getData();
                ArrayList<QRCodeBean> beans = root.getRows();
                // An empty or null page leaves mPageIndex unchanged, so the next load-more asks
                // for the same page again.
                if (beans != null && beans.size() > 0) {
                    // 有数据才更新自己
                    mPageIndex++;
                    updateViews(beans);
                }
                if (callType == 5) {
                    //下拉刷新
                    refresh.refreshComplete();
                } else if (callType == 6) {
                    //上拉刷新
                    refresh.loadMoreComplete();
                }
            }
        } else {
            // On an error code the spinner of the matching gesture is stopped, and the server's
            // message is shown.
            if (callType == 5) {
                //下拉刷新失败停止刷新
                refresh.refreshComplete();
            } else if (callType == 6) {
                //上拉刷新失败停止加载数据
                refresh.loadMoreComplete();
            }
            hideWaitDialog();
            ToastShow.toastShow(t.getMsg(), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void MyCommunitFail(int requestCode) {
        if (requestCode == 5) {
            //下拉刷新失败停止刷新
            refresh.refreshComplete();
        } else if (requestCode == 6) {
            //上拉刷新失败停止加载数据
            refresh.loadMoreComplete();
        }
        // A transport failure stops the matching refresh or load-more indicator and shows a fixed
        // toast.
        ToastShow.toastShow("load json error", Toast.LENGTH_SHORT);
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_visitor_pass_history, null);
    }

    @Override
    public void findViews() {
        lvHistory = (SwipeMenuListView) contentView.findViewById(R.id.can_content_view);
        tvName = (TextView) contentView.findViewById(R.id.tv_visitor_name);
        tvTime = (TextView) contentView.findViewById(R.id.tv_visit_time);
        refresh = (CanRefreshLayout) contentView.findViewById(R.id.refresh);
        mEmptyView = (TextView) contentView.findViewById(R.id.tv_empty);
        mSpAddress = (Spinner) contentView.findViewById(R.id.sp_address);
    }

    @Override
    public void initHeader() {
        header.setTitle(getString(R.string.qrcode_history));
    }

    @Override
    public void initContent() {
        refresh.setOnLoadMoreListener(this);
        refresh.setOnRefreshListener(this);

        // 取得小区地址
        if (getArguments() != null){
            if (getArguments().getSerializable("myCommunityList") != null){
                mCommunityBeans = (ArrayList<CommunityBean>) getArguments()
                        .getSerializable("myCommunityList");
            }
        }

        // Same default rule as the pass screen: the last house whose isDef is "0" is selected, and
        // otherwise position 0.
        ArrayList<String> houseNameList = new ArrayList<>();
        int defIndex = 0;
        for(CommunityBean mC : mCommunityBeans) {
            houseNameList.add(mC.getName()+mC.getHouseName());
            if (mC.getIsDef().equals("0")){
                defIndex = mCommunityBeans.indexOf(mC);
            }
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_dropdown_item,houseNameList);
        mSpAddress.setAdapter(arrayAdapter);
        if (defIndex != 0) {
            mSpAddress.setSelection(defIndex,true);
        }
        mSpAddress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                ((TextView) view).setTextSize(14);
                // With houses present, each selection stores that house's id and asks the refresh
                // layout to refresh, which reaches onRefresh as its listener and reloads the list
                // for that house.
                if (mSpAddress.getAdapter() == null || mSpAddress.getAdapter().getCount() == 0){
                    mHouseId = "";
                }else{
                    mHouseId = mCommunityBeans.get(position).getHouseId();
                    // 重新获取
                    refresh.autoRefresh();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        lvHistory.setOnMenuItemClickListener(
                new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu,
                                           int index) {
                switch (index) {
                    case 0:
                        // delete
                        mHistoryAdapter.removeData(position);
                        mHistoryAdapter.notifyDataSetChanged();
                        break;
                }
                return false;
            }
        });

        lvHistory.setMenuCreator(creator);
        lvHistory.setSwipeDirection(1);

        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Only the visitor, the times and the uuid are passed, a subset of the keys the
                // creation screen sends to QRCodeFragment.
                QRCodeBean bean = mHistoryAdapter.getItem(position);
                bundle.putString("visitor", bean.getVisitor());
                bundle.putString("startTime", bean.getStartTime());
                bundle.putString("endTime", bean.getEndTime());
                bundle.putString("uuid", bean.getUuid());

                QRCodeFragment qrCodeFragment = new QRCodeFragment();
                qrCodeFragment.setArguments(bundle);
                replaceChildContainer(qrCodeFragment, true);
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
