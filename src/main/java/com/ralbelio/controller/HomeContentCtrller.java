/*
 * Builds the home content area. A vertical container is added to the given root, the group layout
 * is read from a bundled JSON file, and the category data is requested from MoreHelper. When
 * MoretOk delivers that data, one asymmetric grid per JSON group is stacked in the container.
 * Tapping a cell opens a search fragment or a MoreFragment for the matching category. Grids are
 * built only once both the JSON groups and subs are present.
 */
package com.ralbelio.controller;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.felipecsl.asymmetricgridview.library.Utils;
import com.felipecsl.asymmetricgridview.library.widget.AsymmetricGridViewAdapter;
import com.ralbelio.adapter.AsymmetricGridView.DefaultCursorAdapter;
import com.ralbelio.base.ui.widget.AsymmetricAllShowGridView;
import com.ralbelio.base.utils.FileUtils;
import com.ralbelio.base.utils.JsonUtils;
import com.ralbelio.data.AsymmetricGridView.DemoItem;
import com.ralbelio.data.HomeGroupBean;
import com.ralbelio.data.more.JsonRootBean;
import com.ralbelio.data.more.MoreBean;
import com.ralbelio.data.more.Subs;
import com.ralbelio.fragments.CommunitySearchFragment;
import com.ralbelio.fragments.MoreFragment;
import com.ralbelio.interfaces.PullRefreshParentCallBack;
import com.ralbelio.property.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeContentCtrller extends BaseRefreshableCtrller implements MoreHelper.MoreHelperCallBack
{

    DefaultCursorAdapter adapter = null;
    /**
     * Category list from MoreHelper; the click handlers index it by the tapped cell's global
     * position.
     */
    List<MoreBean<Subs>> subs = null;

    List<MoreBean<Subs>> lists = new ArrayList<>();
    JsonRootBean<MoreBean<Subs>> moreBeanJsonRootBean;
    ArrayList<HomeGroupBean> homeGroupBeen ;


    public HomeContentCtrller(Activity context, ViewGroup root, PullRefreshParentCallBack pullRefreshParentCallBack ) {
        super(context, root, pullRefreshParentCallBack);
        LinearLayout firstItemLayout = new LinearLayout(context);
        LinearLayout.LayoutParams linerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        firstItemLayout.setLayoutParams(linerParam);
        firstItemLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(firstItemLayout);
        // From here on mRootView is this new child container, so grids go into it rather than
        // straight into root.
        mRootView = firstItemLayout ;


        String str = FileUtils.convertLocalJson2Str("json/vito_homecontent.json");
        // A missing or empty JSON file leaves homeGroupBeen null and skips the MoreHelper request,
        // so no grids are built.
        if (TextUtils.isEmpty(str))
        {
            return;
        }
        final ObjectMapper objectMapper = JsonUtils.createObjectMapper();
        try {
             homeGroupBeen = objectMapper.readValue(str,
                    new TypeReference<ArrayList<HomeGroupBean>>(){});
            // The field is not yet assigned at this point in the constructor, so the request is
            // made and the grids are built later in MoretOk.
            if (moreBeanJsonRootBean == null)
            {
                MoreHelper.getInstance().getData(this,"");
            }else {
                initViews(homeGroupBeen);
            }
        } catch (IOException e) {
            // On a parse failure homeGroupBeen stays null, no request is made and the area stays
            // empty.
            e.printStackTrace();
        }


    }

    void initViews(ArrayList<HomeGroupBean> in_bean, JsonRootBean<MoreBean<Subs>> moreBeanJsonRootBean) {

        // Takes subs from the given root bean when one is passed, and builds nothing unless both
        // lists are present.
        if(moreBeanJsonRootBean!=null){
            subs = moreBeanJsonRootBean.getData();
        }
        if(in_bean==null || subs == null){
            return;
        }
        int timer;
        for (timer=0 ; timer< subs.size(); timer++ ){
            if (timer>5){
                break;
            }


            RelativeLayout layout = (RelativeLayout) View.inflate(mContext,
                    R.layout.ctrller_home_content, null);

            AsymmetricAllShowGridView gridView = (AsymmetricAllShowGridView) layout.findViewById(R.id.listView);
            gridView.setRequestedHorizontalSpacing(Utils.dpToPx(mContext, 1));
            mRootView.addView(layout);

            List<DemoItem> mItems = new ArrayList<>();
            for (HomeGroupBean.HomeItem item: in_bean.get(timer).getmGroupItemList()) {//遍历目录结构 拿出每一种组合对应图片与URL添加到list 以及组合算法,执行加载

                timer ++;
                mItems.add(new DemoItem(item.getColumnSpan(), item.getmRowSpan(),timer,subs.get(timer).getPic(),item.gettItemTittle()));
            }

            gridView.setRequestedColumnCount(6);
            adapter = new DefaultCursorAdapter(mContext, R.layout.item_home_content_asymmetricgridview);
            adapter.setData(mItems);
            gridView.setAdapter(new AsymmetricGridViewAdapter(mContext, gridView, adapter));

            gridView.setDebugging(false);

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    MoreFragment moreFragment = new MoreFragment();
                    //传递参数，显示具体种类的信息
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("more_data", subs.get(position+1));
                    moreFragment.setArguments(bundle);
                    changeMainFragment(moreFragment , true);
                }
            });


        }



    }
    void initViews(ArrayList<HomeGroupBean> in_bean) {
        Log.d("qh", "in_bean.size(): " + in_bean.size());
        // Counts items across all groups, so each DemoItem gets a 1-based number that is unique
        // over the whole page, not per group.
        int itemIndex = 0;
        for (int groupIndex=0 ; groupIndex < in_bean.size(); groupIndex++ ){

            RelativeLayout layout = (RelativeLayout) View.inflate(mContext, R.layout.ctrller_home_content, null);

            AsymmetricAllShowGridView gridView = (AsymmetricAllShowGridView) layout.findViewById(R.id.listView);
            gridView.setRequestedHorizontalSpacing(Utils.dpToPx(mContext, 1));
            mRootView.addView(layout);

            List<DemoItem> mItems = new ArrayList<>();
            for (HomeGroupBean.HomeItem item: in_bean.get(groupIndex).getmGroupItemList()) {//遍历目录结构 拿出每一种组合对应图片与URL添加到list 以及组合算法,执行加载

                itemIndex ++;
                mItems.add(new DemoItem(item.getColumnSpan(), item.getmRowSpan(),itemIndex,item.getmImgUrl(),item.gettItemTittle()));
            }
            // 0-based global index of this group's first item; it is final so the click listener
            // can capture it. Groups of 3 and 4 items give groupStart 0 and 3.
            final int groupStart = itemIndex - mItems.size();

            gridView.setRequestedColumnCount(6);
            // The field keeps only the last group's adapter; each grid holds its own.
            adapter = new DefaultCursorAdapter(mContext, R.layout.item_home_content_asymmetricgridview);
            adapter.setData(mItems);
            gridView.setAdapter(new AsymmetricGridViewAdapter(mContext, gridView, adapter));

            gridView.setDebugging(false);

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    Log.d("qh", "position " + position);
                    // Converts the position within this grid into a 0-based position over all
                    // groups; in the example above, the second group's first cell becomes 3.
                    position = groupStart + position;
                    // Global position 1 is the search entry and takes no slot in subs.
                    if(position == 1){
                        CommunitySearchFragment communitySearchFragment = new CommunitySearchFragment();
                        changeMainFragment(communitySearchFragment , true);
                    }else {
                        MoreFragment moreFragment = new MoreFragment();
                        //传递参数，显示具体种类的信息
                        int temp = position;
                        // Positions after the search cell shift down by one, then subs is read at
                        // temp+1. So 0 gives subs.get(1), 2 gives subs.get(2), and 3 gives
                        // subs.get(3).
                        if(position > 1)
                            temp = position-1;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("more_data", subs.get(temp+1));
                        moreFragment.setArguments(bundle);
                        changeMainFragment(moreFragment , true);
                    }

                }
            });


        }


    }

    @Override
    public void onPullDownToRefresh() {
        mPullRefreshParentCallBack.noticeRefreshViewCompleted();
    }

    @Override
    public void onPullUpToRefresh() {
        mPullRefreshParentCallBack.noticeRefreshViewCompleted();
    }

    @Override
    public void MoretOk(Object in_bean)
    {
        moreBeanJsonRootBean = (JsonRootBean<MoreBean<Subs>>)in_bean;
        subs = moreBeanJsonRootBean.getData();
        // subs is stored first, and grids are built only if the JSON groups were parsed.
        if (homeGroupBeen == null)return;
        initViews(homeGroupBeen);
    }

    /**
     * A failed request leaves the area without grids.
     */
    @Override
    public void MoreFail()
    {

    }
}
