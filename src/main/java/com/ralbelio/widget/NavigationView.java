/*
 * Shows a grid of navigation modules and inflates its layout in every constructor. setData filters
 * out the "dashujufenxi" module unless the logged-in user's mobile number is one of the entries in
 * mobiles. It then picks a background by how many entries remain and fills the grid. The adapter
 * is built on the first call and reused with fresh data afterwards. A click listener that only
 * logs the position is set during inflation, and setOnItemClickListener replaces it.
 */
package com.ralbelio.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.ralbelio.account.LoginInfoBean;
import com.ralbelio.account.LoginResult;
import com.ralbelio.adapter.NavigationAdapter;
import com.ralbelio.base.ui.widget.AllShowGridView;
import com.ralbelio.data.more.Subs;
import com.ralbelio.property.R;

import java.util.ArrayList;

public class NavigationView extends LinearLayout {

	private View mRootView;
	private LinearLayout mContentView;
	public AllShowGridView mGridView;

	public NavigationView(Context context) {
		super(context);
		init();
	}

	public NavigationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public NavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		bindLinearLayout();
	}

	public void bindLinearLayout() {
		mRootView = LayoutInflater.from(getContext()).inflate(
				R.layout.view_navigation, null);
		// Inflated with a null parent, so the layout's root layout parameters are dropped and it
		// is added with default ones.
		addView(mRootView);
		ViewUtils.inject(this, mRootView);

		mContentView = (LinearLayout) mRootView
				.findViewById(R.id.ll_content);
		mGridView = (AllShowGridView) mRootView
				.findViewById(R.id.gird_view_navigation);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only logs the tapped position; it stays in effect until setOnItemClickListener
				// installs another listener.
				Log.e("zk",position+"");
			}
		});
	}

	// Only these accounts may see the "dashujufenxi" module
	private String[] mobiles = {"10000000001","10000000002","10000000003"};

	void initViews(ArrayList<Subs> list) {
		// Null or empty input returns before setAdapter, so the grid and background keep whatever
		// the previous call set.
		if (list == null || list.size() <= 0) {
			return;
		}else{
			for (int i = 0;i<list.size();i++){
				// getModuleurl must be non-null for every entry, since equals is called on it
				// directly. Without login data the module is dropped; with login data it stays
				// only when the mobile number matches one of the three entries in mobiles.
				if (list.get(i).getModuleurl().equals("dashujufenxi")){
					if (LoginResult.getInstance().getLoginData() == null){
						list.remove(i);
					}else{
						LoginInfoBean bean = LoginResult.getInstance().getLoginData();
						if (bean.getMobile().equals(mobiles[0])|| bean.getMobile().equals(mobiles[1])|| bean.getMobile().equals(mobiles[2])){
							continue;
						}else{
							list.remove(i);
						}
					}
				}
			}
		}

		setAdapter(list);
	}

	NavigationAdapter mGridadapter;

	private void setAdapter(ArrayList<Subs> list) {
		// The background follows the entry count: up to 4 uses bg_more_item_2, 5 to 8 uses
		// bg_more_item, and 9 or more uses bg_more_item_3. For example, 6 entries give
		// bg_more_item.
		if (list.size()<=4){
			mContentView.setBackgroundResource(R.drawable.bg_more_item_2);
		}else if (list.size()<=8){
			mContentView.setBackgroundResource(R.drawable.bg_more_item);
		}else {
			mContentView.setBackgroundResource(R.drawable.bg_more_item_3);
		}
		// The first call builds and attaches the adapter; later calls swap its data, notify it and
		// request layout so the grid can resize to the new rows.
		if (mGridadapter == null){
			mGridadapter = new NavigationAdapter(getContext(),R.layout.grid_item_layout);
		mGridadapter.setData(list);
		mGridView.setAdapter(mGridadapter);
		}else{
			mGridadapter.setData(list);
			mGridadapter.notifyDataSetChanged();
			mGridView.requestLayout();
		}
	}

	public void setData(ArrayList<Subs> list) {
		initViews(list);
	}


	public void setOnItemClickListener(@Nullable AdapterView.OnItemClickListener listener) {
		// The null check matters only before bindLinearLayout runs; every constructor sets the
		// grid.
		if (mGridView != null){
		this.mGridView.setOnItemClickListener(listener);
		}
	}
}
