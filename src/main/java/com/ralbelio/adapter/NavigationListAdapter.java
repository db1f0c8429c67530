/*
 * Renders grouped navigation: each MoreBean row shows its type as a title and hands its Subs list
 * to an embedded NavigationView grid. Tapping a grid cell looks up the cell's module URL in
 * HomeMoreFunHelper to find a registered Action. When no Action matches, it builds a Fragment
 * action that opens URLFragment with that URL as BaseUrl. Both paths go through ActionParser,
 * which casts the adapter's context, so the context must be an Activity.
 */
package com.ralbelio.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ralbelio.action.Action;
import com.ralbelio.action.ActionParser;
import com.ralbelio.controller.HomeMoreFunHelper;
import com.ralbelio.data.more.MoreBean;
import com.ralbelio.data.more.Subs;
import com.ralbelio.property.R;
import com.ralbelio.widget.NavigationView;

import java.util.ArrayList;
import java.util.HashMap;

public class NavigationListAdapter extends BaseViewAdapter<MoreBean> {
	Context mContext;
	ArrayList<Subs> data;
	public NavigationListAdapter(Context context,int layoutId) {
		super(context,layoutId);
		this.mContext = context;
	this.mLayoutId=layoutId;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder =null;
		View view = convertView;

		if (view == null) {
			holder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(mLayoutId, null);
			holder.mNavigationView= (NavigationView) view.findViewById(R.id.listview_item);
			holder.mTextView= (TextView) view.findViewById(R.id.text_naviga_title);
			view.setTag(holder);
		}else{
			holder = (ViewHolder) view.getTag();
		}
		holder.mTextView.setText(mData.get(position).getType());
		// The grid gets the same list that the click listener below captures, so a grid index maps
		// straight to a Subs entry.
		holder.mNavigationView.setData(mData.get(position).getSubs());
		// 每行的点击取本行的模块
		final ArrayList<Subs> data=mData.get(position).getSubs();
		// The listener is replaced on every getView, so a recycled row never keeps the previous
		// row's list.
		holder.mNavigationView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Here position is the index inside the grid and shadows the row position of
				// getView.
				Action action = HomeMoreFunHelper.getInstance().getActionByTag(data.get(position).getModuleurl());

				if (action != null) {
					ActionParser.getInstance().parseAction((Activity) mContext, action, true);

				}else {
					// This fallback shows the module URL in URLFragment, placed in the container
					// named rootfragcontent.
					Action urlAction = new Action();
					urlAction.setmActionType("Fragment");
					urlAction.setContentName("rootfragcontent");
					urlAction.setFragmentName("com.ralbelio.fragments.URLFragment");
					HashMap<String, String> hashMap = new HashMap<String, String> ();
					hashMap.put("BaseUrl", data.get(position).getModuleurl());
					urlAction.setmParameters(hashMap);
					ActionParser.getInstance().parseAction((Activity) mContext, urlAction, true);
				}
			}
		});
		return view;
	}
	public static class ViewHolder {
		public TextView mTextView;
		public NavigationView mNavigationView;
	}
}
