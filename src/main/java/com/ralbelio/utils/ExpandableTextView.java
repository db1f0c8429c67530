/*
 * A LinearLayout that always lays out its children vertically, whatever the XML orientation says.
 */
package com.ralbelio.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 可展开的文字的容器（竖排的 LinearLayout）。
 */
public class ExpandableTextView extends LinearLayout {

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
