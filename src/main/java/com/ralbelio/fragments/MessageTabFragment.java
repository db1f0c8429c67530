/*
 * Switches a single child container between the two tabs. Each selection builds a new
 * NotificationFragment with that tab's arguments and replaces whatever is in fl_message_tab, so
 * the previous page is dropped rather than kept.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;

import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;

/**
 * 消息中心：“系统消息”和“社区公告”两个标签，选中的标签下是一个不带标题栏的 NotificationFragment。
 * 同一时刻只放一页：NotificationFragment 经 MyCommunitSelectHelper 取数据，而该 helper 只记住最后一个回调。
 */
public class MessageTabFragment extends BaseFragment {

    private TabLayout mTabLayout;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_message_tab, null);
    }

    @Override
    public void findViews() {
        mTabLayout = (TabLayout) contentView.findViewById(R.id.tl_message_tab);
    }

    @Override
    public void initHeader() {
        header.setTitle("消息中心");
    }

    @Override
    public void initContent() {
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.notification_system));
        mTabLayout.addTab(mTabLayout.newTab().setText(R.string.notification_community));
        // initContent fills the container for tab 0 itself instead of waiting for a tab-selection
        // callback.
        showPage(0);
    }

    private void showPage(int position) {
        Bundle bundle = new Bundle();
        // The tab position indexes Comments2.mBadgeTypes, so tab 0 sends mBadgeTypes[0] and tab 1
        // sends mBadgeTypes[1]. The array needs at least two entries.
        bundle.putString("noticeType", Comments2.mBadgeTypes[position]);
        bundle.putString("hasTitle", "no");
        BaseFragment fragment = new NotificationFragment();
        fragment.setArguments(bundle);
        fragment.setAddToCurrentFragment(false);
        // replace removes the page shown before. commitAllowingStateLoss lets a switch go through
        // even after the state has been saved, but a switch made then can be lost when the state
        // is restored.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_message_tab, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void setListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Reselecting the current tab does nothing, so the page is not rebuilt.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
