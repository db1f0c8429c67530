/*
 * Draws a rectangular outline around every visible RecyclerView child, in a bright blue stroke 10
 * pixels wide.
 */
package com.ralbelio.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * onDraw runs before the children are drawn, so the outlines sit beneath the item views; a
     * stroke centered on each edge is partly covered by the child.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Paint paint = new Paint();//画笔
        paint.setColor(parent.getContext().getResources().getColor(
                android.R.color.holo_blue_bright));//画笔颜色
        paint.setStrokeWidth(10);//设置画笔宽度

        int childCount = parent.getChildCount();
        for (int i=0;i<childCount;i++) {
            View view = parent.getChildAt(i);
            // getX and getY include the view's translation, so outlines follow items while they
            // animate.
            float left = view.getX();
            float top = view.getY();
            int width = view.getWidth();
            int height = view.getHeight();

            // For a child at x 20, y 100 that is 300 wide and 80 high, the top line runs from
            // (20,100) to (320,100) and the bottom line from (20,180) to (320,180).
            float top_end_x = left + width;
            float top_end_y = top;
            c.drawLine(left, top, top_end_x, top_end_y, paint);//top

            float left_end_x = left;
            float left_end_y = top + height;
            c.drawLine(left, top, left_end_x, left_end_y, paint);//left

            float right_end_x = left + width;
            float right_end_y = top + height;
            c.drawLine(right_end_x, top_end_y, right_end_x, right_end_y, paint);//right

            float bottom_end_x = left_end_x + width;
            float bottom_end_y = left_end_y;
            c.drawLine(left_end_x, left_end_y, bottom_end_x, bottom_end_y, paint);//bottom
        }

        super.onDraw(c, parent, state);
    }
}
