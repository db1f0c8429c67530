// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by Maven Central: draws each entry of its BarData as a bar
// of the data's bar width, centred on its x, from 0 to its value, in its data set's colour for that entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFitBars(boolean enabled) {
    }

    @Override
    protected void drawData(Canvas canvas) {
        Paint paint = new Paint();
        float half = mData.getBarWidth() / 2;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IBarDataSet set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                paint.setColor(set.getColor(j));
                canvas.drawRect(toX(e.getX() - half), toY(Math.max(e.getY(), 0)), toX(e.getX() + half),
                        toY(Math.min(e.getY(), 0)), paint);
            }
        }
    }
}
