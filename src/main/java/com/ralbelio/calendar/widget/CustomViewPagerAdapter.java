/*
 * Lets a ViewPager page through an effectively unbounded range by reusing a fixed array of views,
 * with each page index mapped onto the array by remainder.
 */
package com.ralbelio.calendar.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 页数近乎无限的 PagerAdapter：第 position 页显示 views[position % views.length]，
 * 所以 View 个数要多于 ViewPager 同时保留的页数（默认 3）。
 */
public class CustomViewPagerAdapter<V extends View> extends PagerAdapter {

    private V[] views;

    public CustomViewPagerAdapter(V[] views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        V view = views[position % views.length];
        // A View can have only one parent, and addView throws if it already has one, so a reused
        // view is first detached from its current parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public V[] getAllItems() {
        return views;
    }
}
