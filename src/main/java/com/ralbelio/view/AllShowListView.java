/*
 * A ListView that measures itself to the full height of all its rows, so it can sit inside a
 * scrolling parent.
 */
package com.ralbelio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class AllShowListView extends ListView {


    public AllShowListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AllShowListView(Context context) {
        super(context);
    }

    public AllShowListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 重写该方法，达到使ListView适应ScrollView的效果
     *
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with Integer.MAX_VALUE >> 2 (536870911) gives a bound far above any screen, and
        // the shift keeps the value clear of the two mode bits. The list therefore grows to fit
        // every row instead of scrolling.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
