package com.ralbelio.widget;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The number field between the + and - buttons of a quantity input. The buttons (owned by the caller)
 * set the number with setText; a number the user types is reported to OnOrderEditCallBack when the
 * typing is done (keyboard done or the field losing focus).
 */
public class OrderEditTextView extends LinearLayout {
    private EditText mEditText;
    private OnOrderEditCallBack mCallBack;

    public OrderEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mEditText = new EditText(context);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mEditText.setSingleLine(true);
        mEditText.setGravity(Gravity.CENTER);
        mEditText.setBackground(null);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mEditText.setMinEms(2);
        mEditText.setText("0");
        addView(mEditText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    notifyEdited();
                }
                return false;
            }
        });
        mEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    notifyEdited();
                }
            }
        });
    }

    /**
     * The number shown; an empty field counts as 0.
     */
    public int getText() {
        String text = mEditText.getText().toString().trim();
        try {
            return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return text.startsWith("-") ? Integer.MIN_VALUE : Integer.MAX_VALUE;
        }
    }

    /**
     * Shows the number without reporting it to the callback.
     */
    public void setText(String text) {
        mEditText.setText(text);
        mEditText.setSelection(mEditText.getText().length());
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        // Also reached from the View constructor, before the field exists.
        if (mEditText != null) {
            mEditText.setFocusable(focusable);
            mEditText.setFocusableInTouchMode(focusable);
        }
    }

    public void setOnOrderEditCallBack(OnOrderEditCallBack callBack) {
        mCallBack = callBack;
    }

    private void notifyEdited() {
        if (mCallBack != null) {
            mCallBack.OnCallBack(getText());
        }
    }

    public interface OnOrderEditCallBack {
        void OnCallBack(int value);
    }
}
