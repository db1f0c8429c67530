/*
 * Feeds a sticky-header list of paid fee records: each row shows a fee's type icon, type name,
 * date and amount, and rows are grouped under one header per month taken from the record's date.
 * The list library asks getHeaderId for each position and shows one header, built by
 * getHeaderView, for each run of rows sharing an id, so both header methods must map a date to its
 * month the same way. Rows and headers reuse recycled views through holder objects kept in the
 * view tags. addData appends to the same list the adapter reads from.
 */
package com.ralbelio.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbelio.data.PayFeesBean;
import com.ralbelio.property.R;
import com.ralbelio.utils.Utils;

import java.text.ParseException;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class PayFeesListAdapter extends BaseAdapter implements
		StickyListHeadersAdapter {
	private List<PayFeesBean> feeList;
	private Context context;
	/**
	 * Holder of the row bound most recently; it is reassigned on every getView call, so it carries
	 * nothing from one call to the next.
	 */
	private ViewHolder mViewHolder;
	private HeaderViewHolder mHeaderViewHolder;
	/**
	 * Pattern used to parse the record dates in both getHeaderView and getHeaderId.
	 */
	public final static String DATE_FORMAT_NORMAL = "yyyy-MM-dd";

	public PayFeesListAdapter(Context context, List<PayFeesBean> feeList) {
		this.context = context;
		this.feeList = feeList;
	}

	@Override
	public int getCount() {
		return feeList.size();
	}

	@Override
	public Object getItem(int position) {
		return feeList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a new view is inflated and has its subviews looked up; a recycled view brings its
		// holder along in its tag.
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_shop_list, null, false);
			mViewHolder = new ViewHolder();
			mViewHolder.tv_name= (TextView)convertView.findViewById(R.id.tv_name);
			mViewHolder.tv_data = (TextView)convertView.findViewById(R.id.tv_data);
			mViewHolder.tv_money= (TextView) convertView.findViewById(R.id.tv_money);
			mViewHolder.imageView2 = (ImageView) convertView.findViewById(R.id.imageView2);
			convertView.setTag(mViewHolder);
		} else {
			mViewHolder = (ViewHolder) convertView.getTag();
		}
		// busstype must be non-null, because switching on a null String throws
		// NullPointerException. Types not listed here show no icon.
		String busstype= feeList.get(position).getBuss_type();
		switch(busstype){
			case "WATER":
				mViewHolder.imageView2.setImageDrawable(context.getResources().getDrawable(R.drawable.sq_11));
				break;
			case "ELE":
				mViewHolder.imageView2.setImageDrawable(context.getResources().getDrawable(R.drawable.sq_10));
				break;
			case "CU":
				mViewHolder.imageView2.setImageDrawable(context.getResources().getDrawable(R.drawable.sq_51));
				break;
			case "HEAT":
				mViewHolder.imageView2.setImageDrawable(context.getResources().getDrawable(R.drawable.sq_12));
				break;
			case "PRO":
				mViewHolder.imageView2.setImageDrawable(context.getResources().getDrawable(R.drawable.sq_43));
				break;
			case "CM":
				mViewHolder.imageView2.setImageDrawable(context.getResources().getDrawable(R.drawable.sq_185));
				break;
			case "GD":
				mViewHolder.imageView2.setImageDrawable(context.getResources().getDrawable(R.drawable.guangdianjiaofei));
				break;
			default:
				mViewHolder.imageView2.setImageDrawable(null);
				break;
		}
		mViewHolder.tv_name.setText(feeList.get(position).getBusstypename());
		mViewHolder.tv_data.setText(feeList.get(position).getEdate());
		// The amount is placed into the str_maohao format string, so that string's placeholder
		// must suit the type getReal_amont returns.
		mViewHolder.tv_money.setText(String.format(context.getString(R.string.str_maohao),feeList.get(position).getReal_amont()));
		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {

		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_header_shop_list, null, false);
			mHeaderViewHolder = new HeaderViewHolder();
			mHeaderViewHolder.txt = (TextView) convertView.findViewById(R.id.itemHeader_shopList_txt);
			convertView.setTag(mHeaderViewHolder);
		} else {
			mHeaderViewHolder = (HeaderViewHolder) convertView.getTag();
		}

		// Stays empty when the record has no date, so such a row gets a blank header.
		String strTitle ="";
		try {
			if (feeList.get(position).getEdate()!=null){
				strTitle = Utils.getShopListHeader(feeList.get(position).getEdate(), DATE_FORMAT_NORMAL);
			}
		} catch (ParseException e) {
			Log.e("", "格式化店面时间错误：" + e.getMessage());
			strTitle = String.valueOf(feeList.get(position).getEdate());
			e.printStackTrace();
		}
		mHeaderViewHolder.txt.setText(strTitle);

		return convertView;
	}

	class HeaderViewHolder {
		TextView txt;
	}

	class ViewHolder {
		TextView tv_name, tv_data,tv_money;
		ImageView imageView2;
	}

	@Override
	public long getHeaderId(int position) {
		// The header id is the value Utils.getMonthTime gives for the record's month, so rows in
		// the same month share an id and one header. A null date gives 0 and an unparseable date
		// gives a fixed fallback, so rows of each kind gather under a single header.
		long s = 0;
		try {
			if (feeList.get(position).getEdate()!=null){
				s = Utils.getMonthTime(feeList.get(position).getEdate(), DATE_FORMAT_NORMAL, "yyyy-MM");
			}
		} catch (ParseException e) {
			Log.e("", "获取月份的ms错误：" + e.getMessage());
			s = 0x1234;
			e.printStackTrace();
		}
		return s;
	}

	/**
	 * Appends to the list passed to the constructor, so the caller's list grows as well.
	 */
	public void addData(List<PayFeesBean> data) {
		feeList.addAll(data);
	}
}
