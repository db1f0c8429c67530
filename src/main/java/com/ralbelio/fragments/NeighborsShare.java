/*
 * Builds the neighbourhood-share block: it inflates a layout into the parent view holding a pager
 * of two NeighShareFragment pages, a circle indicator, a "more" link and a community-norms banner.
 * onRefresh takes a community id and, for non-visitors, rebuilds the page fragments through
 * getData, which fills mFragments and hands them to the pager adapter. On every refresh after the
 * first, it also posts reload events so the already attached pages fetch again. The two link
 * handlers switch the main fragment to the post tabs or to the norms page.
 */
package com.ralbelio.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbelio.base.FragmentFactory;
import com.ralbelio.controller.AbthCommunityHelper;
import com.ralbelio.controller.BaseRefreshableCtrller;
import com.ralbelio.data.VitoListRootBean;
import com.ralbelio.data.bbs.BBSListData;
import com.ralbelio.fragments.sharebbs.BBSTabFragment;
import com.ralbelio.interfaces.PullRefreshParentCallBack;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;
import com.ralbelio.utils.DensityUtils;
import com.ralbelio.utils.VisitorUtil;
import com.ralbelio.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

public class NeighborsShare extends BaseRefreshableCtrller {

    private Context mContext;
     private LinearLayout mLinearLayout;
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private CustomViewPager mViewPager;
    /**
     * One argument map per pager page, rebuilt by each getData call; the list order is the page
     * order.
     */
    List<Map<String,String>> list =null;
    private FragmentManager childFragmentManager;
    private MyPagerAdapter mAdapter;
    private LinearLayout moreInfo;
    private ImageView guifanImg;
    private TextView tv_visitor_name;
    //参数：类型 和 小区ID
    private String mType;
    private String mCommunityId;
    private int mPageIndex =1;
    private int mPageSize=3;
    /**
     * Number of getData calls. The first call only builds pages, while later calls also post
     * reload events.
     */
    int count =0;
    private List<VitoListRootBean<BBSListData>> vitoListRootBeans = new ArrayList<VitoListRootBean<BBSListData>>();
    private final CircleIndicator mIndicator;

    /**
     * The layout is attached straight into parentView, so the block appears as soon as it is
     * constructed, before any data is loaded.
     */
    public NeighborsShare(Context context, ViewGroup parentView, PullRefreshParentCallBack pullRefreshParentCallBack,FragmentManager childFragmentManager) {
        super(context, parentView, pullRefreshParentCallBack);
        this.mContext = context;
        this.childFragmentManager = childFragmentManager;

        mLinearLayout = (LinearLayout)View.inflate(mContext, R.layout.neighbors_share,parentView);
        mViewPager = (CustomViewPager)mLinearLayout.findViewById(R.id.share_viewpage);
        mIndicator = (CircleIndicator) mLinearLayout.findViewById(R.id.indicator);
        moreInfo = (LinearLayout) mLinearLayout.findViewById(R.id.lookmore_ll);
        guifanImg =(ImageView)  mLinearLayout.findViewById(R.id.guifan_img);
        tv_visitor_name =(TextView)  mLinearLayout.findViewById(R.id.tv_visitor_name);
        // The banner is the screen width minus a 36dp margin, with height at a 4.589 ratio. For
        // example, on a 1080 px screen where 36dp gives 108 px, the width is 972 and the height is
        // (int)(972/4.589) = 211.
        ViewGroup.LayoutParams layoutParams=guifanImg.getLayoutParams();
        layoutParams.width = DensityUtils.getScreenWidth(context)-DensityUtils.dppx(context,36);
        layoutParams.height = (int)(layoutParams.width/4.589);
        guifanImg.setLayoutParams(layoutParams);

        listener();
         AbthCommunityHelper.getInstance().refreshAuthInfo();
    }


    /**
     * The adapter is created on the first call only; later calls notify it so the pager asks for
     * items again. The indicator is rebound each time so its dot count follows the page count.
     */
    private void initViewPager() {
        if (mAdapter == null) {
            mAdapter = new MyPagerAdapter(childFragmentManager);
            mViewPager.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
        mViewPager.getChildCount();
        mIndicator.setViewPager(mViewPager);
    }

    /**
     * The id is stored for the "more" link even for visitors, who only see the visitor label and
     * get no pages loaded.
     */
    public void onRefresh(String communityId) {
        mCommunityId = communityId;
        if(!VisitorUtil.isVisitior()){
            tv_visitor_name.setVisibility(View.GONE);
            getData(communityId);
        }else {

           tv_visitor_name.setVisibility(View.VISIBLE);
        }


    }




    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        /**
         * POSITION_NONE makes the pager treat every page as changed after notifyDataSetChanged.
         * FragmentPagerAdapter still reattaches a fragment it already holds for that position
         * instead of calling getItem, which is why getData posts reload events.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }
    }


    /**
     * Neither pull gesture loads anything here; the parent's refresh indicator is simply told to
     * finish at once.
     */
    @Override
    public void onPullDownToRefresh() {
         mPullRefreshParentCallBack.noticeRefreshViewCompleted();
    }

    @Override
    public void onPullUpToRefresh() {
    mPullRefreshParentCallBack.noticeRefreshViewCompleted();
    }

    private void listener() {


        moreInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // The post tabs open only when VisitorUtil.visitor returns false, and receive the
              // stored community id under "commid".
              if(!VisitorUtil.visitor(mContext)){
                  Comments2.NOREFLASH=true;
                  BBSTabFragment bbsTabFragment = new BBSTabFragment();
                  Bundle bundle = new Bundle();
                  bundle.putString("commid",mCommunityId);
                  bbsTabFragment.setArguments(bundle);
                  changeMainFragment(bbsTabFragment, true);
              }


            }
        });


        guifanImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CommunityNormsFragment communityNormsFragment = new CommunityNormsFragment();
                changeMainFragment(communityNormsFragment,true);

            }
        });
    }

    /**
     * 获取数据
     */
    private void getData(String communityId){
        // Incremented before anything else, so the first call sees 1 and skips the reload events
        // below.
        count++;
        if(list==null) {
            list = new ArrayList<>();
        }else {
            list.clear();
        }
        Map<String,String> ljfxParams = new HashMap<>();
        ljfxParams.put("type","ljfx");
        ljfxParams.put("communityId",communityId);
        Map<String,String> allParams = new HashMap<>();
        // The unfiltered page comes first and the "ljfx" page second, giving pager positions 0 and
        // 1 with the same community id.
        allParams.put("type","");
        allParams.put("communityId",communityId);
         list.add(allParams);

         list.add(ljfxParams);
        if(mFragments.size() >0){
            mFragments.clear();
        }

        // Fresh fragments are created on every call and replace the previous contents of
        // mFragments.
        for(int i=0;i<list.size();i++){
            final Fragment fragment = FragmentFactory.getInstance().createFragment(NeighShareFragment.class);
            Bundle bundle = new Bundle();
            bundle.putString("type",list.get(i).get("type"));
            bundle.putString("communityId", list.get(i).get("communityId"));
            fragment.setArguments(bundle);
            // After the first load, each page's type and id are posted, as "ALL" for the empty
            // type and "SELF" for "ljfx", so the matching attached NeighShareFragment reloads
            // itself.
            if(count!=1){
                NeighShareFragment.setReflashData(list.get(i).get("type"),list.get(i).get("communityId"));
            }
            mFragments.add(fragment);
        }

        initViewPager();

    }


}
