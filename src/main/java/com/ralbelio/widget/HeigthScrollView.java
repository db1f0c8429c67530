/*
 * ScrollView whose measured height is capped at 200 pixels whenever its context is an Activity.
 */
package com.ralbelio.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ScrollView;

public class HeigthScrollView extends ScrollView {
    Context mContext;

    public HeigthScrollView(Context context) {
        super(context);
        init(context);
    }

    public HeigthScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeigthScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // If the context is not an Activity, the cast throws before the spec is replaced; the
        // exception is printed and the parent's height spec is used as given.
        try {
            DisplayMetrics d = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay()
                    .getMetrics(d);
            // AT_MOST lets content shorter than 200 pixels keep its own height; the value is in
            // raw pixels, not dp.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(200,
                    MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
