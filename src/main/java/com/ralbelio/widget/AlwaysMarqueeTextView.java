/*
 * Makes a TextView's marquee scroll continuously by always reporting focus; every constructor just
 * passes its arguments to TextView.
 */
package com.ralbelio.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 自动滚动的Textview
 * 调用方法:在布局中设置此控件属性
 * android:singleLine="true"
 * android:ellipsize="marquee"
 * android:marqueeRepeatLimit="marquee_forever"
 */
public class AlwaysMarqueeTextView extends TextView {

    public AlwaysMarqueeTextView(Context context) {
        super(context);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning true regardless of real focus lets the marquee keep running while another view
     * holds input focus; the layout attributes in the class comment are still required.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
