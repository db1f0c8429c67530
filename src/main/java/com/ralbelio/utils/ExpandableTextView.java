package com.ralbelio.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbelio.property.R;

/**
 * 可展开的文字：收起时最多显示 3 行，超过时下方显示 "展开"/"收起"，点击切换。
 * 布局里可放两个 TextView 子视图（正文、开关）；没有时自己建。
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int MAX_COLLAPSED_LINES = 3;

    private TextView mTextView;
    private TextView mToggleView;
    private boolean mCollapsed = true;
    private int mTotalLines;

    /**
     * 排版后（正文不限行数时）记下总行数，再按状态显示。
     */
    private final Runnable mMeasureLines = new Runnable() {
        @Override
        public void run() {
            mTotalLines = mTextView.getLineCount();
            applyState();
        }
    };

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
    }

    private void findViews() {
        if (mTextView != null) {
            return;
        }
        if (getChildCount() > 0 && getChildAt(0) instanceof TextView) {
            mTextView = (TextView) getChildAt(0);
        } else {
            mTextView = new TextView(getContext());
            addView(mTextView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (getChildCount() > 1 && getChildAt(1) instanceof TextView) {
            mToggleView = (TextView) getChildAt(1);
        } else {
            mToggleView = new TextView(getContext());
            addView(mToggleView, 1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        mToggleView.setOnClickListener(this);
        mToggleView.setVisibility(GONE);
        post(mMeasureLines);
    }

    public void setText(CharSequence text) {
        findViews();
        mCollapsed = true;
        mTextView.setMaxLines(Integer.MAX_VALUE);
        mTextView.setText(text);
        post(mMeasureLines);
    }

    @Override
    public void onClick(View v) {
        mCollapsed = !mCollapsed;
        applyState();
    }

    /**
     * 行数超过 3 行时才显示开关；收起时限 3 行。
     */
    private void applyState() {
        if (mTotalLines <= MAX_COLLAPSED_LINES) {
            mTextView.setMaxLines(Integer.MAX_VALUE);
            mToggleView.setVisibility(GONE);
            return;
        }
        mToggleView.setVisibility(VISIBLE);
        if (mCollapsed) {
            mTextView.setMaxLines(MAX_COLLAPSED_LINES);
            mToggleView.setText(R.string.utils_expandable_text_expand);
        } else {
            mTextView.setMaxLines(Integer.MAX_VALUE);
            mToggleView.setText(R.string.utils_expandable_text_collapse);
        }
    }
}
