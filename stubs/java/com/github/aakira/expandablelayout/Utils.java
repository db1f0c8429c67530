// Stand-in for ExpandableLayout (com.github.aakira.expandablelayout), not served by Maven Central: only the members this app calls.
package com.github.aakira.expandablelayout;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public class Utils {
    // 库里 8 是 LINEAR_INTERPOLATOR，应用只传这个值；其余按库的默认 (AccelerateDecelerate)
    private static final int LINEAR_INTERPOLATOR = 8;

    public static TimeInterpolator createInterpolator(int interpolatorType) {
        if (interpolatorType == LINEAR_INTERPOLATOR) {
            return new LinearInterpolator();
        }
        return new AccelerateDecelerateInterpolator();
    }
}
