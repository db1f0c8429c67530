// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), not served by Maven Central: a plain View that keeps its data,
// x axis, legend and description and draws on its Canvas what all charts share: the no-data text and the legend (one colour and label
// per data set, per slice in a pie); the chart itself is drawn by the subclass in the room left. The description has no text to draw
// (the app sets none and turns it off). No animation (animate* only redraws), touch, zoom or selection.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends View {
    protected T mData;
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected XAxis mXAxis = new XAxis();
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected String mNoDataText = "";

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    public void clear() {
        mData = null;
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setDescription(Description description) {
        mDescription = description;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    }

    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float margin = dp(8);
        RectF area = new RectF(getPaddingLeft() + margin, getPaddingTop() + margin,
                getWidth() - getPaddingRight() - margin, getHeight() - getPaddingBottom() - margin);
        if (mData == null || mData.getEntryCount() == 0) {
            Paint paint = textPaint(mXAxis, mXAxis.getTextSize() + 2);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(mNoDataText, area.centerX(), area.centerY(), paint);
            return;
        }
        if (mLegend.isEnabled()) {
            drawLegend(canvas, area);
        }
        drawChart(canvas, area);
    }

    /** Draws the chart into area (the view less its margins and legend). */
    protected abstract void drawChart(Canvas canvas, RectF area);

    /** Draws the legend in rows at the top or bottom of area and takes its height off area. */
    private void drawLegend(Canvas canvas, RectF area) {
        Paint paint = textPaint(mLegend, mLegend.getTextSize());
        Paint box = new Paint();
        float size = dp(mLegend.getTextSize());
        float rowHeight = paint.getFontSpacing() + dp(2);
        List<Integer> colors = new ArrayList<Integer>();
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<?> set = mData.getDataSetByIndex(i);
            int n = this instanceof PieChart ? set.getEntryCount() : 1;
            for (int j = 0; j < n; j++) {
                String label = this instanceof PieChart ? ((PieEntry) set.getEntryForIndex(j)).getLabel() : set.getLabel();
                if (label != null && !label.isEmpty()) {
                    colors.add(set.getColor(j));
                    texts.add(label);
                }
            }
        }
        // lay out: x of each entry and its row
        float[] xs = new float[texts.size()];
        int[] rows = new int[texts.size()];
        float x = area.left;
        int row = 0;
        for (int i = 0; i < texts.size(); i++) {
            float width = size * 1.4f + paint.measureText(texts.get(i)) + size;
            if (x + width > area.right && x > area.left) {
                x = area.left;
                row++;
            }
            xs[i] = x;
            rows[i] = row;
            x += width;
        }
        float height = texts.isEmpty() ? 0 : (row + 1) * rowHeight;
        boolean top = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float y0 = top ? area.top : area.bottom - height;
        for (int i = 0; i < texts.size(); i++) {
            float y = y0 + rows[i] * rowHeight + (rowHeight - size) / 2;
            box.setColor(colors.get(i));
            canvas.drawRect(xs[i], y, xs[i] + size, y + size, box);
            canvas.drawText(texts.get(i), xs[i] + size * 1.4f, y + size - paint.descent() / 2, paint);
        }
        if (top) {
            area.top += height;
        } else {
            area.bottom -= height;
        }
    }

    protected Paint textPaint(ComponentBase component, float sizeDp) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(component.getTextColor());
        paint.setTextSize(dp(sizeDp));
        return paint;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** A value as the chart writes it: whole numbers without decimals, others with up to two. */
    protected static String format(float value) {
        return new DecimalFormat("#.##").format(value);
    }
}
