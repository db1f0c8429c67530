/*
 * Shows a list of categories as a grid inside a popup window, each cell with the category's name
 * and a picture loaded over the network. The constructor stores the context, list and click
 * listener and only then builds the content view, so all three are in place before initView reads
 * them. The inner adapter reads that same list by position, and taps go straight to the caller's
 * listener.
 */
package com.ralbelio.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralbelio.data.NearbyBeans.CategoryBean;
import com.ralbelio.property.R;

import java.util.List;

public class MyPopupWindow extends PopupWindow {

	/**
	 * Held as passed, not copied, so the adapter reads the caller's list directly on every call.
	 */
	private final List<CategoryBean> mList;
	private final Context mContext;
	private GridView mGridView;
	private final AdapterView.OnItemClickListener mListener;

	public MyPopupWindow(Context context, List<CategoryBean> list,
			AdapterView.OnItemClickListener listener) {
		super(context);
		this.mContext = context;
		this.mList = list;
		this.mListener = listener;

		initView();

	}

	private void initView() {
		// Inflated with a null parent, so the layout's own root layout parameters are dropped; the
		// popup then takes this view as its whole content.
		View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_list_popup_window, null);
		this.setContentView(contentView);
		mGridView = (GridView) contentView.findViewById(R.id.lv_popup);
		mGridView.setAdapter(new MyPopupAdapter());
		mGridView.setOnItemClickListener(mListener);
	}

	public class MyPopupAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are just positions, so they do not stay with an item if the list changes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder mHolder;
			// A recycled row already carries its ViewHolder in the tag, so the findViewById
			// lookups run only when a row is first inflated.
			if (convertView == null) {
				mHolder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.listitem_popup_window, null);
				mHolder.tvName = (TextView) convertView
						.findViewById(R.id.tv_name);
				mHolder.ivImage = (ImageView) convertView
						.findViewById(R.id.iv_image);

				convertView.setTag(mHolder);
			} else {
				mHolder = (ViewHolder) convertView.getTag();
			}

			mHolder.tvName.setText(mList.get(position).getCategoryName());
			// The picture path is appended to a fixed base address; the loading drawable shows
			// both while waiting and on failure, and both original and resized images are cached
			// on disk.
			Glide.with(mContext).load("http://assets.example/" + mList.get(position).getPic())
					.placeholder(R.drawable.sq_loading) // 加载等待页面
					.error(R.drawable.sq_loading) // 加载失败页面
					.diskCacheStrategy(DiskCacheStrategy.ALL) // 设置改到缓存策略
					.fitCenter().crossFade() // 设置淡入淡出效果
					.into(mHolder.ivImage);
			return convertView;
		}

		class ViewHolder {
			TextView tvName;
			ImageView ivImage;
		}

	}
}
