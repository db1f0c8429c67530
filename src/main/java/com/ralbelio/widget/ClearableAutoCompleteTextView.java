/*
 * Adds a tap-to-clear action to an AutoCompleteTextView through its right compound drawable.
 * setCompoundDrawables remembers that drawable, and onTouchEvent tests each finger lift against
 * the strip it occupies. A hit clears the text through setTextClearable, notifies
 * OnTextClearListener, and passes the event on as a cancel.
 */
package com.ralbelio.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;

@SuppressLint("NewApi")
public class ClearableAutoCompleteTextView extends AutoCompleteTextView {

    private Drawable mDrawableRight;
    private Rect mBounds;
    private OnTextClearListener mOnTextClearListener;
    private Context mContext;

    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs,
                                         int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs,
                                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ClearableAutoCompleteTextView(Context context) {
        super(context);
        initialize(context);
    }

    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    private void initialize(Context context) {
        mContext = context;
    }

    /**
     * A null right drawable keeps the previously remembered one, so once set, the clear icon stays
     * in place through this call.
     */
    @Override
    public void setCompoundDrawables(Drawable left, Drawable top,
                                     Drawable right, Drawable bottom) {
        if(right != null) {
            mDrawableRight = right;
        }

        super.setCompoundDrawables(left, top, mDrawableRight, bottom);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the finger lift is tested; down and move events reach the superclass unchanged.
        if(event.getAction() == MotionEvent.ACTION_UP) {
            if(mDrawableRight != null) {
                mBounds = mDrawableRight.getBounds();

                // Horizontally, the hit area runs from the width minus the drawable width to the
                // width minus the right padding; vertically, it lies between the top and bottom
                // padding. For width 600, a 48-wide icon and 16 right padding, x must be 552 to
                // 584.
                final int x = (int)event.getX();
                final int y = (int)event.getY();

                // 点击X
                if (x >= (this.getWidth() - mBounds.width())
                        && x <= (this.getWidth() - this.getPaddingRight())
                        && y >= this.getPaddingTop()
                        && y <= (this.getHeight() - this.getPaddingBottom())) {
                    clear();
                    // Turning the lift into a cancel keeps the superclass from treating this touch
                    // as a click on the text field.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * 设置文本
     * @param value
     */
    public void setTextClearable(CharSequence value)
    {
        setText(value);
    }

    /**
     * 清除
     */
    private void clear() {
        // The text is emptied before the listener runs, so onTextClear sees an empty field.
        this.setTextClearable("");
        if(mOnTextClearListener != null) {
            mOnTextClearListener.onTextClear(this);
        }
    }

    /**
     * 设置监听
     * @param l
     */
    public void setOnTextClearListener(OnTextClearListener l) {
        this.mOnTextClearListener = l;
    }

    @Override
    public void finalize() throws Throwable {
        mDrawableRight = null;
        mBounds = null;
        super.finalize();
    }


    public interface OnTextClearListener {
        /**
         * on text clear.
         *
         * @param view ClearableAutoCompleteTextView
         */
        void onTextClear(ClearableAutoCompleteTextView view);
    }

}
