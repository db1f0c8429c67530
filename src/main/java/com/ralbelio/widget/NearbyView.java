/*
 * Shows up to two nearby goods in a two-column RecyclerView grid. Construction inflates the layout
 * and adds a spacing decoration. setData trims the list to its first two entries and hands it to
 * an adapter that is created on the first call and refreshed on later ones. Taps reach the
 * registered AdapterView listener through a click listener given to that adapter, with the
 * position read from the clicked view's tag.
 */
package com.ralbelio.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.ralbelio.adapter.NearbyGoodsAdapter;
import com.ralbelio.adapter.VitoGridItemDecoration;
import com.ralbelio.data.NearbyBeans.NearbyGoodBean;
import com.ralbelio.property.R;

import java.util.ArrayList;

public class NearbyView extends LinearLayout {

	private View mRootView;
	RecyclerView mGridView;
	AdapterView.OnItemClickListener mOnItemClickListener;
	private CustomDashedLineView mCustomDashedLineView;

	public NearbyView(Context context) {
		super(context);
		init();
	}

	public NearbyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public NearbyView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		bindLinearLayout();
	}

	public void bindLinearLayout() {
		mRootView = LayoutInflater.from(getContext()).inflate(
				R.layout.item_nearby, null);
		addView(mRootView);
		ViewUtils.inject(this, mRootView);
		mGridView = (RecyclerView) mRootView
				.findViewById(R.id.gird_view_nearby);
		// Added once here rather than in setAdapter, so repeated data updates do not stack
		// decorations.
		mGridView.addItemDecoration(new VitoGridItemDecoration(getContext(), 5));
	}


	void initViews(ArrayList<NearbyGoodBean> mlist) {
		// Null or empty input leaves the grid showing its previous items.
		if (mlist == null || mlist.size() <= 0) {
			return;
		}
		// Show at most the first two goods
		ArrayList<NearbyGoodBean> mNewList = new ArrayList<>();
		// Copies into a new list, leaving the caller's list intact; for example, 5 goods give the
		// first 2, and 1 good gives just that one.
		if (mlist.size() > 2) {
			for (int i = 0; i < 2; i++) {
				mNewList.add(mlist.get(i));
			}
		} else {
			for (int i = 0; i < mlist.size(); i++) {
				mNewList.add(mlist.get(i));
			}
		}
		setAdapter(mNewList);
	}

	NearbyGoodsAdapter mGridadapter;


	private void setAdapter(ArrayList<NearbyGoodBean> mNewList) {
		if (mGridadapter == null) {
			// The listener is read at click time, so setOnItemClickListener works whether it is
			// called before or after the data arrives. The cast fails unless the clicked view's
			// tag is an Integer. The parent is passed as null and the id as 0.
			mGridadapter = new NearbyGoodsAdapter(mNewList, getContext(), new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnItemClickListener != null) {
						mOnItemClickListener.onItemClick(null, v, (Integer) v
								.getTag(), 0);
					}
				}
			});
			mGridadapter.setData(mNewList);
			// The layout manager and adapter are attached only on the first call; two columns put
			// the at most two items side by side.
			mGridView.setLayoutManager(new GridLayoutManager(getContext(), 2));
			mGridView.setAdapter(mGridadapter);
		} else {
			mGridadapter.setData(mNewList);
			mGridadapter.notifyDataSetChanged();
			mGridView.requestLayout();
		}
	}

	public void setData(ArrayList<NearbyGoodBean> mNewList) {
		initViews(mNewList);
	}


	public void setOnItemClickListener(@Nullable AdapterView.OnItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}
}
