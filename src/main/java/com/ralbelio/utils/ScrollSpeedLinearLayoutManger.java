/*
 * A LinearLayoutManager subclass that only forwards the context constructor and adds no behavior
 * of its own.
 */
package com.ralbelio.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager（列表的滚动布局管理器）
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
    }
}
