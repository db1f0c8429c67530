/*
 * Shows the order for a water, gas or electricity bill and sends the user on to pay it. The
 * arguments Bundle is captured in onAttach. Its "payType" picks which info section initContent
 * shows and which order service it calls, and its other keys feed both the request and the payment
 * URL. Each success callback stores the order and its list of payment channels in mTransList,
 * fills the visible section and shows the first channel's name. The bank row opens a PaymentDialog
 * that changes selectItem, and the confirm button builds a URL and replaces the container with a
 * URLFragment.
 */
package com.ralbelio.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbelio.account.LoginResult;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.data.Payment.ElectricityOrderBean;
import com.ralbelio.data.Payment.GasOrderBean;
import com.ralbelio.data.Payment.TransBean;
import com.ralbelio.data.Payment.WaterOrderBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.order.ElectricityOrderService;
import com.ralbelio.net.order.GasOrderService;
import com.ralbelio.net.order.WaterOrderService;
import com.ralbelio.property.R;
import com.ralbelio.view.GasBillsItemLayout;
import com.ralbelio.view.PaymentDialog;

import java.util.ArrayList;

/**
 * 水费、燃气费或电费 查询结果、支付环节
 */

public class GasAndWaterBillsCommitFragment extends BaseFragment implements View.OnClickListener {

    public static final int WATER_BILLS = 0;
    public static final int GAS_BILLS = 1;
    public static final int ELECTRICITY_BILLS = 2;

    /**
     * Rows for the gas, water and electricity sections; each has a left label and a right value
     * text view, both filled by the success callbacks.
     */
    GasBillsItemLayout mNameLayout, mAmountLayout, mPaymentLayout, mWaterNoLayout, mWaterNameLayout,
            mWaterAmountLayout, mWaterRealAmountLayout, mWaterDateLayout, mEleIdLayout, mElePaymentLayout,
            mEleUserLayout, mElePropertyLayout;
    TextView mTvPayType, mTvPayName, mTvBank, mTvPayAmount, mTvDate, mTvAmount;
    Button mBtnNext;
    /**
     * Section containers toggled in initContent; mBank is the tappable row that opens the channel
     * picker.
     */
    LinearLayout mBank, mGasInfo, mWaterInfo, mElectricityInfo;

