/*
 * ViewPager whose touch interception follows a flag. onInterceptTouchEvent returns isSlide, so
 * with the default of false the pager never takes a gesture away from its child views.
 */
package com.ralbelio.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ScriveViewPager extends ViewPager {

	public ScriveViewPager(Context context) {
		super(context);
	}

	public ScriveViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	int mLastX;
	int mLastY;

	private boolean isSlide = false;

	public void setSlide(boolean isSlide) {
		this.isSlide = isSlide;
	}

	@Override public boolean onInterceptTouchEvent(MotionEvent ev) {
		return isSlide;
	}

}
