package com.ralbelio.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.felipecsl.asymmetricgridview.library.widget.AsymmetricGridView;

/**
 * AsymmetricGridView that measures to the full height of all its rows, so the whole grid shows inside
 * a scrolling parent.
 */
public class AsymmetricAllShowGridView extends AsymmetricGridView {

    public AsymmetricAllShowGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
