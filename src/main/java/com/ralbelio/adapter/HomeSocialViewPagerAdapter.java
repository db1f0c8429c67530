/*
 * Pages a ViewPager over a caller-supplied list of ready-made Views. Each page is added to the
 * container when instantiated and removed when destroyed, and the View itself serves as the page
 * key.
 */
package com.ralbelio.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class HomeSocialViewPagerAdapter extends PagerAdapter {
    private List<View> viewList;

    public HomeSocialViewPagerAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return viewList!=null?viewList.size():0;
    }

    /**
     * clear() empties the caller's own list object; addList swaps in a new reference. The pager
     * sees either change only after notifyDataSetChanged.
     */
    public void clean(){
        viewList.clear();
    }
    public void addList(List<View> viewList){
        this.viewList = viewList;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key is the View that instantiateItem returned, so identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
