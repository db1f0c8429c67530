/*
 * Builds the five-tab home screen. initContent creates one instance of each tab's fragment, serves
 * them to a ViewPager through a FragmentPagerAdapter on the child fragment manager, and builds
 * bottom-navigation tabs from parallel name and icon arrays in the same order. The navigation
 * wrapper is attached to the pager, and setListener refreshes whichever fragment a tab selection
 * lands on. initContent and setListener use the views that findViews looks up. The EventBus
 * registration made in setListener is released in onDestroy.
 */
package com.ralbelio.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.ralbelio.action.Action;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.ui.widget.BottomNavigationWrapper;
import com.ralbelio.controller.AbthCommunityHelper;
import com.ralbelio.property.R;
import com.ralbelio.utils.VisitorUtil;
import com.ralbelio.widget.ScriveViewPager;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 主页面：底部五个Tab（首页、附近、社区圈、购物车、我的）
 * 参数 "TabPosition"（String）选中对应的Tab；EventBus 的 "MoveToFirstPage" 回到首页。
 */
public class MainActivityFragment extends BaseFragment {

    private ScriveViewPager mViewPager;
    private BottomNavigationWrapper mBottomNavigation;
    /**
     * Index in this list is the tab index used by the pager, the navigation wrapper and the select
     * callback.
     */
    private List<BaseFragment> mFragments;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_main_activity, null);
    }

    @Override
    public void findViews() {
        mViewPager = (ScriveViewPager) contentView.findViewById(R.id.vp_main);
        mBottomNavigation = (BottomNavigationWrapper) contentView.findViewById(R.id.bnw_main);
    }

    @Override
    public void initHeader() {
        header.setVisibility(View.GONE);
    }

    @Override
    public void initContent() {
        setSwipeBackEnable(false);
        // The community auth refresh runs only when VisitorUtil.isVisitior() returns false.
        if (!VisitorUtil.isVisitior()) {
            AbthCommunityHelper.getInstance().refreshAuthInfo();
        }
        // The add order fixes the tab order and must match the names, normal and selected arrays
        // below: 0 home, 1 nearby, 2 social, 3 cart, 4 mine.
        mFragments = new ArrayList<>();
        mFragments.add(new HomeFragment());
        mFragments.add(new HomeNearbyFragment());
        mFragments.add(new HomeSocialCircleFragment());
        mFragments.add(new ShoppingCartFragment());
        mFragments.add(new MyInfoFragment());
        for (BaseFragment fragment : mFragments) {
            fragment.setAddToCurrentFragment(false);
        }
        // The limit equals the page count (5), so every page is kept once created and switching
        // tabs does not destroy and rebuild a page's view.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        // getItem hands back the prebuilt instances from mFragments, so the pager shows the same
        // fragments the select listener and refreashPage later call into.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });

        // The loop runs to names.length, so normal and selected need at least as many entries as
        // names, or the loop throws ArrayIndexOutOfBoundsException.
        int[] names = {R.string.main_tab_home, R.string.main_tab_nearby, R.string.main_tab_social,
                R.string.main_tab_cart, R.string.main_tab_mine};
        int[] normal = {R.drawable.tab_home_normal, R.drawable.tab_nearby_normal, R.drawable.tab_social_normal,
                R.drawable.tab_cart_normal, R.drawable.tab_mine_normal};
        int[] selected = {R.drawable.tab_home_selected, R.drawable.tab_nearby_selected, R.drawable.tab_social_selected,
                R.drawable.tab_cart_selected, R.drawable.tab_mine_selected};
        List<BottomNavigationWrapper.TabEntity> tabs = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            BottomNavigationWrapper.TabEntity tab = new BottomNavigationWrapper.TabEntity();
            tab.setTabName(getString(names[i]));
            tab.setNormalDrawable(normal[i]);
            tab.setSelectedDrawable(selected[i]);
            tabs.add(tab);
        }
        mBottomNavigation.attachViewPager(mViewPager);
        mBottomNavigation.initTabLayout(tabs);
        // Tab 0 is the default, and a TabPosition argument replaces it on the next lines.
        mBottomNavigation.setmCurrentPosition(0);

        // TabPosition is a decimal index held as a String. For example "3" selects the cart tab. A
        // non-numeric value makes Integer.parseInt throw NumberFormatException.
        String position = getArguments() == null ? null : getArguments().getString("TabPosition");
        if (!TextUtils.isEmpty(position)) {
            mBottomNavigation.setmCurrentPosition(Integer.parseInt(position));
        }
    }

    @Override
    public void setListener() {
        mBottomNavigation.addTabSelectListener(new BottomNavigationWrapper.ITabSelectedListener() {
            @Override
            public void select(int index) {
                // index is the selected tab position, used directly as the index into mFragments.
                mFragments.get(index).refreashPage();
            }
        });
        // The guard keeps setListener from registering twice, because EventBus throws when an
        // already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 回到第一层时刷新当前Tab
     */
    @Override
    public void refreashPage() {
        super.refreashPage();
        // mViewPager is still null before findViews has run, and then there is no current tab to
        // refresh.
        if (mViewPager != null) {
            mFragments.get(mViewPager.getCurrentItem()).refreashPage();
        }
    }

    /**
     * EventBus delivers events on the main thread to methods named onEventMainThread, so renaming
     * this method stops delivery of MoveToFirstPage.
     */
    public void onEventMainThread(Action action) {
        if ("MoveToFirstPage".equals(action.getmActionType())) {
            mBottomNavigation.setmCurrentPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
