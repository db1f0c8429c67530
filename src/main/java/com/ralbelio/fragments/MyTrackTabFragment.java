/*
 * Footprint screen with two tabs, goods and shops, each a separate fragment inside a ViewPager
 * linked to a TabLayout. initContent builds the list of titles and the list of fragments in the
 * same order. TrackPagerAdapter reads both lists by position, so they must stay equal in length
 * and order.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.property.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的足迹
 */
public class MyTrackTabFragment extends BaseFragment {

  private TabLayout mTabLayout;
  private ViewPager mViewPager;
  private TrackPagerAdapter mTrackPagerAdapter;
  /**
   * Tab titles in page order: index 0 is the goods page and index 1 the shop page.
   */
  private String[] names = {"商品", "商家"};
  private List<String> tabIndicators;
  private List<Fragment> tabFragments;

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public View getContentView() {
    return LayoutInflater.from(mContext).inflate(R.layout.fg_my_track_tab, null);
  }

  @Override
  public void findViews() {
    mTabLayout = (TabLayout) contentView.findViewById(R.id.tab_my_track);
    mViewPager = (ViewPager) contentView.findViewById(R.id.view_pager_track);
  }

  @Override
  public void initHeader() {
    header.setTitle("足迹");
  }

  @Override
  public void initContent() {
    tabIndicators = new ArrayList<>();
    for (int i = 0; i < names.length; i++) {
      tabIndicators.add(names[i]);
    }
    tabFragments = new ArrayList<>();
    Fragment goodsTrackFragment = new TrackFragment();
    Bundle goodsArgs = new Bundle();
    // Each page gets a Type argument: "good" here and "shop" for the shop page.
    goodsArgs.putString("Type", "good");
    goodsTrackFragment.setArguments(goodsArgs);
    tabFragments.add(goodsTrackFragment);
    Fragment shopTrackFragment = new TrackShopFragment();
    Bundle shopArgs = new Bundle();
    shopArgs.putString("Type", "shop");
    shopTrackFragment.setArguments(shopArgs);
    tabFragments.add(shopTrackFragment);
    // The child fragment manager is used because the pages are nested inside this fragment.
    mTrackPagerAdapter = new TrackPagerAdapter(getChildFragmentManager());
    mViewPager.setAdapter(mTrackPagerAdapter);
    mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    // Unselected tabs are gray and the selected tab is green.
    mTabLayout.setTabTextColors(ContextCompat.getColor(getContext(), R.color.gray), ContextCompat.getColor(getContext(), R.color.green));
    // Tab labels are taken from getPageTitle, so the tabs follow the adapter's titles.
    mTabLayout.setupWithViewPager(mViewPager);
    mViewPager.setCurrentItem(0);
  }

  @Override
  public void setListener() {

  }

  @Override
  public boolean onBackPressed() {
    return false;
  }

  private class TrackPagerAdapter extends FragmentPagerAdapter {

    public TrackPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      return tabFragments.get(position);
    }

    @Override
    public int getCount() {
      // The count comes from the title list, so getItem relies on tabFragments having at least as
      // many entries.
      return tabIndicators.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return tabIndicators.get(position);
    }
  }

}
