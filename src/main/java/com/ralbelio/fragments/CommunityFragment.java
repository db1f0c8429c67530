/*
 * Lets the user drill down a three-level address tree, district (level 0), street (level 1) and
 * community (level 2), and opens the community's service page on the last pick. initContent loads
 * the tree into the CommunityBean singleton from the server, or from a bundled raw JSON resource
 * if the download fails. Every list change then goes through handleMessage, where msg.what is the
 * level to list and msg.obj, if set, is the parent code to filter by. The chosen district and
 * street appear as tappable breadcrumb views in mSelectedaddr. Tapping one removes it, along with
 * any deeper breadcrumb, and lists that level again, while a LayoutTransition animates the
 * breadcrumbs coming and going.
 */
package com.ralbelio.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.FileUtils;
import com.ralbelio.base.utils.JsonUtils;
import com.ralbelio.data.CommunityBean;
import com.ralbelio.data.CommunityBean.CommunityData;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.community.CommunityListService;
import com.ralbelio.property.R;

import java.util.ArrayList;

@SuppressLint({ "NewApi", "ViewHolder" })
public class CommunityFragment extends BaseFragment implements
		View.OnClickListener, Handler.Callback, AdapterView.OnItemClickListener {

	// Breadcrumb views for the chosen district and street; each carries its CommunityData as tag
	// and is attached to mSelectedaddr only while that level is chosen.
	private TextView mXianqu, mJiedao;
	private TextView mAddrTitle;
	private CommunityAddrAdapter mAdapter = new CommunityAddrAdapter();
	private LinearLayout mSelectedaddr;
	private Handler mHandler = null;
	private ListView mListView;
	private SharedPreferences mSharedPreferences = null;
	String mMD5 = "a";// 本地
	// This is the value written under the MD5 key whenever tree data is loaded.
	String loadMD5 = "b";// 服务器

	private class CommunityAddrAdapter extends BaseAdapter {

		private ArrayList<CommunityData> mData = null;

		public void setData(ArrayList<CommunityData> data) {
			mData = data;
		}

		@Override
		public int getCount() {
			return mData == null ? 0 : mData.size();
		}

		@Override
		public Object getItem(int position) {
			// With no data set this returns a boxed 0, not an item.
			return mData == null ? 0 : mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			if (mData.get(position).getLevel().equals("2")) {

			}
			// Every row reports id 0; the code here reads the row view's tag instead of the id.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = View.inflate(getActivity(),
						R.layout.community_listitem, null);
			}

			// The row's tag is its CommunityData, which onItemClick reads back to get the tapped
			// entry's level and code.
			convertView.setTag(mData.get(position));
			// 第一项不显示分隔线，复用的视图需恢复显示
			if (position == 0) {
				convertView.findViewById(R.id.line).setVisibility(
						View.INVISIBLE);
			} else {
				convertView.findViewById(R.id.line).setVisibility(
						View.VISIBLE);
			}
			TextView item = (TextView) convertView.findViewById(R.id.item);
			item.setText(mData.get(position).getName());

			return convertView;
		}

	}

	private void changeListData(ArrayList<CommunityData> data) {
		mAdapter.setData(data);
		mAdapter.notifyDataSetChanged();
	}

	/************* 动画 ******/

	private Animator customAppearingAnim;
	private Animator customDisappearingAnim;

	/**
	 * 描述：初始化布局动画
	 */
	private void initAnimator() {
		LayoutTransition customTransitioner = new LayoutTransition();
		createCustomAnimations(customTransitioner);
		// Only mSelectedaddr gets the transition, so adding or removing the breadcrumb views there
		// is what runs the animators below.
		mSelectedaddr.setLayoutTransition(customTransitioner);
	}

	/**
	 * 创建自定义动画
	 * 
	 * @param transitioner
	 */
	private void createCustomAnimations(LayoutTransition transitioner) {

		// Created with no target; LayoutTransition sets the target to the view being added or
		// removed, which the end listeners read back via getTarget.
		customAppearingAnim = ObjectAnimator.ofFloat(null, "translationY", -1, 0)
				.setDuration(transitioner.getDuration(LayoutTransition.APPEARING));
		customAppearingAnim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator anim) {
				View view = (View) ((ObjectAnimator) anim).getTarget();
				// Clears any rotation left by the disappearing animator, because the same
				// breadcrumb views are removed and added again.
				view.setRotationY(0f);
				Log.d("", "ty = " + view.getTranslationY());
				view.setTranslationY(0);
			}
		});

		// DISAPPEARING
		customDisappearingAnim = ObjectAnimator.ofFloat(null, "rotationY", 0,
				90f).setDuration(
				transitioner
						.getDuration(LayoutTransition.DISAPPEARING));
		customDisappearingAnim.setInterpolator(new AccelerateInterpolator());
		customDisappearingAnim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator anim) {
				View view = (View) ((ObjectAnimator) anim).getTarget();
				view.setRotationX(0f);
				view.setRotationY(0f);
				// onClick pins mSelectedaddr to its current height before removing a breadcrumb so
				// the row keeps its size while the view turns away; once the animation ends, the
				// height goes back to WRAP_CONTENT.
				LayoutParams l = (LayoutParams) mSelectedaddr.getLayoutParams();
				l.height = LayoutParams.WRAP_CONTENT;
				mSelectedaddr.setLayoutParams(l);
			}
		});
		transitioner.setAnimator(LayoutTransition.APPEARING,
				customAppearingAnim);
		transitioner.setAnimator(LayoutTransition.DISAPPEARING,
				customDisappearingAnim);

	}

	@Override
	public boolean handleMessage(Message msg) {
		// Messages can arrive after the fragment is detached, and getActivity() is used below, so
		// they are dropped then.
		if (!isAdded())
			return false;
		if (msg != null) {
			// Code 5 stores loadMD5, calls initData on the singleton, then asks for the district
			// list through message 0.
			if (msg.what == 5) {
				SharedPreferences.Editor editer = mSharedPreferences.edit();
				editer.putString("MD5", loadMD5);
				editer.commit();
				CommunityBean bean = (CommunityBean) msg.obj;
				CommunityBean.getInstance().initData();
				mHandler.sendEmptyMessage(0);
			} else if (msg.what < 0) {

				// Negative codes come from the failed download in initContent; the bundled raw
				// resource is read before the districts are listed.
				String rawJson = FileUtils.readFromRaw(getActivity(),
						R.raw.vitocommunity);
				CommunityBean bean = JsonUtils.convertValue(rawJson,
						CommunityBean.class);
				CommunityBean.getInstance().initData();
				mHandler.sendEmptyMessage(0);

			} else if (msg.obj != null) {
				// Example: tapping a district with code D1 sends what 1 with obj D1, so only
				// level-1 entries whose parentid equals D1 are listed.
				ArrayList<CommunityData> arrayList = new ArrayList<CommunityData>();
				ArrayList<CommunityData> datas = CommunityBean
						.getInstance().getCommunityDataByLevel(msg.what);
				for (CommunityData data : datas) {
					if (data.getParentid().equals(msg.obj.toString())) {
						arrayList.add(data);
					}
				}
				changeListData(arrayList);
			} else {
				// With no parent given, every entry of that level is listed, so message 0 shows
				// all districts.
				changeListData(CommunityBean.getInstance()
						.getCommunityDataByLevel(msg.what));
			}
			hideWaitDialog();
		}
		// Returning false lets the Handler's own handleMessage run too, which a plain Handler
		// leaves empty.
		return false;
	}

	/*
	 * (非 Javadoc) <p>Title: getContentView</p> <p>Description:
	 * 加载小区服务首页</p>
	 * 
	 * @return
	 * 
	 * @see com.ralbelio.base.ui.BaseFragment#getContentView()
	 */
	@Override
	public View getContentView() {
		return LayoutInflater.from(mContext).inflate(
				R.layout.fg_adressselector, null);
	}

	/*
	 * (非 Javadoc) <p>Title: findViews</p> <p>Description: 获取控件</p>
	 * 
	 * @see com.ralbelio.base.ui.BaseFragment#findViews()
	 */
	@Override
	public void findViews() {
		mXianqu = (TextView) contentView.findViewById(R.id.bt_shequ);
		mJiedao = (TextView) contentView.findViewById(R.id.bt_jiedao);
		mAddrTitle = (TextView) contentView.findViewById(R.id.add1);
		mSelectedaddr = (LinearLayout) contentView
				.findViewById(R.id.selectedaddr);
		mListView = (ListView) contentView.findViewById(R.id.communityContent);
	}

	/*
	 * (非 Javadoc) <p>Title: initHeader</p> <p>Description: 加载标题栏</p>
	 * 
	 * @see com.ralbelio.base.ui.BaseFragment#initHeader()
	 */
	@Override
	public void initHeader() {
		header.setTitle("社区服务");
	}

	/*
	 * (非 Javadoc) <p>Title: initContent</p> <p>Description:下载符合自己小区的数据</p>
	 * 
	 * @see com.ralbelio.base.ui.BaseFragment#initContent()
	 */
	@Override
	public void initContent() {
		// Both breadcrumbs start out detached; onItemClick adds them when a district or street is
		// picked.
		mSelectedaddr.removeView(mXianqu);
		mSelectedaddr.removeView(mJiedao);
		mListView.setAdapter(mAdapter);
		// The Handler uses the looper of the thread running initContent, so list updates are
		// queued and handled later rather than run inline.
		mHandler = new Handler(this);
		mXianqu.setOnClickListener(this);
		mJiedao.setOnClickListener(this);
		mListView.setOnItemClickListener(this);
		// onItemClick later points this same field at the CommunityData file.
		mSharedPreferences = getActivity().getSharedPreferences("CommunityMD5", Context.MODE_PRIVATE);

			String SERVER_URI = "http://community.example/sqpd/sqList/sqLevels.html";

			// Downloads only if the singleton is missing or has no level-2 entries; otherwise the
			// cached tree is listed right away.
			if (CommunityBean.getInstance() == null || CommunityBean.getInstance().getCommunityDataByLevel(2).size() == 0) {
				
				RequestCenter.get().create(CommunityListService.class).getData(SERVER_URI).enqueue(new CommonCallback<CommunityBean>() {
							@Override
							public void success(@NonNull CommunityBean data,
									@Nullable String msg) {
								hideWaitDialog();
								SharedPreferences.Editor editer = mSharedPreferences.edit();
								// On success, loadMD5 is stored and the districts are listed
								// through message 0.
								editer.putString("MD5", loadMD5);
								editer.commit();
								CommunityBean bean = CommunityBean.getInstance();
								CommunityBean.getInstance().initData();
								mHandler.sendEmptyMessage(0);
							}

							@Override
							public void fail(int errorCode,
									@Nullable CommunityBean data,
									@Nullable String msg) {
								hideWaitDialog();
								// -1 makes handleMessage load the bundled raw tree instead.
								mHandler.sendEmptyMessage(-1);
							}
						});
			} else {
				mHandler.sendEmptyMessage(0);
			}
		// Every handleMessage branch and both callbacks hide this dialog again.
		showWaitDialog();
		initAnimator();
	}

	/*
	 * (非 Javadoc) <p>Title: onBackPressed</p> <p>Description: 返回键点击事件</p>
	 * 
	 * @return
	 * 
	 * @see com.ralbelio.base.ui.BaseFragment#onBackPressed()
	 */
	@Override
	public boolean onBackPressed() {
		return false;
	}

	/*
	 * (非 Javadoc) <p>Title: setListener</p> <p>Description: 接口实现</p>
	 * 
	 * @see com.ralbelio.base.ui.BaseFragment#setListener()
	 */
	@Override
	public void setListener() {

	}

	@Override
	public void onClick(View view) {
		if (view == mXianqu) {
			mAddrTitle.setText(null);
			LayoutParams l = (LayoutParams) mSelectedaddr.getLayoutParams();
			l.height = mSelectedaddr.getHeight();
			mSelectedaddr.setLayoutParams(l);
			mSelectedaddr.removeView(mXianqu);
			mSelectedaddr.removeView(mJiedao);
			// Back to the top level: both breadcrumbs are gone, and message 0 lists all districts.
			mHandler.sendEmptyMessage(0);
		} else if (view == mJiedao) {
			// 获取上一层的(街道)是处于被选中的状态，否则点击不会进这个页面
			CommunityData td = (CommunityData) view.getTag();
			// The street breadcrumb's tag holds the chosen street, and findParentEntry gets its
			// district from it.
			CommunityData data = findParentEntry(td);
			mAddrTitle.setText(data.getName());
			LayoutParams l = (LayoutParams) mSelectedaddr.getLayoutParams();
			l.height = mSelectedaddr.getHeight();
			mSelectedaddr.setLayoutParams(l);
			mSelectedaddr.removeView(mJiedao);
			// The district code is attached, so only the streets of the shown district are listed.
			mHandler.obtainMessage(1, data.getCode()).sendToTarget();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		CommunityData data = (CommunityData) view.getTag();
		// The level arrives as a string; a non-numeric value makes parseInt throw
		// NumberFormatException.
		int level = Integer.parseInt(data.getLevel());
		if (level == 2) {// 小区
			// From here on, the field refers to the CommunityData file for the rest of the
			// fragment's life.
			mSharedPreferences = getActivity().getSharedPreferences("CommunityData", Context.MODE_PRIVATE);
			String str = mSharedPreferences.getString("data", "");
			SharedPreferences.Editor editer = mSharedPreferences.edit();
			// Recent communities are kept as a comma-joined string, newest first. The check
			// matches whole entries only.
			if (!("," + str).contains("," + data.getName() + ",")) {
				// Example: stored "A,B," and name B give ",A,B,", which contains ",B,", so nothing
				// changes; name C stores "C,A,B,", and an empty store becomes "C,".
				editer.putString("data",data.getName() + "," + str);
			}
			editer.commit();
			// Empties the shown list before the child page replaces it.
			mAdapter.mData.clear();
			mAdapter.notifyDataSetChanged();
			BaseFragment bs = new CommunityRadioButtonsFragment();
			Bundle b = new Bundle();
			b.putString("getCommunityCode", data.getCode());
			b.putString("actionBartitle", data.getName());
			bs.setArguments(b);
			replaceChildContainer(bs, true);
			return;
		} else if (level == 1) {// 街道
			mJiedao.setText(data.getName());
			// The title shows district/street: a district X and a street Y give X/Y.
			mAddrTitle.setText(findParentEntry(data).getName() + "/" + data.getName());
			mJiedao.setTag(data);
			mSelectedaddr.addView(mJiedao);
			Message msg = Message.obtain();
			msg.obj = data.getCode();
			// Requests the next level with this street's code as parent, so handleMessage lists
			// only its communities.
			msg.what = level + 1;
			mHandler.sendMessage(msg);
		} else if (level == 0) {// 区县
			mXianqu.setText(data.getName());
			mAddrTitle.setText(data.getName());
			mXianqu.setTag(data);
			mSelectedaddr.addView(mXianqu);
			Message msg = Message.obtain();
			msg.obj = data.getCode();
			msg.what = level + 1;
			mHandler.sendMessage(msg);
		}
	}

	// Scans the level above data's level for the entry whose code equals data's parentid, and
	// returns null when none matches.
	private CommunityData findParentEntry(CommunityData data) {
		ArrayList<CommunityData> datas = CommunityBean.getInstance()
				.getCommunityDataByLevel(Integer.parseInt(data.getLevel()) - 1);
		for (CommunityData td : datas) {
			if (td.getCode().equals(data.getParentid())) {
				return td;
			}
		}

		return null;

	}
}
