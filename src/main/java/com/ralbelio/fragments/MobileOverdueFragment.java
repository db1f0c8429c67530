/*
 * Shows a bill-payment screen for a mobile, broadcast-TV or Unicom bill, picked by the "payType"
 * argument string, and hands the payment off to a URLFragment. initContent reads the matching
 * serialized bean from the arguments, relabels and fills the shared row layouts, and hides the
 * rows that kind does not use. It also sets up a three-column grid of preset amounts; tapping one
 * writes that amount into the payment row. When the next button is tapped, onClick builds the
 * payment URL from the bean's number and whatever text the payment row holds at that moment.
 * initContent writes into the views that findViews looked up, so findViews has to run first.
 */
package com.ralbelio.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbelio.base.BaseRecyclerViewAdapter;
import com.ralbelio.base.BaseViewHolder;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.data.overdue.CUOverdueBean;
import com.ralbelio.data.overdue.GDOverdueBean;
import com.ralbelio.data.overdue.MobileOverdueBean;
import com.ralbelio.property.R;
import com.ralbelio.utils.VitoUtil;
import com.ralbelio.view.GasBillsItemLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易信息
 * 
 */

public class MobileOverdueFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Preset amounts shared by every instance and shown in the grid in this order. Index 0 ("30")
     * is the amount first written into the payment row for the mobile and Unicom kinds.
     */
    private static List<String> paymentAmount = new ArrayList<>();

    static {

        paymentAmount.add("30");
        paymentAmount.add("50");
        paymentAmount.add("100");
        paymentAmount.add("200");
        paymentAmount.add("300");
        paymentAmount.add("500");
    }

    private GasBillsItemLayout mMobilePaymentNo;
    private GasBillsItemLayout mMobileUsername;
    private GasBillsItemLayout mMobilePayment;
    private GasBillsItemLayout mMobileOverdue;
    private GasBillsItemLayout mGDlayout;
    private LinearLayout mLayoutPay, mLayoutName;

    private LinearLayout mMobileLayout;
    private Button mButtonNext;
    private MobileOverdueBean mbInfo;

    private ArrayList<GDOverdueBean> gdInfo;
    /**
     * Set in initContent from the payType argument; onClick uses it to pick which bean supplies
     * paymentNo and which bussType code (CM, GD or CU) goes into the URL. It stays MOBILE when
     * payType matches none of the three strings.
     */
    enum PayType {
        MOBILE, GD, UNICOM
    } PayType mType = PayType.MOBILE;

    /**
     * Kept so onClick can copy the incoming payType into the child fragment's "tText".
     */
    private Bundle bundle;
    private CUOverdueBean cuInfo;
    private RecyclerView recyclerView;

    /**
     * Grid index to highlight, handed to the adapter in initContent. It defaults to 0, so the
     * mobile and Unicom kinds highlight "30", which matches the amount written into the row. The
     * GD kind sets it to -1, which matches no cell, so nothing is highlighted.
     */
    private int mPosition;
    /**
     * Each case differs only in the paymentNo source and the bussType code. The paymentAmout value
     * is read from the payment row's text, not from mPosition, so it is whatever initContent or
     * the last grid tap put there.
     */
    @Override
    public void onClick(View view) {
        switch (mType) {
            case MOBILE:
                BaseFragment fragment0 = new URLFragment();
                Bundle bundle0 = new Bundle();
                // The raw phone number goes into the URL; the screen shows the same number after
                // it has passed through VitoUtil.getTeldata.
                bundle0.putString("WholeUrl", "http://pay.example/pro/cost/proSmartTable/paySmartSWpay.htm?paymentNo=" + mbInfo.getPhoneNo() + "&paymentAmout=" +
                        mMobilePayment.getRightTextView().getText().toString() + "&paytype=SMK&bussType=CM");
                bundle0.putString("tText", this.bundle.getString("payType"));
                bundle0.putString("returnType", "myfees");
                bundle0.putString("payType", "PROPERTY");
                fragment0.setArguments(bundle0);
                replaceChildContainer(fragment0, new boolean[]{true});
                break;
            case GD:
                BaseFragment fragment1 = new URLFragment();
                Bundle bundle1 = new Bundle();
                // The GD kind pays with the first bean's getPaymentNo, while the "user number" row
                // shows that bean's getCustNo.
                bundle1.putString("WholeUrl", "http://pay.example/pro/cost/proSmartTable/paySmartSWpay.htm?paymentNo=" + gdInfo.get(0).getPaymentNo() + "&paymentAmout=" +
                        mMobilePayment.getRightTextView().getText().toString() + "&paytype=SMK&bussType=GD");
                bundle1.putString("tText", this.bundle.getString("payType"));
                bundle1.putString("returnType", "myfees");
                bundle1.putString("payType", "PROPERTY");
                fragment1.setArguments(bundle1);
                replaceChildContainer(fragment1, new boolean[]{true});
                break;
            case UNICOM:
                BaseFragment fragment2 = new URLFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("WholeUrl", "http://pay.example/pro/cost/proSmartTable/paySmartSWpay.htm?paymentNo=" + cuInfo.getPhoneNo() + "&paymentAmout=" +
                        mMobilePayment.getRightTextView().getText().toString() + "&paytype=SMK&bussType=CU");
                bundle2.putString("tText", this.bundle.getString("payType"));
                bundle2.putString("returnType", "myfees");
                bundle2.putString("payType", "PROPERTY");
                fragment2.setArguments(bundle2);
                replaceChildContainer(fragment2, new boolean[]{true});
                break;
        }
    }

    @Override
    public View getContentView() {
        // Inflated with no parent, so layout parameters from the root of fg_moblie_overdue are not
        // applied against a container.
        return LayoutInflater.from(mContext).inflate(R.layout.fg_moblie_overdue, null);
    }

    @Override
    public void findViews() {
        mMobilePaymentNo = (GasBillsItemLayout) contentView.findViewById(R.id.layout_payment_no);

        // These two rows are hidden for the mobile and Unicom kinds and stay visible only for the
        // GD kind.
        mLayoutPay = (LinearLayout) contentView.findViewById(R.id.ll_people_pay);
        mLayoutName = (LinearLayout) contentView.findViewById(R.id.ll_people_name);
        //用户名称
        mMobileUsername = (GasBillsItemLayout) contentView.findViewById(R.id.layout_user_name);
        //缴费金额
        mMobilePayment = (GasBillsItemLayout) contentView.findViewById(R.id.layout_payment);
        //账户余额
        mMobileOverdue = (GasBillsItemLayout) contentView.findViewById(R.id.layout_overdue);
        //广电
        mGDlayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_gd);

        mMobileLayout = (LinearLayout) contentView.findViewById(R.id.ll_mobile_layout);
        mButtonNext = (Button) contentView.findViewById(R.id.btn_next_step);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);

    }

    @Override
    public void initHeader() {
        // The title is the same text whichever payType was passed.
        header.setTitle("广电缴费");
    }

    @Override
    public void initContent() {

        // The three payType checks are separate ifs, but their strings differ, so at most one
        // branch runs.
        bundle = getArguments();
        String paytype = bundle.getString("payType");
        if (paytype != null && paytype.equals("移动")) {
            //移动
            mType = PayType.MOBILE;
            mbInfo = (MobileOverdueBean) bundle.getSerializable("MobileInfo");
            mGDlayout.setVisibility(View.GONE);
            mLayoutPay.setVisibility(View.GONE);
            mLayoutName.setVisibility(View.GONE);
            mMobilePaymentNo.getLeftTextView().setText("缴费号码:");
            mMobilePayment.getLeftTextView().setText("实缴金额:");
            mMobilePaymentNo.getRightTextView().setText(VitoUtil.getTeldata(mbInfo.getPhoneNo()));
            // Seeds the payment row with preset index 0, which lines up with the default highlight
            // at mPosition 0.
            mMobilePayment.getRightTextView().setText(String.valueOf(paymentAmount.get(0)));

        }
        if (paytype != null && paytype.equals("广电")) {
            //广电
            mPosition = -1;
            mType = PayType.GD;
            gdInfo = (ArrayList<GDOverdueBean>) bundle.getSerializable("GDInfo");
            mMobilePaymentNo.getLeftTextView().setText("用户编号:");
            mMobileUsername.getLeftTextView().setText("用户名称:");
            mMobilePayment.getLeftTextView().setText("缴费金额:");
            mMobileOverdue.getLeftTextView().setText("账户余额:");
            // Only the first element of the list is shown. Rows are filled, and mGDlayout hidden,
            // only when that element is non-null.
            if (gdInfo.get(0) != null) {
                mGDlayout.setVisibility(View.GONE);
                mMobilePaymentNo.getRightTextView().setText(gdInfo.get(0).getCustNo());
                mMobileUsername.getRightTextView().setText(gdInfo.get(0).getCustName());
                mMobilePayment.getRightTextView().setText(String.valueOf(gdInfo.get(0).getPaymentAmount()));
                mMobileOverdue.getRightTextView().setText(String.valueOf(gdInfo.get(0).getBanlance()));
            }
        }
        if (paytype != null && paytype.equals("联通")) {
            mType = PayType.UNICOM;
            //联通
            cuInfo = (CUOverdueBean) bundle.getSerializable("CUInfo");
            mGDlayout.setVisibility(View.GONE);
            mLayoutPay.setVisibility(View.GONE);
            mLayoutName.setVisibility(View.GONE);
            mMobilePaymentNo.getLeftTextView().setText("缴费号码:");
            mMobilePayment.getLeftTextView().setText("实缴金额:");
            mMobilePaymentNo.getRightTextView().setText(VitoUtil.getTeldata(cuInfo.getPhoneNo()));
            mMobilePayment.getRightTextView().setText(String.valueOf(paymentAmount.get(0)));

        }
        mButtonNext.setOnClickListener(this);

        // Three columns lay the six presets out as two rows of three.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        final MyAdapter myAdapter = new MyAdapter(mContext, paymentAmount);
        // Applies the starting highlight before the adapter is attached, so the first bind already
        // shows it.
        myAdapter.setSelectItem(mPosition);
        myAdapter.setItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void itemClick(int position) {
                // The tapped amount overwrites the payment row for every kind, including a GD bill
                // amount. notifyDataSetChanged rebinds every cell so that the previously
                // highlighted cell returns to the normal style.
                mPosition = position;
                mMobilePayment.getRightTextView().setText(paymentAmount.get(position));
                myAdapter.setSelectItem(position);
                myAdapter.notifyDataSetChanged();

            }
        });

        recyclerView.setAdapter(myAdapter);

    }

    @Override
    public void setListener() {

    }

    /**
     * Binds one preset amount string into the grid cell's text view.
     */
    private static class MyViewholder extends BaseViewHolder<String> {
        private TextView textView;

        public MyViewholder(View itemView, BaseRecyclerViewAdapter.OnItemClickListener onItemClickListener, BaseRecyclerViewAdapter.OnItemClickListener2 onItemClickListener2) {
            super(itemView, onItemClickListener, onItemClickListener2);
            textView = (TextView) itemView.findViewById(R.id.tv_amount_mobile);

        }

        @Override
        public void setData(String data) {
            textView.setText(data);
        }
    }

    /**
     * Keeps its own selected index, separate from the fragment's; the fragment keeps the two in
     * step through setSelectItem.
     */
    private static class MyAdapter extends BaseRecyclerViewAdapter<String, MyViewholder> {
        private int mPosition;

        public MyAdapter(Context context, @Nullable List<String> mData) {
            super(context, mData);
        }

        @Override
        public MyViewholder getViewHolder(ViewGroup parent, int viewType, BaseRecyclerViewAdapter.OnItemClickListener onItemClickListener, BaseRecyclerViewAdapter.OnItemClickListener2 onItemClickListener2) {
            return new MyViewholder(LayoutInflater.from(mContext).inflate(R.layout.griditem_mobile_overdue, parent, false), onItemClickListener, onItemClickListener2);
        }

        public void setSelectItem(int position) {
            mPosition = position;
        }

        /**
         * Example: after setSelectItem(2), the cell at position 2 ("100") gets the selected
         * background and white text, and every other cell gets the normal background and colour.
         */
        @Override
        public void onBindViewHolder(MyViewholder holder, int position) {
            super.onBindViewHolder(holder, position);
            if (position == mPosition) {
                holder.textView.setBackgroundResource(R.drawable.bg_mobile_overdue);
                holder.textView.setTextColor(ContextCompat.getColor(mContext, com.just.agentweb.R.color.white));
            } else {
                holder.textView.setBackgroundResource(R.drawable.bg_mobile_overdue_normal);
                holder.textView.setTextColor(ContextCompat.getColor(mContext, R.color.payment_next));
            }

        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
