/*
 * Shows a paged payment history for either a parking space or a house, picked from a spinner.
 * initContent reads the "isPark" argument and asks MyCommunitSelectHelper for parking spaces or
 * communities. The helper answers through MyCommunitOk or MyCommunitFail, and initView routes each
 * result by its what code. Choosing a spinner entry sets mHousId and starts a refresh. onRefresh
 * and onLoadMore then request history pages, which land in case 0 of initView. pageNo is shared by
 * the requests and the result handling, so it must match the page being loaded.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.ralbelio.adapter.HistoryAdapter;
import com.ralbelio.adapter.RecycleAdapters.PaymentHistoryAdapter;
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.bean.VitoListJsonTempBean;
import com.ralbelio.base.net.ResponceCode;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.controller.MyCommunitSelectHelper;
import com.ralbelio.data.MyInfoBeans.CommunityBean;
import com.ralbelio.data.Payment.ParkingSpaceBean;
import com.ralbelio.data.Payment.PaymentHistoryBean;
import com.ralbelio.data.Payment.PaymentHistoryDetailBean;
import com.ralbelio.property.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：历史记录
 */

public class PaymentHistoryFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener,
		CanRefreshLayout.OnLoadMoreListener, MyCommunitSelectHelper.MyCommunitHelperCallBack {

	/**
	 * Read from the "isPark" argument. "0" selects parking spaces and any other value selects
	 * houses. It is later parsed with Integer.valueOf for the history adapter, so it must hold a
	 * number by then.
	 */
	private String mType = "";  // 0 停车位 1. 社区
	/**
	 * These what codes go to the helper and come back in MyCommunitOk. History results arrive with
	 * what 0 instead.
	 */
	private static final int MY_COMMUNITY = 1;
	private static final int MY_PARKING = 2;
	/**
	 * The page number starts at 1. Load more raises it before its request, and refresh resets it
	 * to 1. Failures step it back down, so a retry asks for the same page again.
	 */
	private int pageNo = 1;
	private RecyclerView mRecyclerView;
	private ArrayList<PaymentHistoryBean> mData = new ArrayList<>();
	private ArrayList<CommunityBean> myCommunityList = new ArrayList<>();
	private LinearLayout mLayoutSpinner;
	private ArrayList<ParkingSpaceBean> myParkingList = new ArrayList<>();
	// 车位或房屋ID
	private String mHousId;
	private Spinner mSpAddress;
	private PaymentHistoryAdapter mPaymentHistoryAdapter;
    private CanRefreshLayout refresh;
	private HistoryAdapter mHistoryAdapter;

	@Override
	public void onLoadMore() {
		// Posting to the refresh view runs the page change and the request on the UI thread, as a
		// queued message.
		refresh.post(new Runnable() {
			@Override
			public void run() {
				pageNo++;
				MyCommunitSelectHelper.getInstance().getPayHistoryData(pageNo, mType,
						mHousId, PaymentHistoryFragment.this);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onRefresh() {
		refresh.post(new Runnable() {
			@Override
			public void run() {
				pageNo = 1;
				// The adapter stays null until the first non-empty history page arrives, so there
				// may be nothing to clear yet.
				if (mPaymentHistoryAdapter != null) {
					mPaymentHistoryAdapter.clearData();
					mPaymentHistoryAdapter.notifyDataSetChanged();
				}
				MyCommunitSelectHelper.getInstance().getPayHistoryData(pageNo, mType,
						mHousId, PaymentHistoryFragment.this);
			}
		});
	}

	@Override
	public void MyCommunitOk(Object object, int what) {
		hideWaitDialog();
		initView(object, what);
	}


	private void initView(Object obj, int what) {
		// The cast assumes every success callback delivers a VitoJsonTemplateBean, whatever the
		// what code.
		VitoJsonTemplateBean object = (VitoJsonTemplateBean) obj;
		if (object.getCode() != ResponceCode.CODE_COMMON_SUCESS) {
			ToastShow.toastShow(object.getMsg(), Toast.LENGTH_LONG);
			// A failed community lookup (MY_COMMUNITY) has no pull-to-refresh in progress. History and
			// parking failures stop both indicators, since either kind of load may be running.
			switch (what) {
				case MY_COMMUNITY:
					break;
				default:
					// For example, if load more for page 3 fails, pageNo drops back to 2 and the
					// next load more requests 3 again. Page 1 is never decremented.
					if (pageNo > 1) {
						pageNo--;
					}
					refresh.refreshComplete();
					refresh.loadMoreComplete();
					break;
			}
			return;
		}

		// A page number of 1 means the running load was a refresh, so only the matching indicator
		// is stopped.
		if (pageNo == 1) {
			refresh.refreshComplete();
		} else {
			refresh.loadMoreComplete();
		}
		switch (what) {
			case 0:
				VitoListJsonTempBean<PaymentHistoryBean> paymentHistoryBackBean =
						(VitoListJsonTempBean<PaymentHistoryBean>) object.getData();
				// On an empty page the adapter and its existing rows are left as they were. The
				// no-data label below then follows the adapter's item count.
				if (paymentHistoryBackBean == null || paymentHistoryBackBean.getRows() == null ||
						paymentHistoryBackBean.getRows().size() == 0) {
					ToastShow.toastShow(R.string.search_no_data, Toast.LENGTH_SHORT);
					break;
				}
				mData = paymentHistoryBackBean.getRows();

				if (mPaymentHistoryAdapter == null) {
					// The adapter and layout manager are created only once, on the first non-empty
					// page.
					mPaymentHistoryAdapter = new PaymentHistoryAdapter(mData, getActivity(), mOnClickListener,
							Integer.valueOf(mType));
					mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
					mRecyclerView.setAdapter(mPaymentHistoryAdapter);
				} else {
					// Page 1 replaces all rows, and later pages are appended to them.
					if (pageNo == 1) {
						mPaymentHistoryAdapter.setData(mData);
					} else {
						mPaymentHistoryAdapter.addData(mData);
					}

					mPaymentHistoryAdapter.notifyDataSetChanged();
				}

				break;
			case MY_COMMUNITY:

				ArrayList<CommunityBean> data = (ArrayList<CommunityBean>) object.getData();
				if (data == null) {
					return;
				}
				myCommunityList = data;
				int defaultposion = 0;
				List<String> mSpinList = new ArrayList<String>();
				for (CommunityBean m : myCommunityList) {
					mSpinList.add(m.getHouseMsg());
					// The default is the index in myCommunityList of the last entry whose isDef is
					// "0". This index is also used as the spinner position, since the spinner list
					// holds one house message per entry.
					if (m.getIsDef().equals("0")) {
						defaultposion = myCommunityList.indexOf(m);
					}
				}

				//适配器
				ArrayAdapter arr_adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, mSpinList);
				//加载适配器
				mSpAddress.setAdapter(arr_adapter);
				// Position 0 is the spinner's own starting selection, so it is only set explicitly
				// for other indexes.
				if (defaultposion != 0) {
					mSpAddress.setSelection(defaultposion, true);
				}
				break;
			// Labels are built in list order, so a spinner position is also an index into
			// myParkingList in onItemSelected.
			case MY_PARKING:

				ArrayList<ParkingSpaceBean> parkingbeans = (ArrayList<ParkingSpaceBean>) object.getData();
				if (parkingbeans == null) {
					return;
				}
				myParkingList = parkingbeans;
				String[] labels = new String[parkingbeans.size()];

				for (int i = 0; i < parkingbeans.size(); i++) {
					labels[i] = parkingbeans.get(i).getParkingMsg();
				}
				ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(mContext,
						android.R.layout.simple_spinner_item, labels);
				spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
				mSpAddress.setAdapter(spinnerAdapter);

				break;
		}
		// The no-data label is hidden only when an adapter exists and holds at least one row. The
		// early returns for null spinner data skip this step.
		if (mPaymentHistoryAdapter != null) {
			if (mPaymentHistoryAdapter.getItemCount() > 0) {
				contentView.findViewById(R.id.tv_no_data).setVisibility(View.GONE);
			} else {
				contentView.findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
			}
		} else {
			contentView.findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void MyCommunitFail(int flag) {
		// A failed request rolls back the page and stops both indicators, as in the error branch
		// of initView.
		if (pageNo > 1) {
			pageNo--;
		}
		refresh.refreshComplete();
		refresh.loadMoreComplete();
	}

	@Override
	public View getContentView() {
		return LayoutInflater.from(mContext).inflate(R.layout.fg_notification,null);
	}

	@Override
	public void findViews() {
		mRecyclerView = (RecyclerView) contentView.findViewById(R.id.can_content_view);
		mLayoutSpinner = (LinearLayout) contentView.findViewById(R.id.ll_spinner);
		refresh = (CanRefreshLayout) contentView.findViewById(R.id.refresh);
		mSpAddress = (Spinner) contentView.findViewById(R.id.sp_address);
	}

	@Override
	public void initHeader() {
		header.setTitle(R.string.payment_record);
	}

	@Override
	public void initContent() {
		// The arguments must contain "isPark". A missing value would make the equals call below
		// throw.
		mType = this.getArguments().getString("isPark");
		if (mType.equals("0")) {
			MyCommunitSelectHelper.getInstance().findMyParking(MY_PARKING, PaymentHistoryFragment.this);
		} else {
			MyCommunitSelectHelper.getInstance().findMyCommunity(MY_COMMUNITY, PaymentHistoryFragment.this);
		}

	}

	@Override
	public void setListener() {
		refresh.setOnLoadMoreListener(this);
		refresh.setOnRefreshListener(this);
		mSpAddress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The position is used as an index into myParkingList or myCommunityList,
				// depending on mType. It is only read when the spinner has entries.
				if (mSpAddress.getAdapter() != null && mSpAddress.getAdapter().getCount() != 0) {
					if (mType.equals("0")) {
						mHousId = myParkingList.get(position).getParkingId();
					} else {
						mHousId = myCommunityList.get(position).getHouseId();
					}
					// Starts a refresh so the history is reloaded from page 1 for the newly
					// selected id.
					refresh.autoRefresh();
				} else {
					// With no entries, later history requests are sent with an empty id.
					mHousId = "";
				}


			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	@Override
	public void refreashPage() {
		super.refreashPage();
		// Triggers the same pull-to-refresh path as a manual refresh.
		refresh.autoRefresh();

	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	public View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The clicked view's tag is parsed as an integer and used as the row index into the
			// adapter.
			int tag = Integer.valueOf(v.getTag().toString());
			PaymentHistoryBean ci = mPaymentHistoryAdapter.getItem(tag);
			// 跳转并显示交费历史纪录详情
			Bundle bundle = new Bundle();
			if (ci!=null){
				ArrayList<PaymentHistoryDetailBean> chargeHisList = ci.getChargeHisList();
				bundle.putString("orderId", ci.getBatchid());
				bundle.putSerializable("arraylist", chargeHisList);
				// The detail screen receives the text of the current spinner selection, which is
				// the parking or house label.
				bundle.putString("parking", mSpAddress.getSelectedItem().toString());
				bundle.putString("money", ci.getTransAmont());
				PaymentHistoryDetailFragment detailFragment = new PaymentHistoryDetailFragment();
				detailFragment.setArguments(bundle);
				replaceChildContainer(detailFragment, true);
			}
		}

	};
}
