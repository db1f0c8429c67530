/*
 * Draws one month as a 6 by 7 grid and turns taps on that month's cells into CallBack.clickDate.
 * showMonth sets the month and redraws. onSizeChanged derives the cell and text sizes that onDraw
 * and onTouchEvent depend on, and neither draws nor hit-tests until a size is known. Both compute
 * the same count of leading days from the first weekday, so a tapped cell maps to the date drawn
 * in it.
 */
package com.ralbelio.calendar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.ralbelio.calendar.doim.CustomDate;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 一个月的日历格：6 行 × 7 列（周日在前），前后补上相邻月份的日期（灰色）。
 * 今天画绿圈，已签到的日期画橙色实心圆，点中的日期画浅灰底。
 */
public class CalendarView extends View {

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_TEXT_OTHER_MONTH = Color.parseColor("#BBBBBB");
    private static final int COLOR_TODAY = Color.parseColor("#2E7D32");
    private static final int COLOR_SIGNED = Color.parseColor("#FB8C00");
    private static final int COLOR_CLICKED = Color.parseColor("#E5E5E5");

    public interface CallBack {
        /**
         * 点了本月中的某一天
         */
        void clickDate(CustomDate date);

        /**
         * 这一页成为当前页，显示的是 date 所在的月份（day 为 1）
         */
        void changeDate(CustomDate date);

        /**
         * 量出的格子高度（px）
         */
        void onMesureCellHeight(int cellHeight);
    }

    private CallBack mCallBack;
    /**
     * The same list object the builder hands to every view, stored without copying and read at
     * each draw, so outside changes show after the next invalidate.
     */
    private ArrayList<String> mSignList;
    /**
     * 显示的月份（day 为 1）
     */
    private CustomDate mShowDate;
    /**
     * Last tapped date of this view. It stays set when the month changes and is highlighted only
     * when it falls in the shown month.
     */
    private CustomDate mClickDate;
    private Paint mTextPaint;
    private Paint mCirclePaint;
    private float mDensity;
    private int mCellWidth;
    private int mCellHeight;

    public CalendarView(Context context, Context resContext, CallBack callBack, ArrayList<String> signList) {
        super(context);
        mCallBack = callBack;
        mSignList = signList;
        mDensity = resContext.getResources().getDisplayMetrics().density;
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Starts on the current month, so a new view has a valid mShowDate before its first draw
        // or touch.
        showMonth(0);
    }

