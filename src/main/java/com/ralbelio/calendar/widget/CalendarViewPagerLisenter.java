/*
 * Keeps the recycled month views in step with the pager. Page n shows the month n - 498 away from
 * the current one, e.g. page 500 shows two months ahead.
 */
package com.ralbelio.calendar.widget;

import android.support.v4.view.ViewPager;

/**
 * 让月历页随翻页显示对应月份：START_INDEX 页是本月，往前一页减一个月，往后一页加一个月。
 * 选中页及其左右两页（ViewPager 保留的页）都按页码设好月份，选中页再通知 CallBack.changeDate。
 */
public class CalendarViewPagerLisenter implements ViewPager.OnPageChangeListener {

    /**
     * SignOnCalendarFragment 打开时的页码（本月）
     */
    private static final int START_INDEX = 498;

    private CalendarView[] mViews;

    public CalendarViewPagerLisenter(CustomViewPagerAdapter<CalendarView> viewPagerAdapter) {
        mViews = viewPagerAdapter.getAllItems();
        showPagesAround(START_INDEX);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        showPagesAround(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void showPagesAround(int position) {
        // Setting both neighbours as well means a swipe reveals a view that already shows the
        // right month.
        for (int i = position - 1; i <= position + 1; i++) {
            if (i < 0) {
                continue;
            }
            viewAt(i).showMonth(i - START_INDEX);
        }
        viewAt(position).notifyDateShown();
    }

    private CalendarView viewAt(int position) {
        // Page numbers wrap onto the shared views; with at least three views, the three pages set
        // here land on three different views.
        return mViews[position % mViews.length];
    }
}
