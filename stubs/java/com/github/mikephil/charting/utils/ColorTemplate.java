// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by Maven Central: two fixed colour palettes.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public final class ColorTemplate {
    /** 柔和色 */
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(170, 220, 140), Color.rgb(250, 230, 140), Color.rgb(250, 200, 140),
            Color.rgb(140, 210, 240), Color.rgb(240, 150, 160)
    };
    /** 鲜艳色 */
    public static final int[] COLORFUL_COLORS = {
            Color.rgb(200, 40, 80), Color.rgb(250, 110, 0), Color.rgb(240, 190, 0),
            Color.rgb(100, 150, 40), Color.rgb(170, 100, 60)
    };

    private ColorTemplate() {
    }
}
