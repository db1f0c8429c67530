/*
 * Bottom-anchored dialog that pages through a list of microbus records, one page per record.
 * onCreate sizes the window to full width and 30% of the screen height. It inflates every page
 * view up front and hands them to a ViewPager adapter. Pages are filled lazily, the first on
 * creation and the rest when onPageSelected reports them. loadDatas fills a page by copying the
 * record's fields and its first car image into that page's view.
 */
package com.ralbelio.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralbelio.data.traffic.MicrobusDetailBean;
import com.ralbelio.property.R;

import java.util.ArrayList;

public class MicrobusDialog extends Dialog implements android.view.View.OnClickListener {

	private SelectDialogListener mListener;
	ViewPager mPager;
	// 装载布局的容器,动态添加进去
	private ArrayList<View> viewsList = null;
	// View 渲染的工具类
	private LayoutInflater mInflater = null;
	/**
	 * Last selected page index, kept up to date by MyListener; it starts at 0.
	 */
	int currentPage;
	ArrayList<MicrobusDetailBean> mdata;
	public MicrobusDialog(Context context, ArrayList<MicrobusDetailBean> mdata,SelectDialogListener selectDialogListener) {
		super(context);
		mListener = selectDialogListener;
		this.mdata=mdata;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window mWindow = getWindow();
		// Must be called before setContentView, since requesting a window feature after content is
		// set throws.
		mWindow.requestFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.microbus_view_pager);

        WindowManager m = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams p = mWindow.getAttributes();  //获取对话框当前的参数值
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;    //宽度设置为全屏
        // For example, a display 1920 pixels tall gives a dialog 576 pixels tall.
        p.height = (int) (d.getHeight() * 0.3);   //高度设置为屏幕的0.3
        p.gravity = Gravity.BOTTOM;
        mWindow.setAttributes(p);     //设置生效

        mPager = (ViewPager) findViewById(R.id.pager);

        mInflater = LayoutInflater.from(getContext());

 		viewsList = new ArrayList<View>();
 		
 		// Every page view lives for the whole dialog; paging only adds each one to the container
 		// and removes it again.
 		for (int i = 0; i < mdata.size(); i++) {
 			View view = mInflater.inflate(R.layout.microbus_info_item_window, null);
			viewsList.add(view);
		}
 		mPager.setAdapter(new PagerAdapter() {

 			@Override
 			public int getCount() {
 				return mdata.size();
 			}

 			@Override
 			public Object instantiateItem(ViewGroup container, int position) {
 				// Returns the view itself as the page key, which isViewFromObject matches by
 				// identity.
 				container.addView(viewsList.get(position));
 				return viewsList.get(position);
 			}

 			@Override
 			public void destroyItem(ViewGroup container, int position,
 					Object object) {
 				container.removeView((View) object);
 			}

 			@Override
 			public boolean isViewFromObject(View arg0, Object arg1) {
 				return arg0 == arg1;

 			}

 		});
        mPager.setOnPageChangeListener(new MyListener());
        // 首页不会触发onPageSelected，需手动加载
        if (!mdata.isEmpty()) {
            loadDatas(0);
        }
	}

	@Override
	public void onClick(View view) {
		// Every click dismisses the dialog, whatever view was clicked.
		if (view.getId() != R.id.btn_cancel) {
		}
		dismiss();
	}

	/**
	 * Callback with five integer values, passed in through the constructor.
	 */
	public interface SelectDialogListener {
		public void ReturnData(int timesStart, int timesEnd, int roomCount,
				int houseType, int rent);

	}

	// 使用ViewPager 时候所调用的监听器，主要用来得到那个当前页数
	private class MyListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int currentPage) {

			MicrobusDialog.this.currentPage = currentPage;
			// The page is filled again on every selection, so returning to a page rewrites its
			// fields.
			loadDatas(currentPage);
		}
	}
	private void loadDatas(int id) {
		// id is a page position and must be valid in both viewsList and mdata.
		View child = viewsList.get(id);
		TextView microbus_chepaihao = (TextView)child.findViewById(R.id.microbus_chepaihao);
		microbus_chepaihao.setText(mdata.get(id).getLicenseNo());
		TextView microbus_carPower = (TextView)child.findViewById(R.id.microbus_carPower);
		microbus_carPower.setText(mdata.get(id).getCarPower());
		TextView microbus_addr = (TextView)child.findViewById(R.id.microbus_addr);
		microbus_addr.setText(mdata.get(id).getAddr());
		TextView microbus_carKm = (TextView)child.findViewById(R.id.microbus_carKm);
		microbus_carKm.setText(mdata.get(id).getCarKm());
		TextView tv_indext = (TextView)child.findViewById(R.id.tv_indext);
		// The page counter shows the one-based position over the total; for example, the first of
		// three records shows 1 and 3.
		tv_indext.setText(String.valueOf(id+1));
		TextView microbus_size = (TextView)child.findViewById(R.id.microbus_size);
		microbus_size.setText(String.valueOf(mdata.size()));
		ImageView microbu_img =(ImageView) child.findViewById(R.id.microbu_img);
      // Only the first entry of the record's car image list is used, so that list must hold at
      // least one image; the disk cache keeps both the source and the transformed result.
      Glide.with(microbu_img.getContext())
      .load("http://203.0.113.10/lsmon-server/rest/attachApp/qryAttachInfoid="+mdata.get(id).getCarImgList().get(0).getImgId())
      .diskCacheStrategy(DiskCacheStrategy.ALL)
      .placeholder(R.drawable.sq_loading)
      .error(R.drawable.sq_loading)
      .fitCenter()
      .crossFade()
      .into(microbu_img);
		
	}
}
