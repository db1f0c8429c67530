/*
 * Tab host that pairs a horizontally scrolling row of radio buttons with a ViewPager and slides an
 * indicator under the checked button. Nothing is built until setRadioItemInterface supplies the
 * buttons. init then inflates rb_layout, sizes the indicator, adds the buttons, wires the
 * listeners and attaches the layout. Paging clicks the matching button, so both directions of sync
 * go through the RadioGroup's checked listener, which moves the indicator, the page and the strip.
 * The context must be an Activity, because initView casts it to read the screen width.
 */
package com.ralbelio.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.ralbelio.property.R;
import com.ralbelio.view.SyncHorizontalScrollView;

import java.util.ArrayList;

public class RadioButtonHostView extends RelativeLayout
{
	Context mContext = null;
	// 主viewpager
	private ViewPager mViewPager = null;
	// 下面水平滚动的顶部导航栏
	private SyncHorizontalScrollView mHsv = null;
	// 导航栏布局
	private FrameLayout rl_nav = null;
	// 滚动条下面的RadioGroup
	private RadioGroup rg_nav_content = null;
	// 滚动的图标
	private ImageView iv_nav_indicator = null;
	// 顶部总共显示的标题的数目
	private int NUM_OF_TITLEBAR = 3;
	// 图标滚动条的宽度
	private int indicatorWidth = 0;
	/**
	 * Left edge where the last indicator animation ended. It is the start point of the next
	 * animation.
	 */
	private int currentIndicatorLeft = 0;
	/**
	 * Buttons supplied by RadioItemInterface. initNavigationHSV sets each button's id to its
	 * index, and the checked listener relies on that.
	 */
	private ArrayList<RadioButton> mRadioButton = null;

	private RadioItemInterface mInterface = null;

	public RadioButtonHostView(Context context) {
		super(context);
		mContext = context;
	}

