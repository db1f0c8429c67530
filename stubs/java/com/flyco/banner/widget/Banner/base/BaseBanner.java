// Stand-in for FlycoBanner_Lib (com.flyco.banner) BaseBanner, which no registry serves: a support ViewPager
// showing the pages built by the subclass from setSource's list, with a bottom bar (title + indicator),
// page transformer, auto scroll and item clicks. Only the members the app calls or overrides.
package com.flyco.banner.widget.Banner.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {

    public interface OnItemClickL {
        void onItemClick(int position);
    }

    protected Context mContext;
    protected List<E> mDatas = new ArrayList<>();
    protected ViewPager mViewPager;
    protected LinearLayout mBar;
    protected TextView mTitle;
    protected int mCurrentPosition;
    /** Subclasses whose pages must not move on their own (a guide) turn this off. */
    protected boolean mAutoScrollEnable = true;
    private long mPeriod = 5000;
    private boolean mScrolling;
    private OnItemClickL mOnItemClickL;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            if (!mScrolling || mDatas.size() < 2) {
                return;
            }
            // Wraps from the last page to the first by index, so the pager runs back over every
            // page, whereas the library's loop pager keeps moving forward. Nor is the timer paused
            // while a finger is on the banner, as it is in the library.
            mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size());
            mHandler.postDelayed(this, mPeriod);
        }
    };

    /**
     * Reads none of the library's XML attributes from attrs, so settings such as the scroll period
     * given in a layout file are ignored.
     */
    public BaseBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mBar = new LinearLayout(context);
        mBar.setOrientation(LinearLayout.HORIZONTAL);
        mBar.setGravity(Gravity.CENTER_VERTICAL);
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setSingleLine(true);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mBar.addView(mTitle, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mBar, barParams);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;
                onTitleSelect(mTitle, position);
                setCurrentIndicator(position);
            }
        });
    }

    /** Builds the page for mDatas.get(position). */
    public abstract View onCreateItemView(int position);

    /** Builds the indicator shown at the right of the bottom bar (may be null). */
    public abstract View onCreateIndicator();

    /** Marks position as the current page in the indicator. */
    public abstract void setCurrentIndicator(int position);

    /** Shows the title of the page at position; no title by default. */
    public void onTitleSelect(TextView tv, int position) {
    }

    public T setSource(List<E> list) {
        mDatas = list == null ? new ArrayList<E>() : list;
        return self();
    }

    public T setTransformerClass(Class<? extends ViewPager.PageTransformer> transformerClass) {
        try {
            mViewPager.setPageTransformer(true, transformerClass.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return self();
    }

    /** Padding of the bottom bar, in dp. */
    public T barPadding(float left, float top, float right, float bottom) {
        mBar.setPadding(dp2px(left), dp2px(top), dp2px(right), dp2px(bottom));
        return self();
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        mOnItemClickL = onItemClickL;
    }

    /** Shows the pages of the source and starts turning them. */
    public void startScroll() {
        stopScroll();
        mViewPager.setAdapter(new InnerAdapter());
        if (mBar.getChildCount() > 1) {
            mBar.removeViewAt(1);
        }
        View indicator = onCreateIndicator();
        if (indicator != null) {
            mBar.addView(indicator, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        mCurrentPosition = 0;
        if (mDatas.size() > 0) {
            onTitleSelect(mTitle, 0);
            setCurrentIndicator(0);
        }
        if (mAutoScrollEnable && mDatas.size() > 1) {
            mScrolling = true;
            mHandler.postDelayed(mScrollTask, mPeriod);
        }
    }

    private void stopScroll() {
        mScrolling = false;
        mHandler.removeCallbacks(mScrollTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
    }

    protected int dp2px(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    private class InnerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View item = onCreateItemView(position);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickL != null) {
                        mOnItemClickL.onItemClick(position);
                    }
                }
            });
            container.addView(item);
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
