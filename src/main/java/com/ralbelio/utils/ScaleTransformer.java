/*
 * A page transformer that scales and fades each page by its distance from the center; pages more
 * than one page away stay at the minimum.
 */
package com.ralbelio.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager 翻页效果：当前页原大，两侧的页缩小并略透明。
 */
public class ScaleTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setScaleX(MIN_SCALE);
            page.setScaleY(MIN_SCALE);
            page.setAlpha(MIN_ALPHA);
        } else {
            // factor falls from 1 at the center to 0 one page away; position 0.5 gives scale 0.925
            // and alpha 0.8.
            float factor = 1 - Math.abs(position);
            float scale = MIN_SCALE + (1 - MIN_SCALE) * factor;
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(MIN_ALPHA + (1 - MIN_ALPHA) * factor);
        }
    }
}
