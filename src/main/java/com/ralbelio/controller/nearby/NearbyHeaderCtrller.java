/*
 * Runs the top bar of the nearby screen: its background fades in as the content scrolls and its
 * title shows the current location. The constructor inflates the bar, adds it to the parent at
 * full width, starts it fully transparent and wires three taps. The title opens address choice,
 * the right image opens the shopping cart and the left text opens search. onScrollChanged turns
 * the scroll offset into background alpha. onResume chooses where the title comes from. When
 * neither a chosen POI nor a cached address applies, it registers this object with AddressHelper
 * and asks for the location, and getDeliveryAddressCallBack fills the title when that arrives.
 */
package com.ralbelio.controller.nearby;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbelio.base.utils.ViewFindUtils;
import com.ralbelio.controller.AddressHelper;
import com.ralbelio.controller.BaseRefreshableCtrller;
import com.ralbelio.controller.PoiSearchHelper;
import com.ralbelio.fragments.AddressChooseFragment;
import com.ralbelio.fragments.SearchFragment;
import com.ralbelio.fragments.ShoppingCartFragment;
import com.ralbelio.interfaces.PullRefreshParentCallBack;
import com.ralbelio.interfaces.ScrollAlphaChangeCallBack;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;
import com.ralbelio.utils.VisitorUtil;

public class NearbyHeaderCtrller extends BaseRefreshableCtrller implements ScrollAlphaChangeCallBack, AddressHelper.AddressHelperCallBack {
	private RelativeLayout mRootLayout;
	private TextView mTitleView;
	private ImageView mRightView;
	private TextView mLeftView;

	public NearbyHeaderCtrller(Context context, ViewGroup parentView, PullRefreshParentCallBack pullRefreshParentCallBack) {
		super(context, parentView, pullRefreshParentCallBack);
		mRootLayout = (RelativeLayout) View.inflate(context, R.layout.actionbar_layout_nearby_head, null);
		parentView.addView(mRootLayout,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		int bgColor = ContextCompat.getColor(mContext,R.color.actionbar_back_bg_color);
		// The bar keeps the colour's RGB with alpha 0, so it starts invisible over the content and
		// only onScrollChanged makes it opaque.
		mRootLayout.setBackgroundColor(Color.argb(0, Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor)));
		mTitleView = (TextView) ViewFindUtils.find(mRootLayout, R.id.title);
		mRightView = (ImageView) ViewFindUtils.find(mRootLayout, R.id.btn_right);
		mLeftView = (TextView) ViewFindUtils.find(mRootLayout, R.id.iv_left);
		mTitleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AddressChooseFragment addressChooseFragment = new AddressChooseFragment();
				changeMainFragment(addressChooseFragment,true);
			}
		});
		mRightView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When VisitorUtil.visitor returns true, the tap ends here and the cart is not
				// opened.
				if(VisitorUtil.visitor(mContext))
					return;
				Fragment fragment = new ShoppingCartFragment();
				Bundle bundle = new Bundle();
				bundle.putBoolean("showBackView", true);
				fragment.setArguments(bundle);
				changeMainFragment(fragment,true);
			}
		});
		mLeftView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchFragment searchFragment = new SearchFragment();
				changeMainFragment(searchFragment,true);
			}
		});
	}


	@Override
	public void onPullDownToRefresh() {
		mPullRefreshParentCallBack.noticeRefreshViewCompleted();
	}

	@Override
	public void onPullUpToRefresh() {
		mPullRefreshParentCallBack.noticeRefreshViewCompleted();
	}

	@Override
	public void onScrollChanged(View scrollView, int l, int t, int oldl, int oldt) {
		// The fade covers the first half of the screen height. For example, on a 1920 px screen
		// half is 960, so t = 480 gives percentage 0.5 and alpha 127. A negative t clamps to alpha
		// 0, and any t of 960 or more gives 255.
		int heightPixels = mContext.getResources().getDisplayMetrics().heightPixels;
		int half = heightPixels / 2;
		int scrollOffset = Math.max(t, 0);
		scrollOffset = Math.min(scrollOffset, half);
		float percentage = scrollOffset / (float) half;
		int alpha = (int) (255 * percentage);
		// The colour is read again on every scroll event, and only its alpha changes.
		int bgColor = ContextCompat.getColor(mContext,R.color.actionbar_back_bg_color);
		int finalColor = Color.argb(alpha, Color.red(bgColor), Color.green(bgColor), Color.blue(bgColor));
		mRootLayout.setBackgroundColor(finalColor);
	}
	@Override
	public void getDeliveryAddressCallBack() {
		//获取当前位置，设置当前详细地址
		if (AddressHelper.getInstance().getmBDLocation() != null && AddressHelper.getInstance().getmPoiStr() != null) {
			mTitleView.setText(AddressHelper.getInstance().getmPoiStr());
		} else {
			mTitleView.setText(R.string.location_fail);
		}

	}
	public void onResume() {
		// When Comments2.SHOW_LOCATING_POS is false and a POI has been chosen, the chosen POI's
		// name takes priority over the located address.
		if (!Comments2.SHOW_LOCATING_POS && PoiSearchHelper.getInstance().getmPoiInfo() != null){
			mTitleView.setText(PoiSearchHelper.getInstance().getmPoiInfo().name);
		} else {
			if (AddressHelper.getInstance().getmBDLocation() != null && AddressHelper.getInstance().getmPoiStr()!= null){

				mTitleView.setText(AddressHelper.getInstance().getmPoiStr());
			}else {
				// This object is registered as the callback before the request starts, so the
				// result reaches getDeliveryAddressCallBack. Until then the title shows the app
				// name.
				AddressHelper.getInstance().setmAddressHelperCallBack(this);
				AddressHelper.getInstance().getCurrentAddress(true);
				mTitleView.setText(R.string.app_name);
			}
		}
	}
}
