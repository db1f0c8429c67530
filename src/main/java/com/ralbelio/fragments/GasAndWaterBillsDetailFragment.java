/*
 * Shows the bill details for one of three payment kinds. The kind is picked by the "payType"
 * argument: gas, water, or electricity for any other value. onAttach keeps the arguments in
 * bundle. initContent then shows only the matching panel and fills it. Gas and water bills arrive
 * as lists from getObjTag(), and the electricity bill arrives as a serialized bean in the
 * arguments. For water, mSelectItem and the parallel mSelectList track which bill is picked and
 * drive the total shown. The next-step button builds a payment URL from the chosen bill and opens
 * it in a URLFragment. findViews must run before initContent, because the fill methods write into
 * the views it looks up.
 */
package com.ralbelio.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbelio.adapter.RecycleAdapters.ElectricityBillsAdapter;
import com.ralbelio.adapter.RecycleAdapters.GasAndWaterBillsAdapter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.Payment.DianFeiQueryBean;
import com.ralbelio.data.Payment.GasBillsBean;
import com.ralbelio.data.Payment.WaterBillsBean;
import com.ralbelio.property.R;
import com.ralbelio.view.GasBillsItemLayout;

import java.util.ArrayList;

/**
 * 水费、燃气费与电费账单详情
 */
public class GasAndWaterBillsDetailFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * These rows belong to the gas panel (mGasInfo) and are filled only by setGasContent.
     */
    GasBillsItemLayout mNoLayout;
    GasBillsItemLayout mNameLayout;
    GasBillsItemLayout mTypeLayout;
    GasBillsItemLayout mCategoryLayout;
    GasBillsItemLayout mPriceLayout;
    GasBillsItemLayout mAccountLayout; //用户余额
    GasBillsItemLayout mArrearsLayout; //欠费金额
    GasBillsItemLayout mLateLayout; //滞纳金
    GasBillsItemLayout mPreLayout; //上期结欠
    GasBillsItemLayout mCurLayout; //本期结欠
    GasBillsItemLayout mMonthLayout; //本月气量金额
    GasBillsItemLayout mPayableLayout; //应缴金额
    GasBillsItemLayout mRechargeLayout; //充值次数
    GasBillsItemLayout mMaximumLayout; //最大购气量

    /**
     * Its listener is set in initContent for all three kinds, and each press goes to onClick.
     */
    Button mBtnNext;
    GasBillsItemLayout mWaterNoLayout;
    GasBillsItemLayout mWaterNameLayout;

    RecyclerView mRecyclerView;
    private GasAndWaterBillsAdapter mRecyclerAdapter;
    private ElectricityBillsAdapter mEleAdapter;
    /**
     * Holds one flag per entry of mWaterBillList, with true only at mSelectItem. It is rebuilt by
     * setWaterContent and changed by the row click handler.
     */
    private ArrayList<Boolean> mSelectList;
    /**
     * Created only in the water branch of initContent. onItemClick refreshes it through
     * notifyDataSetInvalidated.
     */
    private WaterAdapter mAdapter;
    private ArrayList<GasBillsBean> mGasBillList = new ArrayList<>();
    private ArrayList<WaterBillsBean> mWaterBillList = new ArrayList<>();
    /**
     * Set only in the electricity branch of initContent. Both setElectricityContent and the
     * electricity branch of onClick read it.
     */
    private DianFeiQueryBean mDianFeiBean;
    private GasBillsBean mBill;
    /**
     * Index into mWaterBillList for the chosen water bill. The row click handler, onItemClick,
     * WaterAdapter and onClick all read or write it. It starts at 0, the first bill.
     */
    int mSelectItem = 0;
    /**
     * The fragment arguments kept at attach time. onClick declares a local of the same name, so
     * there it must be read as this.bundle.
     */
    Bundle bundle;
    LinearLayout mLlPaymentAmount, mWaterInfo;
    ScrollView mGasInfo;
    LinearLayout mElectricityInfo;
    GasBillsItemLayout mElectricityIdLayout, mElectricityAddrLayout;
    TextView mTvPayName, mTvPayAmount;
    RecyclerView mEleRecyclerView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The arguments are captured here, so initHeader, initContent and onClick all run after
        // attach.
        bundle = getArguments();
    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_gas_detail, null);
    }

    @Override
    public void findViews() {
        mNoLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_cust_no);
        mNameLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_cust_name);
        mTypeLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_type);
        mCategoryLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_category);
        mPriceLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_price);
        mAccountLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_account_balance);
        mArrearsLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_arrears_balance);
        mLateLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_late_fines);
        mPreLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_pre_balance);
        mCurLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_cur_balance);
        mMonthLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_per_month_amount);
        mPayableLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_payable_amount);
        mRechargeLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_recharge_time);
        mMaximumLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_maximum);
        mBtnNext = (Button) contentView.findViewById(R.id.btn_next_step);
        mWaterInfo = (LinearLayout) contentView.findViewById(R.id.ll_water_pay);
        mGasInfo = (ScrollView) contentView.findViewById(R.id.ll_list);
        mElectricityInfo = (LinearLayout) contentView.findViewById(R.id.ll_electricity_pay);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.lv_water_info);
        mWaterNoLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_water_no);
        mWaterNameLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_water_name);
        mElectricityIdLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_electricity_id);
        mElectricityAddrLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_electricity_addr);
        mEleRecyclerView = (RecyclerView) contentView.findViewById(R.id.list_ele_payment);
        mLlPaymentAmount = (LinearLayout) contentView.findViewById(R.id.ll_pament_amount);
        mTvPayName = (TextView) contentView.findViewById(R.id.tv_pay_name);
        mTvPayAmount = (TextView) contentView.findViewById(R.id.tv_pay_amount);
    }

    @Override
    public void initHeader() {
        // The same "payType" string sets the title and chooses the branch in initContent and
        // onClick.
        header.setTitle(bundle.getString("payType"));
    }

    @Override
    public void initContent() {
        // "payType" must be present, because equals is called on the value getString returns. Any
        // value other than the gas or water strings falls through to the electricity branch.
        if (bundle.getString("payType").equals("燃气")) {
            // Only the first element is read later in setGasContent, so this list must hold at
            // least one bill.
            mGasBillList = (ArrayList<GasBillsBean>) getObjTag();
            mWaterInfo.setVisibility(View.GONE);
            mElectricityInfo.setVisibility(View.GONE);
            mGasInfo.setVisibility(View.VISIBLE);
            // Gas has no total-amount row. Water and electricity show it, filled in by their
            // setWaterContent and setElectricityContent methods.
            mLlPaymentAmount.setVisibility(View.GONE);
            setGasContent();
        } else if (bundle.getString("payType").equals("水费")) {
            mAdapter = new WaterAdapter();
            mWaterBillList = (ArrayList<WaterBillsBean>) getObjTag();
            mWaterInfo.setVisibility(View.VISIBLE);
            mElectricityInfo.setVisibility(View.GONE);
            mGasInfo.setVisibility(View.GONE);
            mLlPaymentAmount.setVisibility(View.VISIBLE);
            setWaterContent();
        } else {
            mWaterInfo.setVisibility(View.GONE);
            mElectricityInfo.setVisibility(View.VISIBLE);
            mGasInfo.setVisibility(View.GONE);
            // Unlike gas and water, the electricity data comes from the arguments under
            // "DianFeiBean" rather than from the object tag.
            mDianFeiBean = (DianFeiQueryBean) bundle.getSerializable("DianFeiBean");
            mLlPaymentAmount.setVisibility(View.VISIBLE);
            setElectricityContent();
        }
        // Registered after the content is filled, so onClick can rely on mWaterBillList or
        // mDianFeiBean for the current kind.
        mBtnNext.setOnClickListener(this);
    }

    /**
     * 设置电费界面信息
     */
    private void setElectricityContent() {
        // Fills the user number and address from mDianFeiBean, the total from getDfze, and the
        // detail list from getDianFeiDetail.
        mElectricityIdLayout.getLeftTextView().setText("用户编号:");
        mElectricityIdLayout.getRightTextView().setText(mDianFeiBean.getYhbh());
        mElectricityIdLayout.getRightTextView().setGravity(Gravity.START);

        mElectricityAddrLayout.getLeftTextView().setText("用电地址:");
        // Multi-line is turned on only for the address, so a long address wraps instead of being
        // cut to one line.
        mElectricityAddrLayout.getRightTextView().setSingleLine(false);
        mElectricityAddrLayout.getRightTextView().setText(mDianFeiBean.getYddz());
        mElectricityAddrLayout.getRightTextView().setGravity(Gravity.START);

        mTvPayName.setText("预计缴费总额：");
        // The total is the currency sign, a space, then the string from getDfze. For a total of
        // "120.50" it shows the sign followed by " 120.50".
        mTvPayAmount.setText(getString(R.string.renminbi_sign) + " " + mDianFeiBean.getDfze());

        mEleRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The detail list is passed both to the constructor and through setData before the adapter
        // is attached.
        mEleAdapter = new ElectricityBillsAdapter(mDianFeiBean.getDianFeiDetail(), getActivity());
        mEleAdapter.setData(mDianFeiBean.getDianFeiDetail());
        mEleRecyclerView.setAdapter(mEleAdapter);

    }

    /**
     * 设置水费界面信息
     */
    private void setWaterContent() {
        // The name, number and total all read index mSelectItem, which is still 0 here, so
        // mWaterBillList must not be empty.
        mWaterNameLayout.getLeftTextView().setText("用户名：");
        mWaterNameLayout.getRightTextView().setText(mWaterBillList.get(mSelectItem).getCustName());
        mWaterNameLayout.getRightTextView().setGravity(Gravity.START);
        mWaterNoLayout.getLeftTextView().setText("用户编号：");
        mWaterNoLayout.getRightTextView().setText(mWaterBillList.get(mSelectItem).getCustNo());
        mWaterNoLayout.getRightTextView().setGravity(Gravity.START);

        mTvPayName.setText("预计缴费总额：");
        mTvPayAmount.setText(getString(R.string.renminbi_sign) + " " + mWaterBillList.get(mSelectItem).getAmout());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSelectList = new ArrayList<>();
        // mSelectList runs parallel to mWaterBillList with one flag per bill. Only index 0 starts
        // true, matching mSelectItem = 0.
        for (int i = 0; i < mWaterBillList.size(); i++) {
            if (i == 0) {
                mSelectList.add(true);
            } else {
                mSelectList.add(false);
            }

        }
        // A row tap clears every flag, then marks the tapped index, shows that bill's amount as
        // the total and redraws. For example, tapping row 2 of three gives [false, false, true]
        // with mSelectItem set to 2.
        mRecyclerAdapter = new GasAndWaterBillsAdapter(mWaterBillList, getActivity(), mSelectList, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast expects the clicked view's tag to be an Integer row index.
                mSelectItem = (int) view.getTag();
                for (int i = 0; i < mWaterBillList.size(); i++) {
                    mSelectList.set(i, false);
                }
                mSelectList.set(mSelectItem, true);
                mTvPayAmount.setText(getString(R.string.renminbi_sign) + " " + mWaterBillList.get(mSelectItem).getAmout());
                mRecyclerAdapter.notifyDataSetChanged();
            }
        });
        mRecyclerAdapter.setData(mWaterBillList);
        mRecyclerView.setAdapter(mRecyclerAdapter);
    }

    /**
     * 设置燃气界面信息
     */
    private void setGasContent() {
        // Only the first gas bill is shown, and an empty list throws here.
        mBill = mGasBillList.get(0);
        mNoLayout.getLeftTextView().setText("用户编号");
        mNoLayout.getRightTextView().setText(mBill.getCustNo());
        mNameLayout.getLeftTextView().setText("用户名称");
        mNameLayout.getRightTextView().setText(mBill.getCustName());
        mTypeLayout.getLeftTextView().setText("缴费类型");
        mTypeLayout.getRightTextView().setText(mBill.getBillingtype());
        mCategoryLayout.getLeftTextView().setText("计费类别");
        mCategoryLayout.getRightTextView().setText(mBill.getBillingcategory());
        mPriceLayout.getLeftTextView().setText("单价");
        mPriceLayout.getRightTextView().setText(mBill.getPrice());

        // The balance, arrears, fine and amount rows show each getter's string as returned, with
        // no currency sign added.
        mAccountLayout.getLeftTextView().setText("用户余额");
        mAccountLayout.getRightTextView().setText(mBill.getAccountBalance());
        mArrearsLayout.getLeftTextView().setText("欠款金额");
        mArrearsLayout.getRightTextView().setText(mBill.getArrearsBalance());
        mLateLayout.getLeftTextView().setText("滞纳金");
        mLateLayout.getRightTextView().setText(mBill.getLateFines());
        mPreLayout.getLeftTextView().setText("上期结欠");
        mPreLayout.getRightTextView().setText(mBill.getPreBalance());
        mCurLayout.getLeftTextView().setText("本期结欠");
        mCurLayout.getRightTextView().setText(mBill.getCurBalance());
        mMonthLayout.getLeftTextView().setText("本月气量金额");
        mMonthLayout.getRightTextView().setText(mBill.getPerMouthAmount());
        mPayableLayout.getLeftTextView().setText("应缴金额");
        mPayableLayout.getRightTextView().setText(mBill.getPayableAmount());
        mRechargeLayout.getLeftTextView().setText("充值次数");
        mRechargeLayout.getRightTextView().setText(mBill.getRechargeTime());
        mMaximumLayout.getLeftTextView().setText("最大购气量");
        mMaximumLayout.getRightTextView().setText(mBill.getMaximum());

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View view) {
        // Water and electricity build the same relative payment path and differ only in the
        // number, the amount and bussType. Gas stops early with a toast.
        String url;
        BaseFragment fragment = new URLFragment();
        // This new bundle becomes the URLFragment's arguments. The local bundle hides the field,
        // so the field is read as this.bundle.
        Bundle bundle = new Bundle();
        if (this.bundle.getString("payType").equals("水费")) {
            // The water payment number comes from the "paymentNo" argument, and the amount comes
            // from the bill at mSelectItem.
            url = "pro/cost/proSmartTable/paySmartSWpay.htm?paymentNo=" + this.bundle.getString("paymentNo")
                    + "&paymentAmout=" + mWaterBillList.get(mSelectItem).getAmout() + "&paytype=SMK&bussType=WATER";
        } else if (this.bundle.getString("payType").equals("燃气")) {
            // Gas payment goes no further than this message, so no fragment is opened for gas.
            ToastShow.toastShow("燃气改为线下", Toast.LENGTH_SHORT);
            return;
        } else {
            // For electricity, the user number getYhbh serves as the payment number and the total
            // getDfze as the amount.
            url = "pro/cost/proSmartTable/paySmartSWpay.htm?paymentNo=" + mDianFeiBean.getYhbh()
                    + "&paymentAmout=" + mDianFeiBean.getDfze() + "&paytype=SMK&bussType=ELE";
        }
        bundle.putString("BaseUrl", url);
        bundle.putString("payType", "PROPERTY");
        // tText carries the original payment kind string, while payType is replaced by the fixed
        // "PROPERTY".
        bundle.putString("tText", this.bundle.getString("payType"));
        fragment.setArguments(bundle);
        replaceChildContainer(fragment, true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Same selection update as the recycler click handler, but for the list adapter. Only
        // WaterAdapter's icons are refreshed, and mSelectList is left unchanged.
        mSelectItem = position;
        mAdapter.notifyDataSetInvalidated();
    }

    /**
     * This list adapter covers mWaterBillList. It marks the row at mSelectItem with a different icon,
     * so mSelectItem must be updated before a refresh.
     */
    public class WaterAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Reads the outer list on every call, so swapping mWaterBillList changes the row count
            // at the next refresh.
            return mWaterBillList.size();
        }

        @Override
        public WaterBillsBean getItem(int position) {
            return mWaterBillList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated only when none is recycled. Its ViewHolder is kept in the view
            // tag so later calls skip the findViewById lookups.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.list_item_water_info, null);
                viewHolder = new ViewHolder();
                viewHolder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
                viewHolder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
                viewHolder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tvDate.setText(getItem(position).getBillDate());
            viewHolder.tvMoney.setText(getItem(position).getAmout());
            // The row at mSelectItem gets one drawable and every other row gets the other, so the
            // icon marks the chosen bill.
            if (position == mSelectItem) {
                viewHolder.ivIcon.setImageResource(R.drawable.sq_180);
            } else {
                viewHolder.ivIcon.setImageResource(R.drawable.sq_179);
            }
            return convertView;
        }

        public class ViewHolder {
            ImageView ivIcon;
            TextView tvDate;
            TextView tvMoney;
        }
    }
}
