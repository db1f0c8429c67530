/*
 * Fetches a list of recommended nearby items from a remote service and shows them in a
 * RecyclerView that is attached to the parent view. The constructor and onResume both call
 * getData, which queues the request. On success the list goes to dealResult, and on failure the
 * server message is shown. dealResult picks the layout from the item count, builds the adapter on
 * the first result and refills it on later results, or hides the list when it is empty. A tap on
 * an item opens a detail fragment, but only once a location is known. Pull-to-refresh in either
 * direction only ends the parent's indicator and does not fetch again.
 */
package com.ralbelio.controller.nearby;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralbelio.adapter.NearbyGoodAdapter;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.controller.AddressHelper;
import com.ralbelio.controller.BaseRefreshableCtrller;
import com.ralbelio.controller.PoiSearchHelper;
import com.ralbelio.data.NearbyBeans.RecommendBean;
import com.ralbelio.fragments.HomeNearbyShopInfoFragment;
import com.ralbelio.fragments.nearby.NearbyGoodInfoFragment;
import com.ralbelio.interfaces.PullRefreshParentCallBack;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.NearbyGoodsRecomService;
import com.ralbelio.property.R;

import java.util.ArrayList;

public class NearbyGoodCtrller extends BaseRefreshableCtrller {
	private static final int HOME_NEARBY_GOOD=1;
	/**
	 * Holds the latest list from the server. It is replaced on each successful response, and the
	 * click listener reads it when a tap happens.
	 */
	private ArrayList<RecommendBean> mRecommendBeans;
	private RecyclerView allShowGridView;
	/**
	 * Built by the first non-empty result and reused for every later one.
	 */
	private NearbyGoodAdapter mGridadapter;

	public NearbyGoodCtrller(Context context, ViewGroup parentView, PullRefreshParentCallBack pullRefreshParentCallBack) {
		super(context, parentView, pullRefreshParentCallBack);
		// With parentView given as root, the layout is attached to parentView and parentView
		// itself is returned. So the cast needs parentView to be a LinearLayout, and findViewById
		// searches the whole parent.
		LinearLayout layout = (LinearLayout) View.inflate(context, R.layout.gridview_nearby_good, parentView);
		allShowGridView = (RecyclerView) layout.findViewById(R.id.quick_lv_nearby);
		 getData();
	}

	/**
	 * Fetches again each time the host resumes. A successful result replaces what the adapter
	 * shows.
	 */
	public void onResume() {
		getData();
	}

	@Override
	public void onPullDownToRefresh() {
		// Only tells the parent that its refresh has finished. The list is not fetched again here.
		mPullRefreshParentCallBack.noticeRefreshViewCompleted();
	}

	@Override
	public void onPullUpToRefresh() {
		mPullRefreshParentCallBack.noticeRefreshViewCompleted();
	}

	/**
	 * 获取数据
	 */
	private void getData() {
		// Both callbacks arrive later. Data reaches the screen only through dealResult.
		RequestCenter.get().create(NearbyGoodsRecomService.class).query().enqueue(new BaseCallback<ArrayList<RecommendBean>>() {
			@Override
			public void success(@NonNull ArrayList<RecommendBean> data, @Nullable String extra) {
				dealResult(data);
			}

			@Override
			public void fail(int errorCode, @Nullable ArrayList<RecommendBean> data, @Nullable String message) {
				// A failed request leaves the current list and its visibility unchanged.
				RequestCenter.showErrorInfo(message);
			}
		});

	}

	private void dealResult(@NonNull ArrayList<RecommendBean> recommendBeans) {
		mRecommendBeans = recommendBeans;
		if (mRecommendBeans.size() != 0 && mRecommendBeans != null) {
			allShowGridView.setVisibility(View.VISIBLE);
			// The layout manager is set on every result. For example, 1 item gets a single
			// full-width column, while 3 items get a 2-span grid with the third item alone on the
			// second row.
			if (mRecommendBeans.size() == 1) {
				allShowGridView.setLayoutManager(new LinearLayoutManager(mContext));
			} else {
				allShowGridView.setLayoutManager(new GridLayoutManager(mContext, 2));
			}
			if (mGridadapter == null) {
				mGridadapter = new NearbyGoodAdapter(mRecommendBeans, mContext, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// If there is neither a chosen POI nor a located position, the tap only
						// shows a toast asking the user to turn on location.
						if (PoiSearchHelper.getInstance().getmPoiInfo() == null && AddressHelper.getInstance().getmBDLocation() == null) {
							ToastShow.toastLong("请先打开定位");
						} else {
							// The clicked view's tag must hold the item's Integer position in
							// mRecommendBeans. recType "2" opens NearbyGoodInfoFragment keyed by
							// shopId. Any other type opens HomeNearbyShopInfoFragment keyed by
							// recId.
							if (mRecommendBeans.get((Integer) v.getTag()).getRecType().equals("2")) {
								// The title depends on recTypeName: "特色店铺" when it contains "店铺",
								// otherwise "特色商品". The other branch uses the same rule.
								String title = mRecommendBeans.get((Integer) v.getTag()).getRecTypeName().indexOf("店铺") != -1 ? "特色店铺" : "特色商品";
								Fragment nearbyGoodinfoFragment = new NearbyGoodInfoFragment();
								Bundle bundle = new Bundle();
								bundle.putString("shopId", mRecommendBeans.get((Integer) v.getTag()).getShopId());
								bundle.putString("ImageView", mRecommendBeans.get((Integer) v.getTag()).getRecActivetyImg());
								bundle.putString("title", title);
								bundle.putString("ImageViewDown", mRecommendBeans.get((Integer) v.getTag()).getRecActivetyImgDown());
								bundle.putString("recActivity", mRecommendBeans.get((Integer) v.getTag()).getRecActivetyRule());
								nearbyGoodinfoFragment.setArguments(bundle);
								changeMainFragment(nearbyGoodinfoFragment, true);
							} else {
								String title =  mRecommendBeans.get((Integer) v.getTag()).getRecTypeName().indexOf("店铺") != -1 ? "特色店铺" : "特色商品";
								Fragment homeNearbyShopInfoFragment = new HomeNearbyShopInfoFragment();
								Bundle bundle = new Bundle();
								bundle.putString("recId", mRecommendBeans.get((Integer) v.getTag()).getRecId());
								bundle.putString("title", title);
								bundle.putString("recType",mRecommendBeans.get((Integer) v.getTag()).getRecType());
								bundle.putString("recActivity", mRecommendBeans.get((Integer) v.getTag()).getRecActivetyRule());
								bundle.putString("ImageView", mRecommendBeans.get((Integer) v.getTag()).getRecActivetyImg());
								bundle.putString("ImageViewDown", mRecommendBeans.get((Integer) v.getTag()).getRecActivetyImgDown());
								homeNearbyShopInfoFragment.setArguments(bundle);
								changeMainFragment(homeNearbyShopInfoFragment, true);
							}
						}
					}
				});
				allShowGridView.setAdapter(mGridadapter);
			} else {
				// The adapter is built once. Later results replace its data in place, and the
				// click listener reads the mRecommendBeans field, so it sees the newest list.
				mGridadapter.clearData();
				mGridadapter.notifyDataSetChanged();
				mGridadapter.setData(mRecommendBeans);
				mGridadapter.notifyDataSetChanged();
			}
		} else {
			// An empty list only hides the view. The adapter keeps its old data until the next
			// non-empty result.
			allShowGridView.setVisibility(View.GONE);
		}
	}

}
