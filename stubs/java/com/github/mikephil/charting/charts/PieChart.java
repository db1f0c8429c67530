// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by Maven Central: draws the entries of its PieData's data
// set as slices clockwise from the top, each in the set's colour for it and sized by its share of the total, with its label and its value
// (as a percentage when the app asks for percent values) written on it, and the hole with the centre text when the hole is on.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieChart extends Chart<PieData> {
    private CharSequence mCenterText = "";
    private boolean mUsePercentValues;
    private boolean mDrawHole = true;
    private float mHoleRadius = 50f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
    }

    /**
     * Ignored here, so the centre text draws in the default typeface, where the library applies
     * this one.
     */
    public void setCenterTextTypeface(Typeface typeface) {
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    /**
     * Ignored here, so the pie never turns, where the library lets a drag rotate it while this is
     * on.
     */
    public void setRotationEnabled(boolean enabled) {
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        IPieDataSet set = mData.getDataSetByIndex(0);
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += set.getEntryForIndex(i).getValue();
        }
        float radius = Math.min(area.width(), area.height()) / 2;
        float cx = area.centerX();
        float cy = area.centerY();
        float hole = mDrawHole ? radius * mHoleRadius / 100 : 0;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint text = textPaint(mLegend, mData.getValueTextSize());
        text.setTextAlign(Paint.Align.CENTER);
        float angle = 270;
        for (int i = 0; total > 0 && i < set.getEntryCount(); i++) {
            float sweep = 360 * set.getEntryForIndex(i).getValue() / total;
            paint.setColor(set.getColor(i));
            canvas.drawArc(new RectF(cx - radius, cy - radius, cx + radius, cy + radius), angle, sweep, true, paint);
            angle += sweep;
        }
        // By default the library also draws a half-transparent ring around the hole, out to 55
        // percent of the radius; this stub draws only the white hole and the centre text.
        if (mDrawHole) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, hole, paint);
            canvas.drawText(mCenterText.toString(), cx, cy + text.getTextSize() / 3, text);
        }
        angle = 270;
        for (int i = 0; total > 0 && i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = 360 * e.getValue() / total;
            if (sweep > 0) {
                double middle = Math.toRadians(angle + sweep / 2);
                float r = (radius + hole) / 2;
                float x = cx + (float) (r * Math.cos(middle));
                float y = cy + (float) (r * Math.sin(middle));
                String value = mUsePercentValues ? format(100 * e.getValue() / total) + " %" : format(e.getValue());
                canvas.drawText(e.getLabel() == null ? "" : e.getLabel(), x, y, text);
                if (set.isDrawValuesEnabled()) {
                    canvas.drawText(value, x, y + text.getFontSpacing(), text);
                }
            }
            angle += sweep;
        }
    }
}
