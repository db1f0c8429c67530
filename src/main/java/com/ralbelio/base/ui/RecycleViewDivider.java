/*
 * Draws dividers between the items of a RecyclerView that uses a LinearLayoutManager, and reserves
 * room for them through item offsets. The base constructor fixes the orientation and loads the
 * theme's listDivider drawable. The other constructors either replace that drawable with a given
 * one or add a solid-color Paint on top of it. setMargin insets horizontal dividers from both
 * ends. On each draw pass onDraw picks one of two loops by orientation, and each loop places a
 * strip mDividerHeight pixels thick just past the margin edge of every laid-out child but the
 * last.
 */
package com.ralbelio.base.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 自定义分割线
 */

public class RecycleViewDivider extends RecyclerView.ItemDecoration {


    private int startMargin;
    private int endMargin;

    /**
     * Single-attribute array, so obtainStyledAttributes returns the theme's listDivider drawable
     * at index 0.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private int mDividerHeight = 2;//分割线高度，默认为2px
    private int mOrientation;//列表的方向：LinearLayoutManager.VERTICAL或LinearLayoutManager.HORIZONTAL
    private Drawable mDivider;//分割线图片
    private Paint mPaint;

    /**
     * 默认分割线：高度为2px，使用主题的listDivider
     *
     * @param context
     * @param orientation 列表方向
     */
    public RecycleViewDivider(Context context, int orientation) {
        // Only the two LinearLayoutManager constants are accepted; any other value throws before
        // any field is set.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        mOrientation = orientation;

        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        // The TypedArray must be recycled once the drawable has been read from it.
        a.recycle();
    }

    /**
     * 自定义分割线
     *
     * @param context
     * @param orientation 列表方向
     * @param drawableId  分割线图片
     */
    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        this(context, orientation);
        mDivider = ContextCompat.getDrawable(context, drawableId);
        // Thickness follows the drawable's own height here, replacing the default of 2.
        mDividerHeight = mDivider.getIntrinsicHeight();
    }

    /**
     * 自定义分割线
     *
     * @param context
     * @param orientation   列表方向
     * @param dividerHeight 分割线高度
     * @param dividerColor  分割线颜色
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);
        mDividerHeight = dividerHeight;
        // The theme drawable loaded by the delegated constructor stays in mDivider, so in this
        // mode the drawable is drawn first and the colored rectangle is drawn over it in the same
        // bounds.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }


    /**
     * 分割线的margin
     *
     * @param startMargin
     * @param endMargin
     */
    public void setMargin(int startMargin, int endMargin) {
        // Margins are applied only by drawHorizontal, that is, in vertical lists. They are read on
        // every draw, so the list must be redrawn for a change to show.
        this.startMargin = startMargin;
        this.endMargin = endMargin;
    }

    /**
     * Every item, the last included, gets mDividerHeight pixels of space below it; drawHorizontal
     * paints into that gap.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //设置Item的偏移量
        outRect.set(0, 0, 0, mDividerHeight);//(左,上,右,下)
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // A vertical list stacks items, so its dividers are horizontal lines; a horizontal list
        // gets vertical ones.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }


    //画横向的分割线（纵向列表）
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        int left = parent.getPaddingLeft();
        int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        // getChildCount counts only the currently attached children, so the skipped "last" item is
        // the last one on screen; with zero or one child nothing is drawn.
        int childCount = parent.getChildCount();
        //最后一个item底部不需要画分割线，所以 由childCount - 1
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: child bottom 300, bottomMargin 8 and mDividerHeight 2 give top 308 and
            // bottom 310. With left padding 0, width 1080, right padding 0 and margins of 16 and
            // 16, the strip spans x from 16 to 1064.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left + startMargin, top, right - endMargin, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left + startMargin, top, right - endMargin, bottom, mPaint);
            }
        }
    }


    //画竖向的分割线（横向列表）
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        //最后一个item右边不需要画分割线，所以 由childCount - 1
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Mirror of the vertical case along x. A child with right 200 and rightMargin 4 gets a
            // strip from 204 to 204 + mDividerHeight that spans the padded height; start and end
            // margins are not applied here.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(c);
            }
            if (mPaint != null) {
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

}
