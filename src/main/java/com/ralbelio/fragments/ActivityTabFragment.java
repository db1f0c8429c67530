/*
 * Builds the activity center as a tabbed pager. The category list is fetched from
 * SocialActivityService. An extra leading category with an empty type id is added, and one
 * ActivityListCtrller page is created per category, each given the community id, category id and
 * image list url from this fragment's arguments. Tab titles and page fragments are kept in two
 * parallel collections that the pager adapter reads by position. The header's right button swaps
 * in a standalone list of the user's own activities, and a page refresh is passed on to every tab
 * page.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralbelio.base.FragmentFactory;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ViewFindUtils;
import com.ralbelio.controller.ActivityListCtrller;
import com.ralbelio.data.SociaActivitylTitlebean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.SocialActivityService;
import com.ralbelio.property.R;

import java.util.ArrayList;

public class ActivityTabFragment extends BaseFragment {
    TextView mEmptyView;
    SlidingTabLayout mStl;
    ViewPager mViewPager;
    private String[] mTitles;
    private MyPagerAdapter mAdapter;
    /**
     * Tab pages in tab order; index i here matches mTitles[i].
     */
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    private String mCommunityId;
    /**
     * Passed unchanged into every list page's arguments.
     */
    private String imgListUrl;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fragment_bbs_tab, null);
    }

    @Override
    public void findViews() {
        mStl = ViewFindUtils.find(rootView, R.id.sliding_tl);
        mEmptyView = ViewFindUtils.find(rootView, R.id.tv_empty);
        mViewPager = ViewFindUtils.find(rootView, R.id.view_pager);
    }

    @Override
    public void initHeader() {
        header.setTitle("活动中心");
        Bundle bundle = getArguments();
        // Without arguments both ids stay null and are still put into each page's bundle as null.
        if (null != bundle) {
            mCommunityId = bundle.getString("mCommunityId");
            imgListUrl = bundle.getString("imgListUrl");
        }
        header.showRightBtn("我参与的", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityListCtrller listCtrller = new ActivityListCtrller();
                Bundle bundle = new Bundle();
                // An empty categoryId with type "my" asks the list for the user's own activities,
                // whereas the tab pages below pass type "" with a real category id.
                bundle.putString("mCommId", mCommunityId);
                bundle.putString("categoryId", "");
                bundle.putString("type", "my");
                bundle.putString("imgListUrl", imgListUrl);
                listCtrller.setArguments(bundle);
                replaceChildContainer(listCtrller);
            }
        });
    }

    @Override
    public void initContent() {
        // Tabs exist only after the category request succeeds; on failure the pager stays without
        // an adapter and only an error message shows.
        requestActivityCategories();
    }

    private void requestActivityCategories() {
        SocialActivityService service = RequestCenter.get().create(SocialActivityService.class);
        service.queryActivityTitle().enqueue(new BaseCallback<ArrayList<SociaActivitylTitlebean>>() {
            @Override
            public void success(@NonNull ArrayList<SociaActivitylTitlebean> data, @Nullable String message) {
                updateViews(data);
            }

            @Override
            public void fail(int code, @Nullable ArrayList<SociaActivitylTitlebean> data, @Nullable String message) {
                RequestCenter.showErrorInfo(message);
            }
        });

    }

    private void updateViews(ArrayList<SociaActivitylTitlebean> data) {
        // Prepends a synthetic category with an empty type id, so tab 0 is a list not narrowed to
        // one category.
        SociaActivitylTitlebean bean = new SociaActivitylTitlebean();
        bean.setTypeId("");
        bean.setTypeName("全部");
        data.add(0, bean);

        if (data == null || data.size() == 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
            return;
        }
        mEmptyView.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);

        // Titles and fragments are filled in the same loop, keeping them index-aligned. For
        // example, two categories from the server give three tabs: index 0 with categoryId "",
        // then the two server categories in order.
        mTitles = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            BaseFragment fragment = (BaseFragment) FragmentFactory.getInstance().createFragment(ActivityListCtrller.class);
            Bundle bundle = new Bundle();
            bundle.putString("mCommId", mCommunityId);
            bundle.putString("categoryId", data.get(i).getTypeId());
            bundle.putString("type", "");
            bundle.putString("imgListUrl", imgListUrl);
            fragment.setArguments(bundle);
            mTitles[i] = data.get(i).getTypeName();
            mFragments.add(fragment);
        }
        // The child fragment manager is used because the pages live inside this fragment rather
        // than directly in the activity.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // The sliding tab layout takes its labels from mTitles, which must already hold one title
        // per adapter page.
        mStl.setViewPager(mViewPager, mTitles);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void refreashPage() {
        super.refreashPage();
        // Passes the refresh down to every created tab page, not only the one on screen.
        for (BaseFragment baseFragment : mFragments) {
            baseFragment.refreashPage();
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Serves pages straight from mFragments and titles from mTitles, so both must be filled before
     * the adapter is attached.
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
}
