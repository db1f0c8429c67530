/*
 * Shows one page of neighbourhood-share posts for a community, either unfiltered or restricted by
 * a type argument, in a RecyclerView with an empty-state text. initContent reads the arguments and
 * fetches the first page through BBSListService; the reply flows into addViews, which builds or
 * refills the adapter. Tapping a post opens BBSDetailFragment in the child container. The static
 * setReflashData posts a ReDataAction on EventBus, and every registered instance filters it in
 * onEventMainThread by whether its own type is empty, then reloads. Registration in initContent
 * must be paired with the unregister in onDestroy.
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

import com.ralbelio.action.ReDataAction;
import com.ralbelio.adapter.RecycleAdapters.NeighShareAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.data.VitoListRootBean;
import com.ralbelio.data.bbs.BBSListData;
import com.ralbelio.fragments.sharebbs.BBSDetailFragment;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.bbs.BBSListService;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class NeighShareFragment extends BaseFragment implements View.OnClickListener{

    private RecyclerView mRecyclerView;
    private NeighShareAdapter neighShareAdapter;
    private TextView tv_type;
    private TextView empty_view;

    //参数：类型 和 小区ID
    private String mType;
    private String mCommunityId;
    private int mPageIndex=1;
    /**
     * Neither paging value is changed in this class, so every request, including reloads triggered
     * by events, asks for page 1 with three posts.
     */
    private int mPageSize=3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_neigh_share, null);
    }

    @Override
    public void findViews() {
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.can_content_view);
        tv_type = (TextView) contentView.findViewById(R.id.tv_type);
        empty_view = (TextView) contentView.findViewById(R.id.empty_view);
    }

    @Override
    public void initHeader() {
        header.setVisibility(View.GONE);
    }

    @Override
    public void initContent() {

        // From here until onDestroy, onEventMainThread receives every ReDataAction posted
        // anywhere, including those from setReflashData.
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        // An empty or missing type selects the unfiltered list; any other value filters it. The
        // choice also fixes which ReDataAction events this instance answers.
        mType = bundle.getString("type");
        mCommunityId = bundle.getString("communityId");


        // Only emptiness of the type chooses between the two labels; its actual value is never
        // shown.
        if(TextUtils.isEmpty(mType)){
            tv_type.setText("全部");
        }else {
            tv_type.setText("本小区");
        }
        getData(mType,mCommunityId,mPageIndex,mPageSize);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 获取数据
     */
    public void getData(String type, String id,int index,int pageSize){

        // Index and size go to the service as strings. On failure only an error message is shown
        // and the current list stays untouched.
        RequestCenter.get().create(BBSListService.class).getList(
                type,
                id,
                String.valueOf(index),
                String.valueOf(pageSize)

        ).enqueue(new BaseCallback<VitoListRootBean<BBSListData>>() {
            @Override
            public void success(@NonNull VitoListRootBean<BBSListData> response, @Nullable String msg) {


                if(response!=null){
                    addViews(response.getRows());
                }

            }

            @Override
            public void fail(int code, @Nullable VitoListRootBean<BBSListData> response, @Nullable String msg) {

                RequestCenter.showErrorInfo(msg);

            }
        });
    }


    /**
     * 添加信息
     */
    private void addViews(ArrayList<BBSListData> dataList){

        // Null and empty lists both show the empty text. A non-empty list creates the adapter on
        // the first call only; later calls just swap its data, so the layout manager and listeners
        // are set once.
        if(dataList!=null){
            if(dataList.size()==0){
                mRecyclerView.setVisibility(View.GONE);
                empty_view.setVisibility(View.VISIBLE);
            }else{
                empty_view.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                if (neighShareAdapter == null) {


                    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    // This listener opens the detail page with the extra "discuss" argument, while
                    // this fragment, passed as the second listener, opens it without. Both read
                    // the BBSListData stored in the clicked view's tag.
                    neighShareAdapter = new NeighShareAdapter(dataList, getActivity(),this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag is raised before leaving the list; onEventMainThread lowers
                            // it again when a reload event arrives.
                            Comments2.NOREFLASH = true;
                            BBSDetailFragment bbsDetailFragment = new BBSDetailFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bbsId", ((BBSListData)v.getTag()).getBbsId());
                            bundle.putString("discuss", "isDiscuss");
                            bbsDetailFragment.setArguments(bundle);
                            replaceChildContainer(bbsDetailFragment, true);
                        }
                    });
                    mRecyclerView.setAdapter(neighShareAdapter);

                }else {
                    neighShareAdapter.setData(dataList);
                    neighShareAdapter.notifyDataSetChanged();
                }

            }
        }else {//否则提示
            mRecyclerView.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setListener() {

    }
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClick(View view) {

        Comments2.NOREFLASH = true;
        BBSDetailFragment bbsDetailFragment = new BBSDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bbsId", ((BBSListData)view.getTag()).getBbsId());
        bbsDetailFragment.setArguments(bundle);
        replaceChildContainer(bbsDetailFragment, true);

    }

    /**
     * Posts "ALL" for an empty type and "SELF" otherwise, carrying type and id unchanged. Each
     * registered instance then decides in onEventMainThread whether to reload.
     */
    public  static void setReflashData(String type,String id){

        if(TextUtils.isEmpty(type)){
            ReDataAction reDataAction = new ReDataAction();
            reDataAction.setAction("ALL");
            reDataAction.setId(id);
            reDataAction.setType(type);
            EventBus.getDefault().post(reDataAction);
        }else {
            ReDataAction reDataAction = new ReDataAction();
            reDataAction.setAction("SELF");
            reDataAction.setId(id);
            reDataAction.setType(type);
            EventBus.getDefault().post(reDataAction);
        }

    }


    public void onEventMainThread(ReDataAction event) {

        // Events may arrive while this fragment is not attached, when its views and activity are
        // not usable, so they are dropped.
        if(!this.isAdded()) return;//未激活状态，返回
        Comments2.NOREFLASH=false;
        // "ALL" reloads only instances with an empty type, and "SELF" only those with a type. For
        // example, a "SELF" event carrying "ljfx" is ignored by the unfiltered list and reloads
        // the filtered one using the event's own type and id.
        if("ALL".equals(event.getAction())) {
            if(TextUtils.isEmpty(mType)){
                getData(event.getType(),event.getId(),mPageIndex,mPageSize);
            }
        } else if("SELF".equals(event.getAction())) {
            if(!TextUtils.isEmpty(mType)){
                getData(event.getType(),event.getId(),mPageIndex,mPageSize);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initContent so the bus stops delivering events to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
