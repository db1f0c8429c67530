// Stand-in for FlycoTabLayout_Lib (com.flyco.tablayout) SlidingTabLayout, which no registry serves for the support
// library: a horizontally scrolling row of title tabs bound to a ViewPager (a tab click turns the page, a page turn
// marks the tab) with an unread dot per tab. Only the members the app calls.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Makes one tab per title, a centred title over a hidden red dot, kept in step with the ViewPager;
 * the library also draws an indicator under the selected tab and takes its colours from XML
 * attributes, while this stub draws no indicator and uses fixed colours.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private static final int SELECT_COLOR = Color.parseColor("#2BA245");
    private static final int UNSELECT_COLOR = Color.parseColor("#666666");

    private final LinearLayout mTabsContainer;
    private ViewPager mViewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** One tab per title; tab i turns vp to page i. */
    public void setViewPager(ViewPager vp, String[] titles) {
        // The library throws IllegalStateException for a null ViewPager or adapter, empty titles,
        // or a title count that differs from the page count; this stub checks none of these.
        mViewPager = vp;
        mTabsContainer.removeAllViews();
        int pad = dp2px(12);
        for (int i = 0; i < titles.length; i++) {
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(titles[i]);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setPadding(pad, dp2px(10), pad, dp2px(10));
            tab.addView(title, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            View dot = new View(getContext());
            GradientDrawable red = new GradientDrawable();
            red.setShape(GradientDrawable.OVAL);
            red.setColor(Color.RED);
            dot.setBackground(red);
            dot.setVisibility(GONE);
            FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(dp2px(6), dp2px(6), Gravity.TOP | Gravity.RIGHT);
            dotParams.topMargin = dp2px(6);
            dotParams.rightMargin = dp2px(4);
            tab.addView(dot, dotParams);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabSelection(position);
            }
        });
        updateTabSelection(vp.getCurrentItem());
    }

    /** Shows the unread dot on the tab at position. */
    public void showDot(int position) {
        if (position < mTabsContainer.getChildCount()) {
            ((FrameLayout) mTabsContainer.getChildAt(position)).getChildAt(1).setVisibility(VISIBLE);
        }
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView title = (TextView) ((FrameLayout) mTabsContainer.getChildAt(i)).getChildAt(0);
            title.setTextColor(i == position ? SELECT_COLOR : UNSELECT_COLOR);
        }
        if (position < mTabsContainer.getChildCount()) {
            View tab = mTabsContainer.getChildAt(position);
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
