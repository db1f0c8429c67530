/*
 * Hosts the neighbourhood-sharing screen: three topic-list tabs in a view pager, a header button
 * for posting a topic, and a dot on the "我的" tab when the unread count is positive. initContent
 * reads the community id from the "commid" argument, builds the tabs through updateViews, then
 * queries the unread count. Each tab gets its type code and the community id as arguments.
 * mFragments and mTitles are filled in the same order, and the pager adapter reads both by
 * position. Posting depends on the static Comments2.HASHOUSE flag: without it the user is sent to
 * community authentication, otherwise to BBSCreateFragment with the community id.
 */
package com.ralbelio.fragments.sharebbs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralbelio.base.FragmentFactory;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.base.utils.ViewFindUtils;
import com.ralbelio.data.MyInfoBeans.CommunityBean;
import com.ralbelio.data.UnReadBean;
import com.ralbelio.data.bbs.BBSTypeBean;
import com.ralbelio.fragments.AuthCommunityFragment;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.QueryUserHouseSevice;
import com.ralbelio.net.UnReadService;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;
import com.ralbelio.widget.ScriveViewPager;

import java.util.ArrayList;
import java.util.List;

public class BBSTabFragment extends BaseFragment {
    ScriveViewPager mViewPager;
    SlidingTabLayout mStl;
    private MyPagerAdapter mAdapter;
    /**
     * Holds the tab fragments in pager order. The pager adapter and refreashPage both read this
     * list, and updateViews only appends to it.
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    /**
     * Runs parallel to mFragments: mTitles[i] is the tab label for mFragments.get(i).
     */
    private String[] mTitles;
    TextView mEmptyView;

    /**
     * Set from the "commid" argument and passed to every tab and to the create page.
     */
    private String mCommunityId;  //小区id

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_bbs_tab, null);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void findViews() {
        mStl = (SlidingTabLayout) ViewFindUtils.find(rootView, R.id.sliding_tl);
        mEmptyView = (TextView) ViewFindUtils.find(rootView, R.id.tv_empty);
        mViewPager = (ScriveViewPager) ViewFindUtils.find(rootView, R.id.view_pager);

    }

    @Override
    public void initHeader() {
        header.setTitle("邻里分享");
        header.showRightBtn("发话题", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // HASHOUSE is a static flag shared across screens. When it is false, the user must
                // confirm the dialog and authenticate a community before posting.
                if (!Comments2.HASHOUSE) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("提示");
                    builder.setMessage("您还没有认证小区，请先去认证小区");
                    builder.setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ToastShow.toastShow(R.string.please_auth_first, Toast.LENGTH_SHORT);
                            Fragment fragment = new AuthCommunityFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("typr", "1");
                            fragment.setArguments(bundle);
                            replaceChildContainer(fragment, true);
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                } else {
                    Fragment fragment = new BBSCreateFragment();
                    Bundle bundle = new Bundle();
                    // The create page receives the id under "commId", while this fragment reads
                    // "commid" and the tabs get "communityId"; each receiver uses its own key.
                    bundle.putString("commId", mCommunityId);
                    fragment.setArguments(bundle);
                    replaceChildContainer(fragment, true);
                }
            }
        });
    }

    @Override
    public void initContent() {
        // getArguments() must not be null here. updateViews runs first, so mStl already has its
        // tabs when queryUnRead's callback calls showDot(2).
        mCommunityId=getArguments().getString("commid");
        updateViews(mCommunityId);
        queryUnRead();
    }
    private void queryUnRead() {
        RequestCenter.get().create(UnReadService.class).getData()
                .enqueue(new CommonCallback<VitoJsonTemplateBean<UnReadBean>>() {
            @Override
            public void success(@NonNull VitoJsonTemplateBean<UnReadBean> bean, @Nullable String message) {
                // Index 2 is the third tab, "我的", because updateViews adds t2, t1, t3 in that
                // order; reordering the tabs would move the dot. A count of 0 leaves the tabs
                // unchanged, and failures are ignored.
                if (bean.getData().getCount() > 0) {
                    mStl.showDot(2); //在“我的”标签上提示未读
                }
            }
            @Override
            public void fail(int code, @Nullable VitoJsonTemplateBean<UnReadBean> bean, @Nullable String message) {
            }
        });
    }

    /**
     * 查询用户认证的房屋所在小区
     */
    private void queryUserHouses() {
        RequestCenter.get().create(QueryUserHouseSevice.class).query()
                .enqueue(new BaseCallback<List<CommunityBean>>() {
            @Override
            public void success(@NonNull List<CommunityBean> bean, @Nullable String message) {
                hideWaitDialog();
                if (!bean.isEmpty()) {
                    Comments2.HASHOUSE = true;
                    mCommunityId = bean.get(0).getCommunityId();
                } else {
                    Comments2.HASHOUSE = false;
                }
                updateViews(mCommunityId);
            }

            @Override
            public void fail(int code, @Nullable List<CommunityBean> bean, @Nullable String message) {
                hideWaitDialog();
                RequestCenter.showErrorInfo(message);
            }
        });
    }

    private void updateViews(String communityId) {
        //创建list
        ArrayList<BBSTypeBean> typelist = new ArrayList<>();
        BBSTypeBean t1 = new BBSTypeBean();
        t1.setmTabName("本小区");
        t1.setmType("ljfx");
        // All three tabs share the community id and differ only in label and type code. The type
        // code is passed to the list request as is, and "全部" sends an empty type.
        t1.setmCommunityId(communityId);

        BBSTypeBean t2 = new BBSTypeBean();
        t2.setmTabName("全部");
        t2.setmType("");
        t2.setmCommunityId(communityId);

        BBSTypeBean t3 = new BBSTypeBean();
        t3.setmTabName("我的");
        t3.setmType("gr");
        t3.setmCommunityId(communityId);

        // The tabs are added as 全部, 本小区, 我的, so the pager opens on "全部" and "我的" sits at index 2.
        typelist.add(t2);
        typelist.add(t1);
        typelist.add(t3);
        if (typelist.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
            mTitles = new String[typelist.size()];
            for (int i = 0; i < typelist.size(); i++) {
                // Each tab is a new BBSListFragment from FragmentFactory with its own arguments
                // bundle, which that fragment reads in initContent.
                BaseFragment list = (BaseFragment) FragmentFactory.getInstance().createFragment(BBSListFragment.class);
                Bundle bundle = new Bundle();
                bundle.putString("type", typelist.get(i).getmType());
                bundle.putString("communityId", typelist.get(i).getmCommunityId());
                bundle.putString("refreshtype", "both");
                list.setArguments(bundle);
                mTitles[i] = typelist.get(i).getmTabName();
                mFragments.add(list);

            }
            //初始化TAB列表
            mAdapter = new MyPagerAdapter(getChildFragmentManager());
            mViewPager.setAdapter(mAdapter);
            mStl.setViewPager(mViewPager, mTitles);
        }

    }

    /**
     * Serves pages and titles by position from mFragments and mTitles, so the two must stay the
     * same length and in the same order.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    public void refreashPage() {
        super.refreashPage();
        Log.e("Test", "BBSTabFragment.refreashPage.174:  邻里分享刷新");
        // Forwards the refresh to every tab; BBSListFragment's refreashPage only calls its base
        // class.
        for (BaseFragment b:mFragments){
            b.refreashPage();
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
