/*
 * ListView whose height can be capped from code through setListViewHeight.
 */
package com.ralbelio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MaxListView extends ListView {
	/* 直接通过JAVA代码来动态设置这个listView的高度 */
	private int listViewHeight;

	public void setListViewHeight(int listViewHeight) {
		this.listViewHeight = listViewHeight;
	}

	public int getListViewHeight() {
		return listViewHeight;
	}

	public MaxListView(Context context) {
		super(context);
	}

	public MaxListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MaxListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


		// Any value of zero or more, including the default 0, becomes an AT_MOST cap in pixels;
		// only a negative value passes the parent's spec through. The setter does not request a
		// new layout, so a change applies at the next measure pass.
		super.onMeasure(widthMeasureSpec, listViewHeight > -1 ? MeasureSpec.makeMeasureSpec(listViewHeight, MeasureSpec.AT_MOST) : heightMeasureSpec);

	}
}
