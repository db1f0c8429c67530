/*
 * Loads goods for a shop and category page by page and shows each page as a GuessPageFragment in a
 * swipeable pager with a line indicator. The constructor inflates the layout, finds the views and
 * starts loading. Each successful response appends one page fragment and requests the next page,
 * so pages load one after another until the total or a cap is reached. refreshData swaps shop and
 * category, clears the pages and restarts the chain, and a generation counter drops responses from
 * the old chain.
 */
package com.ralbelio.controller;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.viewpagerindicator.LinePageIndicator;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.widget.JazzyViewPager;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.base.utils.ViewFindUtils;
import com.ralbelio.data.ShopAndGoods.GuessGoodsBean;
import com.ralbelio.data.VitoListRootBean;
import com.ralbelio.data.groupdata.VitoAdBean;
import com.ralbelio.fragments.GuessPageFragment;
import com.ralbelio.interfaces.PullRefreshParentCallBack;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.shop.GuessLikeService;
import com.ralbelio.property.R;
import com.ralbelio.utils.Comments2;

import java.util.ArrayList;

import retrofit2.Call;

public class GoodsGuessCtrller extends BaseRefreshableCtrller {

	private JazzyViewPager mJazzyViewPager ;
	private TextView mTitleView ;
	private LinePageIndicator mLinePageIndicator ;
	private MyPagerAdapter mMyPagerAdapter ;

	private ArrayList<Fragment> mFragments = new ArrayList<Fragment>() ;
	private FragmentManager mFragmentManager;
	private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<CustomTabEntity>() ;

	/**
	 * Running count of goods loaded; it sets the next page number and the stop test.
	 */
	int mGuessItemSum =  0 ;
	int mPageSum = 0 ;
	/**
	 * Generation of the current load chain; each request captures it, and its callback ignores the
	 * response if refreshData has bumped it since.
	 */
	int mRequestGen = 0 ;


	String mShopId ;
	String mCategoryId ;



	public GoodsGuessCtrller(Activity context, ViewGroup root
			, PullRefreshParentCallBack pullRefreshParentCallBack
			, FragmentManager fm
			, String shopId , String categoryId) {

		super(context, root, pullRefreshParentCallBack);
		mShopId = shopId ;
		mCategoryId = categoryId ;
		mFragmentManager = fm;
		LinearLayout sub_layout = (LinearLayout) View.inflate(context,
				R.layout.view_guessgoods, root);

		findViews(sub_layout);
		initViews(null);
	}

	private void findViews(View root) {


		mTitleView = (TextView)root.findViewById(R.id.tv_guess) ;
		mLinePageIndicator =  (LinePageIndicator)root.findViewById(R.id.indicator) ;
		mJazzyViewPager =  (JazzyViewPager)root.findViewById(R.id.jvp);

	}

	void initViews(VitoAdBean goodsSubItemBean) {

		// Keeps up to three pages on each side of the current one alive.
		mJazzyViewPager.setOffscreenPageLimit(3);
		mMyPagerAdapter = new MyPagerAdapter(mFragmentManager);


		mJazzyViewPager.setAdapter(mMyPagerAdapter);
		mLinePageIndicator.setViewPager(mJazzyViewPager);

		// Page numbers are 1-based, so with 0 items loaded this asks for page 1. With a page size
		// of 10, after 10 items it asks for 10/10+1 = page 2.
		getGuessData( mGuessItemSum/Comments2.GUESS_PAGE_SIZE + 1 , Comments2.GUESS_PAGE_SIZE );


	}

	void getGuessData(int page , int row) {

		Call<VitoJsonTemplateBean<VitoListRootBean<GuessGoodsBean>>> call = RequestCenter.get().create(GuessLikeService.class)
				.query(mShopId , mCategoryId , page , row);

		final int gen = mRequestGen ;
		call.enqueue(new BaseCallback<VitoListRootBean<GuessGoodsBean>>() {
			@Override
			public void success(@NonNull VitoListRootBean<GuessGoodsBean> data , @Nullable String message) {
				if (gen != mRequestGen) return;
				int total = data.getTotal() ;
				ArrayList<GuessGoodsBean> goodsBeanList = data.getRows() ;
				// An empty page ends the chain and leaves the empty-state view as it is.
				if (goodsBeanList.size() <= 0 ) return;


				ViewFindUtils.find(mRootView, R.id.empty).setVisibility(View.GONE);
				GuessPageFragment gpf = new GuessPageFragment() ;
				Bundle bundle = new Bundle() ;
				bundle.putSerializable("good_list" , goodsBeanList);
				gpf.setArguments(bundle);

				mFragments.add(gpf) ;

				if ( mMyPagerAdapter != null ) {
					mMyPagerAdapter.notifyDataSetChanged();
				}

				mGuessItemSum += goodsBeanList.size() ;

				// Stops at the server total or at GUESS_PAGE_SIZE * GUESS_PAGE_LIMIT items; with
				// size 10 and limit 3, loading stops at 30 items even if the total is 50.
				if ( mGuessItemSum >= total || mGuessItemSum >= Comments2.GUESS_PAGE_SIZE * Comments2.GUESS_PAGE_LIMIT ) {
					return ;
				}

				getGuessData( mGuessItemSum/Comments2.GUESS_PAGE_SIZE + 1 , Comments2.GUESS_PAGE_SIZE );

			}

			@Override
			public void fail(int code, @Nullable VitoListRootBean<GuessGoodsBean> data, @Nullable String message) {
				// A failed page shows the server message, if any, and ends the chain without
				// retry.
				if (!TextUtils.isEmpty(message)) {
					ToastShow.toastShort(message);
				}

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

	private class MyPagerAdapter extends FragmentPagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return mFragments.size();
		}

		@Override
		public Fragment getItem(int position)
		{
			return mFragments.get(position) ;
		}

		@Override
		public long getItemId(int position) {
			// Fragments are identified by object identity rather than position, so after
			// refreshData the adapter does not reuse old fragments found by their position-based
			// tags.
			return System.identityHashCode(mFragments.get(position));
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager drop and re-query every page on notifyDataSetChanged,
			// which clear-and-reload needs.
			return POSITION_NONE;
		}
	}


	public void refreshData(String shopId , String categoryId) {
		mShopId = shopId ;
		mCategoryId = categoryId ;
		// Bumped before clearing so callbacks still in flight from the old chain return without
		// touching the new list.
		mRequestGen++ ;
		mFragments.clear();
		mMyPagerAdapter.notifyDataSetChanged();
		mGuessItemSum = 0 ;
		getGuessData(mGuessItemSum/Comments2.GUESS_PAGE_SIZE + 1
				, Comments2.GUESS_PAGE_SIZE);
	}

}
