package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.property.R;

import java.util.ArrayList;

/**
 * 消息中心：“系统消息”和“社区公告”两个标签页，各是一个不带标题栏的 NotificationFragment。
 */
public class MessageTabFragment extends BaseFragment {

    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private ArrayList<BaseFragment> mFragments = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_message_tab, null);
    }

    @Override
    public void findViews() {
        mViewPager = (ViewPager) contentView.findViewById(R.id.vp_message_tab);
        mTabLayout = (TabLayout) contentView.findViewById(R.id.tl_message_tab);
    }

    @Override
    public void initHeader() {
        header.setTitle("消息中心");
    }

    @Override
    public void initContent() {
        addNotificationPage("system", getString(R.string.notification_system));
        addNotificationPage("community", getString(R.string.notification_community));
        mViewPager.setAdapter(new MessagePagerAdapter(getChildFragmentManager()));
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void addNotificationPage(String noticeType, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("noticeType", noticeType);
        bundle.putString("hasTitle", "no");
        BaseFragment fragment = new NotificationFragment();
        fragment.setArguments(bundle);
        mFragments.add(fragment);
        mTitles.add(title);
    }

    @Override
    public void setListener() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    private class MessagePagerAdapter extends FragmentPagerAdapter {

        MessagePagerAdapter(FragmentManager fm) {
            super(fm);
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
            return mTitles.get(position);
        }
    }
}
