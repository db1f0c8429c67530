// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by Maven Central: a chart with a left and a right y axis.
// It draws the axes (y from 0, or below for negative values, in round steps; x labels from the x axis' formatter at each whole x, a
// label that would overlap the one before left out) and each entry's value above it; the subclass draws the bars or lines. The whole
// x range is shown: the zoom matrix handed to the ViewPortHandler and dragging are not kept.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    protected YAxis mAxisLeft = new YAxis();
    protected YAxis mAxisRight = new YAxis();
    /** The plotting area and the value ranges it shows, set at each draw. */
    protected RectF mContent;
    private float mMinX, mMaxX, mMinY, mMaxY;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void resetTracking() {
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        mMinX = Float.MAX_VALUE;
        mMaxX = -Float.MAX_VALUE;
        mMinY = 0;
        mMaxY = 0;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<?> set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                mMinX = Math.min(mMinX, e.getX());
                mMaxX = Math.max(mMaxX, e.getX());
                mMinY = Math.min(mMinY, e.getY());
                mMaxY = Math.max(mMaxY, e.getY());
            }
        }
        // half a step beside the first and last x, so bars and end points keep clear of the edges
        mMinX -= 0.5f;
        mMaxX += 0.5f;
        // up to four round steps (1, 2 or 5 times a power of ten) that cover the values and a tenth more for the value texts
        mMaxY += (mMaxY - mMinY) / 10;
        double raw = Math.max(mMaxY - mMinY, 1e-6f) / 4;
        double step = Math.pow(10, Math.floor(Math.log10(raw)));
        step *= raw <= step ? 1 : raw <= 2 * step ? 2 : raw <= 5 * step ? 5 : 10;
        mMinY = (float) (Math.floor(mMinY / step) * step);
        mMaxY = (float) (Math.ceil(mMaxY / step) * step);

        Paint xText = textPaint(mXAxis, mXAxis.getTextSize());
        xText.setTextAlign(Paint.Align.CENTER);
        Paint leftText = textPaint(mAxisLeft, mAxisLeft.getTextSize());
        leftText.setTextAlign(Paint.Align.RIGHT);
        Paint rightText = textPaint(mAxisRight, mAxisRight.getTextSize());
        float labelWidth = Math.max(leftText.measureText(format(mMinY)), leftText.measureText(format(mMaxY))) + dp(4);
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float xHeight = mXAxis.isEnabled() ? xText.getFontSpacing() + dp(2) : 0;
        mContent = new RectF(area.left + (mAxisLeft.isEnabled() ? labelWidth : 0), area.top + (xTop ? xHeight : dp(6)),
                area.right - (mAxisRight.isEnabled() ? labelWidth : dp(6)), area.bottom - (xTop ? dp(6) : xHeight));

        Paint line = new Paint();
        line.setColor(Color.LTGRAY);
        for (int i = 0; mMinY + i * step <= mMaxY + step / 2; i++) {
            float value = (float) (mMinY + i * step);
            float y = toY(value);
            float baseline = y + leftText.getTextSize() / 3;
            if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(mContent.left, y, mContent.right, y, line);
            }
            if (mAxisLeft.isEnabled()) {
                canvas.drawText(format(value), mContent.left - dp(2), baseline, leftText);
            }
            if (mAxisRight.isEnabled()) {
                canvas.drawText(format(value), mContent.right + dp(2), baseline, rightText);
            }
        }
        line.setColor(Color.GRAY);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, line);
        }
        if (mXAxis.isEnabled()) {
            float axisY = xTop ? mContent.top : mContent.bottom;
            if (mXAxis.isDrawAxisLineEnabled()) {
                canvas.drawLine(mContent.left, axisY, mContent.right, axisY, line);
            }
            float baseline = xTop ? axisY - dp(2) - xText.descent() : axisY + dp(2) - xText.ascent();
            float lastEnd = -Float.MAX_VALUE;
            for (int x = (int) Math.ceil(mMinX); x <= mMaxX; x++) {
                String label = mXAxis.getValueFormatter() != null
                        ? mXAxis.getValueFormatter().getFormattedValue(x, mXAxis) : format(x);
                float half = label == null ? 0 : xText.measureText(label) / 2;
                if (label != null && toX(x) - half >= lastEnd) {
                    canvas.drawText(label, toX(x), baseline, xText);
                    lastEnd = toX(x) + half + dp(4);
                }
            }
        }

        drawData(canvas);

        Paint valueText = textPaint(mAxisLeft, mData.getValueTextSize());
        valueText.setColor(Color.DKGRAY);
        valueText.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<?> set = mData.getDataSetByIndex(i);
            for (int j = 0; set.isDrawValuesEnabled() && j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                canvas.drawText(format(e.getY()), toX(e.getX()), toY(Math.max(e.getY(), 0)) - dp(8), valueText);
            }
        }
    }

    /** Draws the data sets inside mContent, placing values with toX and toY. */
    protected abstract void drawData(Canvas canvas);

    protected float toX(float x) {
        return mContent.left + (x - mMinX) / (mMaxX - mMinX) * mContent.width();
    }

    protected float toY(float y) {
        return mContent.bottom - (y - mMinY) / (mMaxY - mMinY) * mContent.height();
    }
}
