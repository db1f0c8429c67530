package com.ralbelio.base.ui.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Image banner of a goods detail page. The goods images carry no title of their own (the items hold
 * the image path there), so the bar shows only the indicator.
 */
public class SimpleGoodsImageBanner extends SimpleImageBanner {

    public SimpleGoodsImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onTitleSelect(TextView tv, int position) {
        tv.setText(null);
    }
}
