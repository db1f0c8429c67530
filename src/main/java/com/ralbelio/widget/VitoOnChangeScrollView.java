/*
 * A ScrollView inflated from layout XML; its nested ScrollViewListener interface receives the view
 * together with the new and old scroll offsets on both axes.
 */
package com.ralbelio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 首页的 ScrollView；ScrollViewListener 是滚动位置变化的回调接口
 */
public class VitoOnChangeScrollView extends ScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(VitoOnChangeScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public VitoOnChangeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
