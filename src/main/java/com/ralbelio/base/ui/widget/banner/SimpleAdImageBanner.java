package com.ralbelio.base.ui.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Image banner of the advert item pages; shows its BannerItems as SimpleImageBanner does.
 */
public class SimpleAdImageBanner extends SimpleImageBanner {

    public SimpleAdImageBanner(Context context) {
        super(context);
    }

    public SimpleAdImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleAdImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
