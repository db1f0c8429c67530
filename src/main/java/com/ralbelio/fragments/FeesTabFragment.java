/*
 * Hosts two tabs, an order list and a payment list, in a ViewPager linked to a TabLayout, and
 * passes the incoming "type" argument down to both child fragments. initContent uses the pager and
 * tab strip bound in findViews, so it has to run after findViews. The same type value chooses
 * which tab opens first. A non-null type also changes back handling: the back stack is cleared and
 * the main fragment is shown instead of the normal back behaviour.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.DensityUtil;
import com.ralbelio.fragments.order.OrderListTabFragment;
import com.ralbelio.property.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的缴费和订单的fragment
 */
public class FeesTabFragment extends BaseFragment {

    /**
     * Kept in fields only while the list is built; the adapter reads its pages from mFragments.
     */
    private BaseFragment fg1, fg2;
    ViewPager mViewPager;
    private TabLayout mTabLayout;
    private ArrayList<BaseFragment> mFragments;
    /**
     * Value of the "type" argument; null or "order" leaves the first tab selected, any other value
     * opens the payment tab, and any non-null value changes back handling.
     */
    private String mType;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_fees_tab, null);
    }

    @Override
    public void findViews() {
        mViewPager = (ViewPager) contentView.findViewById(R.id.view_pager);
        mTabLayout = (TabLayout) contentView.findViewById(R.id.table_layout);
    }

    @Override
    public void initHeader() {
        header.setTitle("三维之家");
    }

    @Override
    public void initContent() {
        // getArguments() must return a Bundle here, so callers have to set arguments before this
        // fragment is shown.
        mType = getArguments().getString("type");
        mFragments = new ArrayList<>();
        String[] title = {"我的订单", "我的缴费"};
        // Index 0 becomes the order page and index 1 the payment page, so the fragment order
        // matches the title array handed to the adapter.
        for (int i = 0; i < title.length; i++) {
            //跳转时传值
            Bundle bundle = new Bundle();
            // Each child gets its own Bundle carrying the same type.
            bundle.putString("type", mType);
            if (i == 0) {
                fg1 = new OrderListTabFragment();
                fg1.setArguments(bundle);
                mFragments.add(fg1);
            }
            if (i == 1) {
                fg2 = new MyPayFeesFragment();
                fg2.setArguments(bundle);
                mFragments.add(fg2);
            }
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        MyOrderListFragmentAdapter adapter = new MyOrderListFragmentAdapter(getChildFragmentManager(), mFragments, Arrays.asList(title));
        mViewPager.setAdapter(adapter);
        //设置默认选中
        if (mType != null && !mType.equals("order")) {
            //我的缴费
            mViewPager.setCurrentItem(1);
        }
        //代码修改tab 线
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        // The TabLayout's first child is the strip holding the tab views; a middle divider draws
        // one separator between the two tabs.
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(mContext, R.color.group_settings_bg));
        linearLayout.setDividerPadding(DensityUtil.dip2px(30)); //上下除去的间隙
        // Linking after the adapter is set lets the tabs take their labels from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void refreashPage() {
        super.refreashPage();
        // Calls onResume on each child directly, so both pages refresh with this one whether or
        // not they are on screen.
        for (BaseFragment curFrag : mFragments) {
            curFrag.onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onBackPressed() {
        // With no type the method returns false and the normal back behaviour applies.
        if (mType != null) {
            //出栈
            FragmentManager manager = ((FragmentActivity) mContext).getSupportFragmentManager();
            // Passing null with POP_BACK_STACK_INCLUSIVE pops every entry on the activity's back
            // stack before the main fragment is added.
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            //添加首页fragment
            Fragment fragment = new MainActivityFragment();
            Bundle bundle = new Bundle();
            bundle.putString("TabPosition", "4");
            fragment.setArguments(bundle);
            replaceChildContainer(fragment, new boolean[]{false});
            // Returning true marks the back press as handled.
            return true;
        }
        return false;
    }

    /**
     * Serves pages straight from the outer mFragments list, so its count and order follow that
     * list; titles come from the list passed in, read at the same position.
     */
    public class MyOrderListFragmentAdapter extends FragmentPagerAdapter {

        List<String> mTitle;

        public MyOrderListFragmentAdapter(FragmentManager fm, ArrayList<BaseFragment> list, List<String> title) {
            super(fm);
            this.mTitle = title;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitle.get(position);
        }
    }
}
