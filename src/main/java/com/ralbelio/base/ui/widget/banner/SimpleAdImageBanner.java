package com.ralbelio.base.ui.widget.banner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Image banner of the advert item pages; shows its BannerItems as SimpleImageBanner does.
 */
public class SimpleAdImageBanner extends SimpleImageBanner {

    public SimpleAdImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
