/*
 * Draws a single light-grey dashed horizontal line through the vertical centre of the view, across
 * its full width.
 */
package com.ralbelio.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向虚线分隔
 */
public class CustomDashedLineView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public CustomDashedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.LTGRAY);
        // Sizes scale with screen density: at density 2 the stroke is 2 px wide, each dash is 8 px
        // and each gap is 4 px.
        mPaint.setStrokeWidth(density);
        mPaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 2 * density}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The path is rebuilt on every draw, so the line follows the view's current size after a
        // layout change.
        mPath.reset();
        mPath.moveTo(0, getHeight() / 2f);
        mPath.lineTo(getWidth(), getHeight() / 2f);
        canvas.drawPath(mPath, mPaint);
    }
}