    TextView mTvAddress;
    /**
     * Arguments captured in onAttach; initHeader, initContent, the requests and onClick all read
     * it.
     */
    Bundle bundle;
    private GasOrderBean mGasOrder;
    private WaterOrderBean mWaterOrder;
    private ElectricityOrderBean mEleOrder;
    /**
     * Payment channels from the order response; null until a request succeeds.
     */
    private ArrayList<TransBean> mTransList;
    /**
     * Index into mTransList of the chosen channel; it starts at 0, matching the first channel's
     * name shown after loading.
     */
    int selectItem = 0;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_gas_bills_commit, null);
    }

    @Override
    public void findViews() {
        mNameLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_name);
        mAmountLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_amount);
        mPaymentLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_payment);
        mTvPayType = (TextView) contentView.findViewById(R.id.tv_payment_type);
        mBank = (LinearLayout) contentView.findViewById(R.id.ll_bank);
        mTvPayName = (TextView) contentView.findViewById(R.id.tv_pay_name);
        mTvPayAmount = (TextView) contentView.findViewById(R.id.tv_pay_amount);
        mTvBank = (TextView) contentView.findViewById(R.id.tv_bank);
        mBtnNext = (Button) contentView.findViewById(R.id.btn_next_step);

        //水费用
        mWaterNoLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_water_no);
        mWaterNameLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_water_name);
        mWaterAmountLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_water_amount);
        mWaterRealAmountLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_water_real_amount);
        mWaterDateLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_water_date);
        mGasInfo = (LinearLayout) contentView.findViewById(R.id.ll_gas_info);
        mWaterInfo = (LinearLayout) contentView.findViewById(R.id.ll_water_info);
        mElectricityInfo = (LinearLayout) contentView.findViewById(R.id.ll_electricity_info);

        //电费用
        mTvDate = (TextView) contentView.findViewById(R.id.tv_date);
        mTvAmount = (TextView) contentView.findViewById(R.id.tv_amount);
        mTvAddress = (TextView) contentView.findViewById(R.id.tv_address);
        mEleIdLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_ele_id);
        mElePaymentLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_ele_payment);
        mEleUserLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_ele_user);
        mElePropertyLayout = (GasBillsItemLayout) contentView.findViewById(R.id.layout_ele_property);
    }

    @Override
    public void initHeader() {
        // The payType string doubles as the page title.
        header.setTitle(bundle.getString("payType"));
    }

    @Override
    public void initContent() {
        mBtnNext.setText("确认支付");
        mBtnNext.setOnClickListener(this);
        mBank.setOnClickListener(this);
        // payType must be present because equals is called on it. Any value other than the water
        // and gas labels falls through to electricity.
        String payType = bundle.getString("payType");
        // Only one of the three info sections stays visible, and the matching request starts right
        // away.
        if (payType.equals("水费")) {
            mWaterInfo.setVisibility(View.VISIBLE);
            mGasInfo.setVisibility(View.GONE);
            mElectricityInfo.setVisibility(View.GONE);
            requestWaterOrder();
        } else if (payType.equals("燃气")) {
            mWaterInfo.setVisibility(View.GONE);
            mGasInfo.setVisibility(View.VISIBLE);
            mElectricityInfo.setVisibility(View.GONE);
            requestGasOrder();
        } else {
            mWaterInfo.setVisibility(View.GONE);
            mGasInfo.setVisibility(View.GONE);
            mElectricityInfo.setVisibility(View.VISIBLE);
            requestElectricityOrder();
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before the fragment's view is created, so bundle is set before the header
        // and content are set up.
        bundle = this.getArguments();
    }

    /**
     * 请求电费订单信息
     */
    private void requestElectricityOrder() {
        // The wait dialog stays up until one of the two callbacks hides it.
        showWaitDialog();
        // Sends the "paymentno" and "paymentAmout" arguments; the same keys are used again when
        // the electricity payment URL is built.
        RequestCenter.get().create(ElectricityOrderService.class).pay(bundle.getString("paymentno"), bundle.getString("paymentAmout")).enqueue(new BaseCallback<ElectricityOrderBean>() {
            @Override
            public void success(@NonNull ElectricityOrderBean response, @Nullable String message) {
                hideWaitDialog();
                mEleOrder = response;
                // Storing the channel list here lets the bank dialog and the confirm button work
                // for this bill type.
                mTransList = mEleOrder.getTrans();

                mTvDate.setText(mEleOrder.getBillDate());
                // The real amount is prefixed with the renminbi_sign string and a space, so an
                // amount of "35.20" shows as the sign, a space, then 35.20.
                mTvAmount.setText(getString(R.string.renminbi_sign) + " " + mEleOrder.getRealAmout());
                // Address and property name come from the arguments, not from the response.
                mTvAddress.setText(bundle.getString("address"));
                mEleIdLayout.getLeftTextView().setText("用户编号");
                mEleIdLayout.getRightTextView().setText(mEleOrder.getPaymentNo());
                mElePaymentLayout.getLeftTextView().setText("电费金额");
                mElePaymentLayout.getRightTextView().setText(mEleOrder.getRealAmout());
                mEleUserLayout.getLeftTextView().setText("缴款人");
                // The payer shown is the logged-in user's name.
                mEleUserLayout.getRightTextView().setText(LoginResult.getInstance().getLoginData().getUserName());
                mElePropertyLayout.getLeftTextView().setText("物业公司");
                mElePropertyLayout.getRightTextView().setText(bundle.getString("propertyName"));

                mPaymentLayout.getLeftTextView().setText("支付方式");
                mTvPayType.setText("付款方式");
                // The first channel is shown by default, which matches the initial selectItem of
                // 0.
                mTvBank.setText(mTransList.get(0).getTranName());
            }

            @Override
            public void fail(int errorCode, @Nullable ElectricityOrderBean response, @Nullable String errorMsg) {
                // On failure the dialog is hidden and a non-empty message is toasted; the sections
                // stay unfilled and mTransList is left as it was.
                hideWaitDialog();
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastShow.toastShort(errorMsg);
                }
            }
        });
    }

    /**
     * 请求水费订单信息
     */
    private void requestWaterOrder() {
        showWaitDialog();
        // The water request takes the customer number, amount and bill date from the arguments.
        RequestCenter.get().create(WaterOrderService.class).pay(bundle.getString("custNo"), bundle.getString("amout"), bundle.getString("billDate"))
                .enqueue(new BaseCallback<WaterOrderBean>() {
                    @Override
                    public void success(@NonNull WaterOrderBean response, @Nullable String message) {
                        hideWaitDialog();
                        mWaterOrder = response;
                        mTransList = mWaterOrder.getTrans();

                        mWaterNoLayout.getLeftTextView().setText("用户编号：");
                        mWaterNoLayout.getRightTextView().setText(mWaterOrder.getOrderNo());
                        mWaterNameLayout.getLeftTextView().setText("用户名称：");
                        mWaterNameLayout.getRightTextView().setText(mWaterOrder.getOrderNo());
                        mWaterAmountLayout.getLeftTextView().setText("账单金额：");
                        mWaterAmountLayout.getRightTextView().setText(mWaterOrder.getRealAmout());
                        mWaterRealAmountLayout.getLeftTextView().setText("实缴金额：");
                        mWaterRealAmountLayout.getRightTextView().setText(mWaterOrder.getRealAmout());
                        mWaterDateLayout.getLeftTextView().setText("账单日期：");
                        mWaterDateLayout.getRightTextView().setText(mWaterOrder.getBillDate());

                        mPaymentLayout.getLeftTextView().setText("支付方式");
                        mTvPayType.setText("付款方式");
                        mTvBank.setText(mTransList.get(0).getTranName());
                    }

                    @Override
                    public void fail(int errorCode, @Nullable WaterOrderBean response, @Nullable String errorMsg) {
                        hideWaitDialog();
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastShow.toastShort(errorMsg);
                        }
                    }
                });
    }

    /**
     * 请求燃气费订单信息
     */
    private void requestGasOrder() {
        showWaitDialog();
        // The gas request sends chargeAmount in addition to the payment number and amount.
        RequestCenter.get().create(GasOrderService.class).pay(bundle.getString("paymentno"), bundle.getString("paymentAmout"), bundle.getString("chargeAmount"))
                .enqueue(new BaseCallback<GasOrderBean>() {
                    @Override
                    public void success(@NonNull GasOrderBean response, @Nullable String message) {
                        hideWaitDialog();
                        mGasOrder = response;
                        mTransList = mGasOrder.getTrans();

                        mNameLayout.getLeftTextView().setText("用户名称：");
                        mNameLayout.getRightTextView().setText(mGasOrder.getOrderNo());
                        mAmountLayout.getLeftTextView().setText("费用：");
                        mAmountLayout.getRightTextView().setText(mGasOrder.getRealAmout());
                        mPaymentLayout.getLeftTextView().setText("支付方式");
                        mTvPayType.setText("付款方式");
                        mTvBank.setText(mTransList.get(0).getTranName());
                    }

                    @Override
                    public void fail(int errorCode, @Nullable GasOrderBean response, @Nullable String errorMsg) {
                        hideWaitDialog();
                        if (!TextUtils.isEmpty(errorMsg)) {
                            ToastShow.toastShort(errorMsg);
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Two views route clicks here: the bank row and the confirm button.
        switch (v.getId()) {
            case R.id.ll_bank:
                // The dialog gets the current selection so it can mark it. Its callback updates
                // selectItem and the channel name shown.
                PaymentDialog dialog = new PaymentDialog(getActivity(), mTransList, selectItem,
                        new PaymentDialog.BankItemClickListener() {
                            @Override
                            public void onBankItemClick(int position) {
                                selectItem = position;
                                mTvBank.setText(mTransList.get(position).getTranName());
                            }
                        });
                // The animation is set before show so that it applies when the window opens.
                dialog.getWindow().setWindowAnimations(R.style.myDialogAnim);
                dialog.show();
                break;
            case R.id.btn_next_step:
                // For gas, confirming before the order loads does nothing, because the gas URL
                // needs a channel id from mTransList. The water and electricity URLs use only the
                // arguments, so they go ahead either way.
                if (mTransList == null && this.bundle.getString("payType").equals("燃气")) {
                    break;
                }
                // This local Bundle shadows the field, so this.bundle is used below to read the
                // incoming arguments.
                BaseFragment fragment = new URLFragment();
                Bundle bundle = new Bundle();
                // Water and electricity both go to paySmartSWpay with paytype SMK; they differ in
                // the argument keys read and in bussType. Gas goes to payOrderInfoByMobile with
                // the selected channel's id and type CNG. Example: custNo 1001 and amout 50 give
                // paySmartSWpay.htm?paymentNo=1001&paymentAmout=50&paytype=SMK&bussType=WATER.
                bundle.putString("WholeUrl",
                        this.bundle.getString("payType").equals("水费") ?
                                ("pro/cost/proSmartTable/paySmartSWpay.htm?paymentNo=" + this.bundle.getString("custNo")
                                        + "&paymentAmout=" + this.bundle.getString("amout") + "&paytype=SMK&bussType=WATER")
                                :
                                (this.bundle.getString("payType").equals("燃气") ?
                                        ("/pro/cost/proSmartTable/payOrderInfoByMobile.htm?payCode=" + mTransList.get(selectItem).getTranId() + "&type=CNG")
                                        :
                                        ("pro/cost/proSmartTable/paySmartSWpay.htm?paymentNo=" + this.bundle.getString("paymentno")
                                                + "&paymentAmout=" + this.bundle.getString("paymentAmout") + "&paytype=SMK&bussType=ELE"))
                );
                // payType is set to PROPERTY for the URL page, and the original bill label goes
                // along as tText.
                bundle.putString("payType", "PROPERTY");
                bundle.putString("tText", this.bundle.getString("payType"));
                fragment.setArguments(bundle);
                replaceChildContainer(fragment, new boolean[]{true});
                break;
        }
    }
}