	public RadioButtonHostView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public RadioButtonHostView(Context context, AttributeSet attrs,
	    int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	/**
	 * Until this is called, mViewPager is null, getmViewPager returns null and setAdapter does
	 * nothing.
	 */
	public void setRadioItemInterface(RadioItemInterface anInterface) {
		mInterface = anInterface;
		init();
	}

	public ViewPager getmViewPager() {
		return mViewPager;
	}

	private void init() {

		final RelativeLayout rb_layout = (RelativeLayout) View.inflate(mContext, R.layout.rb_layout, null);
		mHsv = (SyncHorizontalScrollView) rb_layout.findViewById(R.id.mHsv);
		mViewPager = (ViewPager) rb_layout
		    .findViewById(R.id.mViewPager);
		rl_nav = (FrameLayout) rb_layout.findViewById(R.id.rl_nav);

		rg_nav_content = (RadioGroup) rb_layout
		    .findViewById(R.id.rg_nav_content);
		iv_nav_indicator = (ImageView) rb_layout
		    .findViewById(R.id.iv_nav_indicator);

		// The buttons must exist before initView, which sizes them and adds them to the group.
		mRadioButton = mInterface.initRadioButton();
		initView();
		setListener();

		addView(rb_layout);
	}

	public void initView() {
		final DisplayMetrics dm = new DisplayMetrics();
		((Activity) mContext).getWindowManager().getDefaultDisplay()
		    .getMetrics(dm);

		// Splits the screen width into 2*3+1 = 7 slots and gives each tab two. For example, 1080px
		// gives 1080/7 = 154 (integer division) and 154*2 = 308px. Dividing before multiplying
		// drops the remainder.
		indicatorWidth = dm.widthPixels / (NUM_OF_TITLEBAR * 2 + 1) * 2;

		ViewGroup.LayoutParams cursor_Params = iv_nav_indicator

		    .getLayoutParams();
		int barMargin = (int) mContext.getResources().getDimension(R.dimen.radio_group_button_bg_margin);
		// The indicator is one margin narrower than the tab on each side. For example, a 308px tab
		// with a 10px margin gives a 288px indicator.
		cursor_Params.width = indicatorWidth - barMargin * 2;// 初始化滑动下标的宽
		iv_nav_indicator.setLayoutParams(cursor_Params);
		iv_nav_indicator.setVisibility(View.VISIBLE);

		mHsv.setSomeParam(rl_nav, null, null,
		    (Activity) mContext, dm.widthPixels);
		final LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService
		    (Context.LAYOUT_INFLATER_SERVICE);
		initNavigationHSV();
	}

	/**
	 * 初始化HorizontalScrollView
	 */
	public void initNavigationHSV() {
		rg_nav_content.removeAllViews();
		int count = mRadioButton.size();

		for (int i = 0; i < count; i++) {
			RadioButton radioButton = mRadioButton.get(i);
			// Because the id equals the index, onCheckedChanged can pass checkedId directly to
			// getChildAt and setCurrentItem.
			radioButton.setId(i);
			Log.d("newsfragment", "title:" + mRadioButton.get(i));
			// Every button gets the same width as one indicator slot, so button i's left edge is i
			// tab widths into the strip.
			RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(indicatorWidth, ViewGroup.LayoutParams.MATCH_PARENT);
			radioButton.setLayoutParams(rl);
			rg_nav_content.addView(radioButton);
		}
		// On the first build this click happens before setListener runs. It therefore only checks
		// button 0 and does not animate the indicator or change the page.
		if (count > 0) {
			((RadioButton) rg_nav_content.getChildAt(0)).performClick();
		}

	}

	/**
	 * Ignored until setRadioItemInterface has created the pager.
	 */
	public void setAdapter(PagerAdapter adapter) {
		if (mViewPager != null) {
			mViewPager.setAdapter(adapter);
		}
	}

	/**
	 * 设置ViewPager与导航栏的联动监听
	 */
	public void setListener() {
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				if (rg_nav_content == null)
					return;
				RadioButton localRadioButton;
				// A page with no matching button has no tab to select, so it is left alone.
				if ((rg_nav_content.getChildCount() <= position)) {
					return;
				}
				localRadioButton = (RadioButton) rg_nav_content
				    .getChildAt(position);
				// Checking the button triggers the checked listener, which calls setCurrentItem
				// with the page that is already shown.
				localRadioButton.performClick();
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
			    int offsetpx) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		rg_nav_content
		    .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			    @Override
			    public void onCheckedChanged(RadioGroup group, int checkedId) {
				    // checkedId is a button index because ids were set to indexes. A null child
				    // means the id is outside the group.
				    if (rg_nav_content.getChildAt(checkedId) != null) {
					    final int endingLeft = ((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft();
					    // Clears the translation so the animation starts from
					    // currentIndicatorLeft. onAnimationEnd then stores the end point as a real
					    // translation, so the position holds after clearAnimation.
					    iv_nav_indicator.setTranslationX(0);
					    TranslateAnimation animation = new TranslateAnimation(
					        currentIndicatorLeft, endingLeft, 0f, 0f);
					    animation.setDuration(100);
					    animation.setFillAfter(true);
					    animation.setAnimationListener(new Animation.AnimationListener() {

						    @Override
						    public void onAnimationStart(Animation arg0) {
						    }

						    @Override
						    public void onAnimationRepeat(Animation arg0) {
						    }

						    @SuppressLint("NewApi")
						    @Override
						    public void onAnimationEnd(Animation arg0) {
							    iv_nav_indicator.setTranslationX(endingLeft);
							    iv_nav_indicator.clearAnimation();
						    }
					    });
					    iv_nav_indicator.startAnimation(animation);
						mViewPager.setCurrentItem(checkedId);
						currentIndicatorLeft = ((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft();
						// From the third tab on, scrolls the strip by the checked tab's left edge
						// minus the left edge of button NUM_OF_TITLEBAR-1. This keeps the checked
						// tab where the third tab sits at rest. Tabs 0 and 1 scroll back to 0. For
						// example, with 308px tabs, checking tab 4 scrolls by 1232-616 = 616px.
						mHsv.smoothScrollTo((checkedId > 1) ? (((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft() - ((RadioButton) rg_nav_content.getChildAt(NUM_OF_TITLEBAR - 1))
							.getLeft()) : 0, 0);
				    }
			    }
		    });
	}

	public ArrayList<String> getRadioButtonNameList() {
		return null;
	}

	/**
	 * Returns the buttons in tab order. Their ids are overwritten with their indexes.
	 */
	public interface RadioItemInterface {

		ArrayList<RadioButton> initRadioButton();

	}

}
