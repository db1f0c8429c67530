/*
 * Lists saved shops in an AdapterView. Each row shows the shop picture, a star rating, the name
 * with the company address, and the goods and monthly sales counts. The adapter keeps the list it
 * was given rather than a copy, and getView reads the bean at each position from it. Rows are
 * recycled through a ViewHolder kept in the view tag.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralbelio.data.CollectBean;
import com.ralbelio.property.R;

import io.techery.properratingbar.ProperRatingBar;

import java.util.ArrayList;

public class CollectAdapter extends BaseAdapter {
	Context mContext;
	ArrayList<CollectBean> mList;
	public CollectAdapter(ArrayList<CollectBean> list,Context context) {
		mContext=context;
		mList=list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}
	/**
	 * Empties the held list in place, which also empties the caller's list; no
	 * notifyDataSetChanged is sent, so the caller has to request a refresh.
	 */
	public void Cleardata(){
		mList.clear();
	}
	/**
	 * Swaps in a new list reference without notifying the view.
	 */
	public void setList(ArrayList<CollectBean> list){
		mList=list;

	}
	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	/**
	 * Item ids are simply the positions.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		View view = null;
		if (null == convertView) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.item_list_collect, null);
			viewHolder.shop_image = (ImageView) view.findViewById(R.id.image_shop);
			viewHolder.shop_text = (TextView) view.findViewById(R.id.text_shop);
			viewHolder.shop_num_text = (TextView) view.findViewById(R.id.shop_num_text);
			viewHolder.collect_price = (TextView) view.findViewById(R.id.collect_price);
			viewHolder.text_goodsNum = (TextView) view.findViewById(R.id.text_goodsNum);
			viewHolder.mProperRatingBar = (ProperRatingBar) view.findViewById(R.id.ratingBar_goods);
			viewHolder.ll_collect = (LinearLayout) view.findViewById(R.id.ll_collect);

			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			view = convertView;
		}
		// Loads getPic() under a fixed host prefix, showing sq_loading while loading and on
		// failure, and cross-fades the picture in.
		Glide.with(mContext)
				.load("http://assets.example/" + mList.get(position).getPic())
				.placeholder(R.drawable.sq_loading)
				.error(R.drawable.sq_loading)
				.fitCenter()
				.crossFade()
				.into(viewHolder.shop_image);
		// The grade is parsed as a decimal and truncated, so "4.7" shows 4 stars. A non-numeric
		// grade throws NumberFormatException. A null grade shows no stars.
		if(mList.get(position).getShopGrade()!=null){
			viewHolder.mProperRatingBar.setRating((int) Double.parseDouble(mList.get(position).getShopGrade()));
		}else{
			viewHolder.mProperRatingBar.setRating(0);
		}
		// The name and address are joined with "-". The goods line reads "N more items | M orders
		// this month", e.g. goodsNum 12 and salesNum 30 give "还有12件商品 | 月售30单".
		viewHolder.shop_text.setText(mList.get(position).getShopName()+"-"+mList.get(position).getCompanyAddress());
		viewHolder.text_goodsNum.setText("还有"+mList.get(position).getGoodsNum()+"件商品 | 月售"+mList.get(position).getSalesNum()+"单");
		return view;
	}
	public static class  ViewHolder {
		public ImageView shop_image;
		public TextView shop_text;
		public TextView shop_num_text;
		public LinearLayout ll_collect;
		public TextView collect_price;
		public TextView text_goodsNum;
		public ProperRatingBar mProperRatingBar;
	}

}
