/*
 * RecyclerView subclass with only the constructor that layout inflation uses, so it can be
 * declared in XML. It adds no behaviour of its own.
 */
package com.ralbelio.adapter.RecycleAdapters;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.support.v7.widget.RecyclerView;

/**
 * 推荐栏的 RecyclerView 类型（附近页推荐栏实际用的是 RLoopRecyclerView，NearbyRecommendCtrller 只声明了这个类型的字段）。
 */
public class AutoPollRecyclerView extends RecyclerView {

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
