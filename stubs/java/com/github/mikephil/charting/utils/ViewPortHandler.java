// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by Maven Central: takes the zoom / drag matrix (the
// stand-in's charts always show their whole range, so it is not kept).
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.view.View;

public class ViewPortHandler {
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        if (invalidate) {
            chart.invalidate();
        }
        return newMatrix;
    }
}
