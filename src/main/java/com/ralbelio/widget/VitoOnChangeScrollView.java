package com.ralbelio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 把每次滚动位置的变化报给监听者的 ScrollView（首页用来随滚动改变标题栏透明度）
 */
public class VitoOnChangeScrollView extends ScrollView {

    private ScrollViewListener mScrollViewListener;

    public interface ScrollViewListener {
        void onScrollChanged(VitoOnChangeScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public VitoOnChangeScrollView(Context context) {
        super(context);
    }

    public VitoOnChangeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VitoOnChangeScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        mScrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (mScrollViewListener != null) {
            mScrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
