/*
 * Text view that, once setTv enables it, draws a coloured 5-pixel diagonal line over its text
 * after the normal rendering. The flag and colour persist until setTv is called again.
 */
package com.ralbelio.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextViewDel extends AppCompatTextView {
    private boolean flag;
    private int color;
    public TextViewDel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //在字体上划线
        if (flag) {
            Paint paint = new Paint();
            paint.setColor(color);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(5);
            // The line runs from past the right edge at one third of the height to the left edge
            // at two thirds. For example, width 100 and height 30 give (110,10) to (0,20).
            canvas.drawLine(getWidth() + 10, getHeight() / 3, 0, getHeight() * 2 / 3, paint);
        }
    }
    /**
     * Stores the settings for the next onDraw and returns the flag that was passed in.
     */
    public boolean setTv(boolean flag,int color){
        this.flag=flag;
        this.color=color;
        return flag;
    }
}
