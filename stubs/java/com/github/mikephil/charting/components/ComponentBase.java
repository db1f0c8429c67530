// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by Maven Central: the settings common to axes, legend and
// description; the stand-in draws no chart, so they are accepted and not kept.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public abstract class ComponentBase {
    public void setEnabled(boolean enabled) {
    }

    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }

    public void setTypeface(Typeface typeface) {
    }
}