    /**
     * 显示本月往后 offset 个月（负数为往前）。
     */
    public void showMonth(int offset) {
        Calendar calendar = Calendar.getInstance();
        // The day is pinned to 1 before shifting, so the stored date is the first of the target
        // month; e.g. offset -1 on any day in March gives February 1.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, offset);
        mShowDate = new CustomDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, 1);
        invalidate();
    }

    /**
     * 告诉回调方这一页显示的是哪个月。
     */
    public void notifyDateShown() {
        if (mCallBack != null) {
            mCallBack.changeDate(mShowDate);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellWidth = width / COLUMNS;
        int height;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            // Without an exact height the view asks for six square cells, limited by the parent's
            // spec; e.g. width 700 gives cells 100 wide and a requested height of 600 px.
            height = resolveSize(cellWidth * ROWS, heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mCellWidth = w / COLUMNS;
        mCellHeight = h / ROWS;
        // Text size and circle radius both use 40% of the smaller cell side, e.g. cells 100 by 80
        // give 32 px text and a 32 px radius.
        mTextPaint.setTextSize(Math.min(mCellWidth, mCellHeight) * 0.4f);
        if (mCallBack != null) {
            mCallBack.onMesureCellHeight(mCellHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before the first layout the cell sizes are zero, so nothing is drawn.
        if (mCellWidth <= 0 || mCellHeight <= 0) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // clear() drops the time fields, so the date arithmetic starts at midnight on day 1.
        calendar.clear();
        calendar.set(mShowDate.year, mShowDate.month - 1, 1);
        // 第一格之前补几天上个月的日期（周日为第一列）
        int lead = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // Steps back to the Sunday that opens the first row; e.g. a month starting on Wednesday
        // gives DAY_OF_WEEK 4 and lead 3, so cells 0 to 2 show the last three days of the previous
        // month.
        calendar.add(Calendar.DAY_OF_MONTH, -lead);

        CustomDate today = new CustomDate();
        float radius = Math.min(mCellWidth, mCellHeight) * 0.4f;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // ascent is negative, so subtracting half of ascent plus descent from cy centers the
        // digits vertically in the cell.
        float textOffset = (fm.descent + fm.ascent) / 2;
        for (int cell = 0; cell < ROWS * COLUMNS; cell++) {
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            float cx = (cell % COLUMNS) * mCellWidth + mCellWidth / 2f;
            float cy = (cell / COLUMNS) * mCellHeight + mCellHeight / 2f;
            boolean inMonth = month == mShowDate.month;

            int textColor = inMonth ? COLOR_TEXT : COLOR_TEXT_OTHER_MONTH;
            // A signed date gets a filled orange circle and white text; the gray clicked fill is
            // used only when the date is not signed.
            if (inMonth && isSigned(year, month, day)) {
                mCirclePaint.setStyle(Paint.Style.FILL);
                mCirclePaint.setColor(COLOR_SIGNED);
                canvas.drawCircle(cx, cy, radius, mCirclePaint);
                textColor = Color.WHITE;
            } else if (inMonth && mClickDate != null && mClickDate.isSameDay(year, month, day)) {
                mCirclePaint.setStyle(Paint.Style.FILL);
                mCirclePaint.setColor(COLOR_CLICKED);
                canvas.drawCircle(cx, cy, radius, mCirclePaint);
            }
            // The today ring is a stroke drawn after any fill, so it shows on top of a signed or
            // clicked circle.
            if (inMonth && today.isSameDay(year, month, day)) {
                mCirclePaint.setStyle(Paint.Style.STROKE);
                mCirclePaint.setStrokeWidth(1.5f * mDensity);
                mCirclePaint.setColor(COLOR_TODAY);
                canvas.drawCircle(cx, cy, radius, mCirclePaint);
            }
            mTextPaint.setColor(textColor);
            canvas.drawText(String.valueOf(day), cx, cy - textOffset, mTextPaint);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                if (mCellWidth <= 0 || mCellHeight <= 0) {
                    return true;
                }
                // Clamping keeps a touch in the leftover pixels past seven full cells, or on the
                // far edge, inside the last column.
                int column = Math.min((int) (event.getX() / mCellWidth), COLUMNS - 1);
                int row = Math.min((int) (event.getY() / mCellHeight), ROWS - 1);
                Calendar calendar = Calendar.getInstance();
                calendar.clear();
                calendar.set(mShowDate.year, mShowDate.month - 1, 1);
                int lead = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
                // Inverts the drawing layout: row 0, column 3 with lead 3 gives day 1, and cells
                // before or after the month fall outside 1 to the month's length.
                int day = row * COLUMNS + column - lead + 1;
                // 只响应本月的日期
                if (day >= 1 && day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                    mClickDate = new CustomDate(mShowDate.year, mShowDate.month, day);
                    invalidate();
                    if (mCallBack != null) {
                        mCallBack.clickDate(mClickDate);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * 签到列表里的日期形如 "2016-07-25" 或 "2016-7-25 09:30:00"，只比较年月日。
     */
    private boolean isSigned(int year, int month, int day) {
        if (mSignList == null) {
            return false;
        }
        for (String sign : mSignList) {
            if (sign == null) {
                continue;
            }
            // Only the part before the first space or T is read, so "2016-7-25 09:30:00" yields
            // 2016, 7 and 25; parseInt also accepts zero-padded parts such as "07".
            String[] parts = sign.trim().split("[ T]")[0].split("-");
            if (parts.length < 3) {
                continue;
            }
            try {
                if (Integer.parseInt(parts[0]) == year && Integer.parseInt(parts[1]) == month
                        && Integer.parseInt(parts[2]) == day) {
                    return true;
                }
            } catch (NumberFormatException e) {
                // 不是日期的条目不标记
            }
        }
        return false;
    }
}
