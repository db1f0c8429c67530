/*
 * A horizontal bar of equal-width tabs that drives a ViewPager. attachViewPager must run before
 * initTabLayout, which rebuilds one TabView child per TabEntity, shows the selected icon on the
 * starting tab and points the pager at it. A tap on any tab, or a call to setmCurrentPosition,
 * repaints every tab's icon and name color and moves the pager; taps also notify the single
 * ITabSelectedListener. Tabs are matched to entities by child index, so the children and the
 * tabEntities list must stay in the same order.
 */
package com.ralbelio.base.ui.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralbelio.base.R;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationWrapper extends LinearLayout {
    private ViewPager attachedViewPager;
    private List<TabEntity> tabEntities;
    /**
     * Index of the selected tab; -1 until initTabLayout sets it.
     */
    private int mCurrentPosition = -1;
    private ITabSelectedListener tabSelectedListener;


    public BottomNavigationWrapper(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BottomNavigationWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public BottomNavigationWrapper(Context context) {
        this(context, null);
    }

    public BottomNavigationWrapper(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 设置关联的ViewPager
     *
     * @param attachedViewPager
     */
    public void attachViewPager(ViewPager attachedViewPager) {
        this.attachedViewPager = attachedViewPager;
    }

    /**
     * 初始化底部菜单
     *
     * @param tabEntities
     */
    public void initTabLayout(List<TabEntity> tabEntities) {
        initTabLayout(tabEntities, 0);
    }

    /**
     * 初始化底部菜单，默认选中第一项
     * @param tabEntities
     * @param needshowIndex
     */
    public void initTabLayout(List<TabEntity> tabEntities, final int needshowIndex) {
        // Passes 0 as the starting selection.
        initTabLayout(tabEntities, 0, needshowIndex);
    }

    public void initTabLayout(List<TabEntity> tabEntities, int mCurrentPosition, final int needshowIndex) {
        // The pager is used inside the build loop and in every click handler, so it must be
        // attached first.
        if (attachedViewPager == null) {
            throw new UnsupportedOperationException("初始化前必须首先设置viewPager --- 调用attachViewPager()");
        }

        this.tabEntities = tabEntities;
        // A null or empty list becomes an empty list: all children are removed and no tab is
        // built.
        if (this.tabEntities == null || this.tabEntities.size() <= 0) {
            this.tabEntities = new ArrayList<>();
        }
        this.mCurrentPosition = mCurrentPosition;
        // Old tabs are removed so that repeated calls rebuild the bar rather than append to it.
        this.removeAllViews();

        for (int i = 0; i < this.tabEntities.size(); i++) {
            TabEntity tabEntity = this.tabEntities.get(i);
            final TabView tab_button = new TabView(getContext());
            //当前选中项显示选中图标，其余显示普通图标
            if (this.mCurrentPosition == i) {
                tab_button.setIcon(tabEntity.getSelectedDrawable());
            } else {
                tab_button.setIcon(tabEntity.getNormalDrawable());
            }
            tab_button.setTabName(tabEntity.getTabName());
            tab_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked view is found by identity among the current children. Each child
                    // is cast to TabView, so only TabViews may be added to this layout.
                    int currentCount = getChildCount();
                    for (int index = 0; index < currentCount; index++) {
                        TabView tabView = (TabView) getChildAt(index);
                        if (v == tabView) {
                            BottomNavigationWrapper.this.mCurrentPosition = index;
                            tabView.setIcon(BottomNavigationWrapper.this.tabEntities.get(index).getSelectedDrawable());
                            // The selected name uses lg_bg and the others common_main_color2; the
                            // initial build sets no name color, only icons.
                            tabView.setTabNameColorRes(R.color.lg_bg);
                        } else {
                            tabView.setIcon(BottomNavigationWrapper.this.tabEntities.get(index).getNormalDrawable());
                            tabView.setTabNameColorRes(R.color.common_main_color2);
                        }
                    }
                    // The pager and the listener are updated even when the tapped tab was already
                    // selected.
                    attachedViewPager.setCurrentItem(BottomNavigationWrapper.this.mCurrentPosition);
                    if (tabSelectedListener != null) {
                        tabSelectedListener.select(BottomNavigationWrapper.this.mCurrentPosition);
                    }
                }
            });
            tab_button.setGravity(Gravity.CENTER);
            // Zero width with weight 1 splits the bar evenly: four tabs on a 1080-pixel-wide bar
            // get 270 pixels each.
            LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            addView(tab_button, params);
            // Runs once per built tab with the same position; an empty list leaves the pager
            // untouched.
            attachedViewPager.setCurrentItem(this.mCurrentPosition);
        }
    }

    /**
     * Needs initTabLayout to have run first, since it reads tabEntities and the pager. A mismatch
     * between the entity and child counts throws after the position has already been stored.
     * Unlike a tap, this does not notify the listener.
     */
    public void setmCurrentPosition(int mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;
        if (tabEntities.size() != getChildCount()) {
            throw new UnsupportedOperationException("底部菜单数量不匹配");
        }
        for (int i = 0; i < tabEntities.size(); i++) {
            TabEntity tabEntity = tabEntities.get(i);
            final TabView tab_button = (TabView) getChildAt(i);
            //当前选中项显示选中图标，其余显示普通图标
            if (this.mCurrentPosition == i) {
                tab_button.setIcon(tabEntity.getSelectedDrawable());
                tab_button.setTabNameColorRes(R.color.lg_bg);
            } else {
                tab_button.setIcon(tabEntity.getNormalDrawable());
                tab_button.setTabNameColorRes(R.color.common_main_color2);
            }
        }
        attachedViewPager.setCurrentItem(mCurrentPosition);
    }

    public void setTabBadge() {

    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    public void addTabSelectListener(ITabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    public interface ITabSelectedListener {
        void select(int index);
    }


    /**
     * 单个Tab的实体类
     */

    public final static class TabEntity {
        private String tabName;
        @DrawableRes
        private int normalDrawable;
        @DrawableRes
        private int selectedDrawable;

        public String getTabName() {
            return tabName;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        public int getNormalDrawable() {
            return normalDrawable;
        }

        public void setNormalDrawable(int normalDrawable) {
            this.normalDrawable = normalDrawable;
        }

        public int getSelectedDrawable() {
            return selectedDrawable;
        }

        public void setSelectedDrawable(int selectedDrawable) {
            this.selectedDrawable = selectedDrawable;
        }
    }
}
