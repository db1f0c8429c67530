/*
 * Implements a plus/minus quantity stepper with an editable number field. Add and subtract taps
 * adjust a pending offset, count, and the field shows current plus count at once. Each tap
 * restarts a one-shot timer; once taps pause for the interval, the timer posts to a Handler that
 * reports the total through OnNumberChangedCallBack, subject to the top level, then clears count.
 * Typed values go through the edit field's callback instead. mCurrentNum changes only through
 * setmCurrentNum; reporting a value does not update it.
 */
package com.ralbelio.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbelio.property.R;

import java.util.Timer;
import java.util.TimerTask;

public class NumnberRegulationView extends LinearLayout {
	TextView mCurrentTextView;
	private View mRootView;
	// 计算点击事件的上一次时间
	private long firstTime = 0;
	// 设置的间隔时间
	private long interval = 500;
	OnNumberChangedCallBack mOnNumberChangedCallBack;
	int mCurrentNum;
	/**
	 * Offset from mCurrentNum built up by taps since the last report; it returns to 0 only after a
	 * report goes out.
	 */
	private int count = 0;
	OrderEditTextView mEdit_num;
	TimerTask mTask;
	Timer delayTimer;
	Handler handler;
	/**
	 * -1 means no upper limit; any other value caps the reported number, which must also have at
	 * most three digits.
	 */
	int mTopLevel = -1;
	int mBottomLevel;

	public NumnberRegulationView(Context context) {
		super(context);
		init();
	}

	public NumnberRegulationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public void setmOnNumberChangedCallBack(
			OnNumberChangedCallBack mOnNumberChangedCallBack) {
		this.mOnNumberChangedCallBack = mOnNumberChangedCallBack;
	}

	public int getmCurrentNum() {
		return mCurrentNum;
	}

	public void setmCurrentNum(int mCurrentNum) {
		this.mCurrentNum = mCurrentNum;
		showNumber();
	}


	public void setmTopLevel(int mTopLevel) {
		this.mTopLevel = mTopLevel;
	}

	public void setmBottomLevel(int mBottomLevel) {
		this.mBottomLevel = mBottomLevel;
	}

	public int getmTopLevel() {
		return mTopLevel;
	}

	public int getmBottomLevel() {
		return mBottomLevel;
	}

	private void init() {
		bindLinearLayout();
		mEdit_num.setOnOrderEditCallBack(new OrderEditTextView.OnOrderEditCallBack() {
			@Override
			public void OnCallBack(int num) {
				// A typed number below the bottom level is ignored. For example, with bottom 1, 0
				// is not reported.
				if (num <mBottomLevel){
					return ;
				}
				if (mOnNumberChangedCallBack != null) {
					mOnNumberChangedCallBack.OnNumberChanged(num);
				}
			}
		});

		// Created without a Looper, so it runs on the thread that ran init, which is the view's UI
		// thread, even though the Timer fires on its own thread.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				if ((mCurrentNum + count) < 0) {
					if (mTopLevel == -1||(mCurrentNum+1<=mTopLevel && String.valueOf(mCurrentNum+1).length()<=3)) {
						if (mOnNumberChangedCallBack != null) {
							mOnNumberChangedCallBack.OnNumberChanged(0);
						}
					}else{
						return;
					}

				} else {
					// Within the cap the total is reported, e.g. current 5, count 2, top 10
					// reports 7. Past the cap it returns early, keeping count and the timer, so
					// the next tap keeps building from that offset.
					if (mTopLevel == -1||(mCurrentNum+count<=mTopLevel && String.valueOf(mCurrentNum+count).length()<=3)) {
						if (mOnNumberChangedCallBack != null) {
							mOnNumberChangedCallBack.OnNumberChanged(mCurrentNum
									+ count);
						}
					}else{
						return;
					}
				}
				// Resetting count only after a report makes the next tap start a fresh offset from
				// mCurrentNum.
				delayTimer.cancel();
				count = 0;
				super.handleMessage(msg);
			}

		};

	}

	protected void bindLinearLayout() {

		mRootView = LayoutInflater.from(getContext()).inflate(
				R.layout.view_number_regulation, null);
		LinearLayout.LayoutParams layoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		this.addView(mRootView, layoutParams);
		mCurrentTextView = (TextView) findViewById(R.id.tv_content);
		mEdit_num = (OrderEditTextView) findViewById(R.id.edit_num);
		findViewById(R.id.iv_add).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				long secondTime = System.currentTimeMillis();
				if (secondTime - firstTime > interval) {
					count = count + 1;

				} else {
					count++;
				}

				if ((mCurrentNum + count) < 0) {
					mEdit_num.setText(String.valueOf(0));
				}

				// The field shows the tentative total at once; the callback waits for the timer.
				mEdit_num.setText(String.valueOf(mCurrentNum + count));
				delay();
				firstTime = secondTime;

			}
		});

		findViewById(R.id.iv_sub).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				long secondTime = System.currentTimeMillis();
				if (secondTime - firstTime > interval) {
					count = count - 1;

				} else {
					count--;
				}
				// Below zero the field shows 0, but count keeps going down.
				if ((mCurrentNum + count) < 0) {
					mEdit_num.setText(String.valueOf(0));
				} else {
					mEdit_num.setText(String.valueOf(mCurrentNum + count));
				}
				delay();
				firstTime = secondTime;
			}
		});
	}

	void showNumber() {
		mEdit_num.setText(String.valueOf(mCurrentNum));
	}

	// Reports the accumulated change once clicks pause for the interval
	private void delay() {
		if (mTask != null) {
			mTask.cancel();
		}
		mTask = new TimerTask() {
			@Override
			public void run() {
				handler.sendMessage(new Message());
			}
		};
		// Replacing both task and Timer on each tap means only the last tap in a burst fires;
		// three taps 200 ms apart report once, about 500 ms after the third.
		if (delayTimer != null) {
			delayTimer.cancel();
		}
		delayTimer = new Timer();
		delayTimer.schedule(mTask, interval);

	}

	/**
	 * Receives the reported value: the total after taps pause, 0 for a negative total, or a typed
	 * number not below the bottom level.
	 */
	public interface OnNumberChangedCallBack {
		public void OnNumberChanged(int mCurrentNum);

	}
}
