/*
 * Shows a house's property charges in three modes: owed charges, prepaid charges and heating.
 * Tapping one of three tiles switches panels and sets mPaymentMode. initContent loads the user's
 * houses into a spinner, and each house selection reloads coupons and the current mode's data: a
 * checkable charge list for owed charges, or standard and month spinners for prepaid. Checking
 * charges recomputes the amounts and drops any chosen coupon (ucid) when the sum changes. The
 * next-step button runs a server check, then opens URLFragment on a payment page whose query
 * carries the checked charge ids, or the id of a newly saved prepaid order.
 */
package com.ralbelio.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbelio.adapter.PaymentAdapter;
import com.ralbelio.base.bean.VitoListJsonTempBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.net.ResponceCode;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.base.utils.ViewFindUtils;
import com.ralbelio.data.MyCouponBean;
import com.ralbelio.data.MyInfoBeans.CommunityBean;
import com.ralbelio.data.Payment.ChargeBean;
import com.ralbelio.data.Payment.CostMsgBean;
import com.ralbelio.data.Payment.PaymentMessageBean;
import com.ralbelio.data.Payment.PrepaidInfoBean;
import com.ralbelio.data.Payment.PrepaidMonthBean;
import com.ralbelio.data.Payment.PrepaidOrderBean;
import com.ralbelio.net.ArgeementSaleService;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.CommuityPaymentService;
import com.ralbelio.net.DelHouseService;
import com.ralbelio.net.PaymentHouserService;
import com.ralbelio.net.PrepaidInfoService;
import com.ralbelio.net.PrepaidService;
import com.ralbelio.net.QueryHousePaidService;
import com.ralbelio.net.QueryPayDeadlineService;
import com.ralbelio.net.QueryUserHouseSevice;
import com.ralbelio.net.SavePrepaidService;
import com.ralbelio.property.R;
import com.ralbelio.utils.StringUtil;
import com.ralbelio.widget.BenefitSelectDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements PaymentAdapter.CallbackBel because the fragment passes itself to each new
 * PaymentAdapter, so a charge can be deleted through dele.
 */
public class PaymentFragment extends BaseFragment implements PaymentAdapter.CallbackBel {
    private RelativeLayout mRlShouldPay;    // 应缴费按钮
    private ImageView mBadgeShouldPay;      // 应缴费标记
    private RelativeLayout mRlPrepaid;      // 预缴费按钮
    private ImageView mBadgePrepaid;        // 预缴费标记
    private RelativeLayout mPicHeat;
    private ImageView mBadgeRl;

    private Spinner mCommunitySpinner;        // 小区名称下拉菜单
    private TextView mTvYouhui;
    private TextView mTvTotal;
    private TextView mTvAgrePlatform;
    private TextView mTvAmount;          // 总额
    // 应缴费
    private CheckBox mCheckBoxSelectAll;     // 全选勾选框
    private ExpandableListView mPaymentList; // 缴费列表
    private LinearLayout ll_next_step;       // 下一步布局
    private Button mBtnNextStep;             // 下一步
    private LinearLayout ll_should_table;
    private LinearLayout ll_prepaid_table;
    private LinearLayout rl_community_info;
    private LinearLayout ll_heating_table;
    private LinearLayout ll_heating_home;
    private LinearLayout ll_heating_huhao;
    private Spinner mMonthSpinner;
    private RelativeLayout mRlPaymentAmount;
    private TextView mStartTime;
    private Spinner mClassSpinner;
    private ImageView mImageView_property;
    private ImageView mImageView_fess;
    private ImageView mImageView_hot;
    private List<CommunityBean> mHouseList = new ArrayList<>();

    // 缴费适配器
    PaymentAdapter mPaymentAdapter = null;

    // 预缴费月份
    ArrayList<PrepaidMonthBean> mPrepaidMonthBeenList = new ArrayList<>();


    // 预缴费项目
    ArrayList<PrepaidInfoBean> mPrepaidInfoBeanLList = new ArrayList<>();

    List<MyCouponBean> couponBeanArrayList = new ArrayList<>();

    /**
     * Sent as the paytype parameter in both payment URLs; no code in this class changes it.
     */
    private String mPaytype = "SMK";               // 支付方式
    /**
     * Sum of the checked charges as last computed by setTextViewAmount. The coupon dialog compares
     * it with a coupon's full-price threshold, and a change in it clears the chosen coupon.
     */
    double Allamount = 0.00;
    /**
     * Amount after the chosen coupon's reduction; the coupon dialog computes it and shows it in
     * mTvAmount.
     */
    double SlaeAmount = 0.00;
    PrepaidOrderBean mTempPrepaidOrderBean;      // 用来暂存临时的订单信息
    /**
     * Coupon id picked in the coupon dialog, sent only in the owed-charge URL. It is reset to
     * empty by the owed tile, by every coupon reload, by a failed coupon threshold check and by
     * any change of the computed amount.
     */
    String ucid = "";

    /**
     * Decides which list a house selection, onResume or a deletion reloads, and which branch
     * toNextStep takes.
     */
    private Mode mPaymentMode = Mode.SHOULDPAY; // 缴费模式，默认为应缴费
    /**
     * One inner list per charge group, holding the same ChargeBean objects handed to the adapter,
     * so checked flags set here show up in the list.
     */
    private ArrayList<ArrayList<ChargeBean>> mChargeList = new ArrayList<>();        // ChargeBean列表
    /**
     * Taken from the payment response. With 1 the plain money field is charged and only the amount
     * row shows; any other value charges discmoney and also shows the total and discount rows.
     */
    private int isCostDict = 1;                 // 折扣金额还是标准金额
    /**
     * Latest owed-charge response after empty groups are removed; the group-expand listener reads
     * its group count.
     */
    private PaymentMessageBean mPaymentMessageBean;               // 列表信息汇总

    @Override
    public View getContentView() {
        // Inflated with no parent, so the base fragment is responsible for attaching the returned
        // view.
        return LayoutInflater.from(mContext).inflate(R.layout.fg_payment_new, null);
    }

    @Override
    public void findViews() {
        mRlShouldPay = (RelativeLayout) contentView.findViewById(R.id.rl_should_pay);
        mBadgeShouldPay = (ImageView) contentView.findViewById(R.id.iv_should_pay_badge);
        mImageView_property = (ImageView) contentView.findViewById(R.id.iv_should_pay);
        mImageView_fess = (ImageView) contentView.findViewById(R.id.iv_prepaid);
        mImageView_hot = (ImageView) contentView.findViewById(R.id.iv_pic_rl);

        mRlPrepaid = (RelativeLayout) contentView.findViewById(R.id.rl_prepaid);
        mBadgePrepaid = (ImageView) contentView.findViewById(R.id.iv_prepaid_badge);
        mPicHeat = (RelativeLayout) contentView.findViewById(R.id.rl_pic_rl);
        mBadgeRl = (ImageView) contentView.findViewById(R.id.iv_rl_badge);

        rl_community_info = (LinearLayout) contentView.findViewById(R.id.rl_community_info);
        mCommunitySpinner = (Spinner) contentView.findViewById(R.id.sp_community_name);
        mTvAgrePlatform = (TextView) contentView.findViewById(R.id.tv_agre_platform);

        ll_should_table = (LinearLayout) contentView.findViewById(R.id.ll_should_table);
        ll_prepaid_table = (LinearLayout) contentView.findViewById(R.id.ll_prepaid_table);

        mCheckBoxSelectAll = (CheckBox) contentView.findViewById(top.zibin.luban.R.id.checkbox);
        mPaymentList = (ExpandableListView) contentView.findViewById(R.id.list_payment);
        ll_next_step = (LinearLayout) contentView.findViewById(R.id.ll_next_step);
        mBtnNextStep = (Button) contentView.findViewById(R.id.btn_next_step);

        mTvAmount = (TextView) contentView.findViewById(R.id.tv_payment_amount);
        mTvYouhui = (TextView) contentView.findViewById(R.id.tv_payment_youhui);
        mTvTotal = (TextView) contentView.findViewById(R.id.tv_payment_total);

        ll_heating_table = (LinearLayout) contentView.findViewById(R.id.ll_heating_table);
        ll_heating_home = (LinearLayout) contentView.findViewById(R.id.ll_heating_home);
        ll_heating_huhao = (LinearLayout) contentView.findViewById(R.id.ll_heating_huhao);

        mMonthSpinner = (Spinner) contentView.findViewById(R.id.sp_month);
        mClassSpinner = (Spinner) contentView.findViewById(R.id.sp_info);
        mRlPaymentAmount = (RelativeLayout) contentView.findViewById(R.id.rl_payment_amount);
        mStartTime = (TextView) contentView.findViewById(R.id.tv_start_date);
    }

    @Override
    public void initHeader() {
        header.setTitle(getString(R.string.payment_title));
        // Opens the payment history as a child fragment, passing isPark "1" in its arguments.
        header.showRightBtn(R.string.payment_record, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle args = new Bundle();
                args.putString("isPark", "1");
                BaseFragment fragment = new PaymentHistoryFragment();
                fragment.setArguments(args);
                replaceChildContainer(fragment, true);
            }
        });
    }

    @Override
    public void initContent() {
        // Only the house list is requested here; all other loads need a selected house, and they
        // start when the house spinner reports a selection.
        queryHouses();
    }

    @Override
    public void setListener() {
        mBtnNextStep.setOnClickListener(mNextStepClickListener);
        mRlShouldPay.setOnClickListener(mShouldPayOnClickListener);
        mRlPrepaid.setOnClickListener(mPrepaidOnClickListener);
        ll_heating_huhao.setOnClickListener(mHHOnClickListener);
        ll_heating_home.setOnClickListener(mFHOnClickListener);
        mPicHeat.setOnClickListener(mHeatingOnClickListener);

        mCheckBoxSelectAll.setOnCheckedChangeListener(mSelectAllListener);
        mTvAgrePlatform.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog shows the loaded coupons and reports back twice: the chosen coupon id
                // through ReturnData and the coupon itself through ReturnMoney.
                BenefitSelectDialog dialog = new BenefitSelectDialog(mContext, couponBeanArrayList, new BenefitSelectDialog.BenefitSelectDialogListener() {
                    @Override
                    public void ReturnData(final String ucids) {
                        ucid = ucids;
                    }

                    @Override
                    public void ReturnMoney(MyCouponBean coupon) {
                        // A coupon without a full-price threshold is ignored and leaves the label
                        // and amounts as they are.
                        if (coupon.getCfullprice() == null) {
                            return;
                        } else {
                            // Applies the coupon only if the current sum reaches its threshold.
                            // For example, with Allamount 120, cfullprice "100" and creduceprice
                            // "20", SlaeAmount becomes 100 and is shown. The label is first set to
                            // cname and then overwritten with couponname. A non-numeric price
                            // string makes Double.parseDouble throw.
                            if (Allamount >= Double.parseDouble(coupon.getCfullprice())) {
                                mTvAgrePlatform.setText(coupon.getCname());
                                SlaeAmount = Allamount - Double.parseDouble(coupon.getCreduceprice());
                                mTvAmount.setText(getString(R.string.renminbi_sign) + " " + StringUtil.chargeFormat(SlaeAmount));
                                mTvAgrePlatform.setText(coupon.getCouponname());
                            } else {
                                // The id already stored by ReturnData is cleared, so a coupon that
                                // fails the threshold is not sent with the payment.
                                ucid = "";
                                ToastShow.toastShow("不符合使用条件", Toast.LENGTH_SHORT);
                            }
                        }
                    }
                }, getString(R.string.platform_coupon_agreement));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    private View.OnClickListener mNextStepClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toNextStep();
        }
    };
    /**
     * Switches to owed-charge mode: the house row, owed table and next-step bar are shown and the
     * other panels hidden. The coupon label shows how many coupons are in the loaded list, or
     * stays disabled and blank when there are none.
     */
    private View.OnClickListener mShouldPayOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            rl_community_info.setVisibility(View.VISIBLE);
            mImageView_property.setBackground(getResources().getDrawable(R.drawable.qianfei));
            mImageView_fess.setBackground(getResources().getDrawable(R.drawable.yujiao_no));
            mImageView_hot.setBackground(getResources().getDrawable(R.drawable.jiaofei_no));
            ll_should_table.setVisibility(View.VISIBLE);
            ll_prepaid_table.setVisibility(View.GONE);
            ll_heating_table.setVisibility(View.GONE);
            mBadgeShouldPay.setVisibility(View.VISIBLE);
            mBadgePrepaid.setVisibility(View.GONE);
            mBadgeRl.setVisibility(View.GONE);
            ll_next_step.setVisibility(View.VISIBLE);
            if (couponBeanArrayList == null || couponBeanArrayList.isEmpty()) {
                mTvAgrePlatform.setEnabled(false);
                mTvAgrePlatform.setText("");
            } else {
                mTvAgrePlatform.setEnabled(true);
                mTvAgrePlatform.setText(couponBeanArrayList.size() + "张可用");
            }
            ucid = "";
            mPaymentMode = Mode.SHOULDPAY;
            // Guarded because getCommunityPayment reads mHouseList at the spinner's position,
            // which needs a loaded house list.
            if (mHouseList.size() > 0) {
                getCommunityPayment();
            }
        }
    };
    /**
     * Switches to prepaid mode. ucid is left alone because the prepaid URL does not carry a
     * coupon.
     */
    private View.OnClickListener mPrepaidOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            rl_community_info.setVisibility(View.VISIBLE);
            mImageView_fess.setBackground(getResources().getDrawable(R.drawable.yujiao));
            mImageView_property.setBackground(getResources().getDrawable(R.drawable.qianfei_no));
            mImageView_hot.setBackground(getResources().getDrawable(R.drawable.jiaofei_no));
            ll_should_table.setVisibility(View.GONE);
            ll_prepaid_table.setVisibility(View.VISIBLE);
            ll_heating_table.setVisibility(View.GONE);
            mBadgeShouldPay.setVisibility(View.GONE);
            mBadgePrepaid.setVisibility(View.VISIBLE);
            mBadgeRl.setVisibility(View.GONE);
            ll_next_step.setVisibility(View.VISIBLE);
            mPaymentMode = Mode.PREPAID;
            if (mHouseList.size() > 0) {
                getPrepaidList();
            }
        }
    };
    /**
     * Heating mode hides the house row and the next-step bar and starts no request; its panel only
     * offers the two lookup entries below.
     */
    private View.OnClickListener mHeatingOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            rl_community_info.setVisibility(View.GONE);
            mImageView_property.setBackground(getResources().getDrawable(R.drawable.qianfei_no));
            mImageView_hot.setBackground(getResources().getDrawable(R.drawable.jiaofei));
            mImageView_fess.setBackground(getResources().getDrawable(R.drawable.yujiao_no));
            ll_should_table.setVisibility(View.GONE);
            ll_prepaid_table.setVisibility(View.GONE);
            ll_heating_table.setVisibility(View.VISIBLE);
            mBadgeShouldPay.setVisibility(View.GONE);
            mBadgePrepaid.setVisibility(View.GONE);
            mBadgeRl.setVisibility(View.VISIBLE);
            ll_next_step.setVisibility(View.GONE);
            mPaymentMode = Mode.HEATING;
        }
    };

    /**
     * Opens PaymentHomeFragment with type "huhao" and asks it to show its left header view.
     */
    private View.OnClickListener mHHOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BaseFragment fragment = new PaymentHomeFragment();
            Bundle args = new Bundle();
            args.putString("type", "huhao");
            args.putString(ShoppingCartFragment.HEADER_TYPES.SHOW_LEFT_VIEW_KEY.getStr(), "true");
            fragment.setArguments(args);
            replaceChildContainer(fragment, true);
        }
    };

    /**
     * Same as the previous listener but with type "fanghao".
     */
    private View.OnClickListener mFHOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            BaseFragment fragment = new PaymentHomeFragment();
            Bundle args = new Bundle();
            args.putString("type", "fanghao");
            args.putString(ShoppingCartFragment.HEADER_TYPES.SHOW_LEFT_VIEW_KEY.getStr(), "true");
            fragment.setArguments(args);
            replaceChildContainer(fragment, true);
        }
    };
    /**
     * Shows the server's message in a confirm dialog. Confirming still proceeds to payHouse;
     * cancelling only closes the dialog.
     */
    private void IsPayHouseFee(String message){
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_house,null);
        final AlertDialog dialog  = new AlertDialog.Builder(getActivity()).create();
        dialog.show();
        dialog.getWindow().setContentView(view);
        TextView tvTitle = ViewFindUtils.find(view,R.id.tv_title);
        tvTitle.setText(message);
        ViewFindUtils.find(view,R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payHouse();
                dialog.dismiss();
            }
        });
        ViewFindUtils.find(view,R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 下一步，缴费
     */
    private void toNextStep() {
        // The wait dialog opens before the mode check; the owed and prepaid branches close it in
        // their callbacks or on their early return.
        showWaitDialog();
        switch (mPaymentMode) {
            case SHOULDPAY:// 如果是应收模式，则先从列表中获取缴费项的Chargeid，然后跳转到浏览器
                // Ids here are joined with a trailing comma, so checked ids 11 and 12 give
                // "11,12,". With no adapter or nothing checked, an empty string is sent.
                String ChargesId = "";
                if (mPaymentAdapter != null) {
                    for (ChargeBean bean : mPaymentAdapter.getCheckedItem()) {
                        ChargesId += bean.getChargeid() + ",";
                    }
                }
                // Success goes straight to payment, and so does the data-error code. Any other
                // failure asks the user through IsPayHouseFee, who may still continue.
                RequestCenter.get().create(QueryHousePaidService.class).query(ChargesId).enqueue(new BaseCallback() {
                    @Override
                    public void success(@NonNull Object o, @Nullable String message) {
                        hideWaitDialog();
                        payHouse();
                    }

                    @Override
                    public void fail(int code, @Nullable Object o, @Nullable String message) {
                        hideWaitDialog();
                        if(code == ResponceCode.CallbackCode.CODE_RESPONCE_DATA_ERROR){
                            payHouse();
                        }else {
                            IsPayHouseFee(message);
                        }
                    }
                });

                break;
            case PREPAID:
                // All three lists must be non-empty, because WaitPay indexes each of them with a
                // spinner's selected position.
                if ((mPrepaidMonthBeenList.size() == 0) || (mPrepaidInfoBeanLList.size() == 0) || (mHouseList.size() == 0)) {
                    ToastShow.toastShow(R.string.payment_empty, Toast.LENGTH_SHORT);
                    hideWaitDialog();
                    return;
                }
                final CommunityBean bean = mHouseList.get(mCommunitySpinner.getSelectedItemPosition());

                // Checks the selected house with flag "1". Success or the data-error code goes on
                // to WaitPay. Any other failure shows the message and moves the screen back to
                // owed mode, reloading that list much as the owed tile does.
                RequestCenter.get().create(PaymentHouserService.class).query("1", bean.getHouseId()).enqueue(new BaseCallback() {
                    @Override
                    public void success(@NonNull Object o, @Nullable String message) {
                        hideWaitDialog();
                        WaitPay();
                    }

                    @Override
                    public void fail(int code, @Nullable Object o, @Nullable String message) {
                        hideWaitDialog();
                        if(code == ResponceCode.CallbackCode.CODE_RESPONCE_DATA_ERROR){
                            WaitPay();
                        }else {
                            RequestCenter.showErrorInfo(message);
                            rl_community_info.setVisibility(View.VISIBLE);
                            ll_should_table.setVisibility(View.VISIBLE);
                            ll_prepaid_table.setVisibility(View.GONE);
                            ll_heating_table.setVisibility(View.GONE);
                            mImageView_property.setBackground(getResources().getDrawable(R.drawable.qianfei));
                            mImageView_fess.setBackground(getResources().getDrawable(R.drawable.yujiao_no));
                            mBadgeShouldPay.setVisibility(View.VISIBLE);
                            mBadgePrepaid.setVisibility(View.GONE);
                            mBadgeRl.setVisibility(View.GONE);
                            ll_next_step.setVisibility(View.VISIBLE);
                            if (couponBeanArrayList == null || couponBeanArrayList.isEmpty()) {
                                mTvAgrePlatform.setEnabled(false);
                                mTvAgrePlatform.setText("");
                            } else {
                                mTvAgrePlatform.setEnabled(true);
                                mTvAgrePlatform.setText(couponBeanArrayList.size() + "张可用");
                            }
                            ucid = "";
                            mPaymentMode = Mode.SHOULDPAY;
                            if (mHouseList.size() > 0) {
                                getCommunityPayment();
                            }
                        }
                    }
                });

                break;
            case HEATING:
                break;
        }
    }
    /**
     * Builds the owed-charge payment page from the adapter's checked charges and opens it in
     * URLFragment as a child fragment.
     */
    private void payHouse(){
        String ChargesId = "";
        if(mPaymentAdapter == null){
            ToastShow.toastShow(R.string.payment_empty, Toast.LENGTH_SHORT);
            hideWaitDialog();
            return;
        }
        for (ChargeBean bean : mPaymentAdapter.getCheckedItem()) {
            // Each id is prefixed with a comma and the first comma is cut off below. For example,
            // ids 7 and 9 give ",7,9", which becomes "7,9".
            ChargesId += "," + bean.getChargeid();
        }

        if (ChargesId.length() > 1) {
            ChargesId = ChargesId.substring(1);
        }
        // When nothing is checked the loop adds nothing, so the method stops here with the
        // empty-list toast.
        if (ChargesId == "") {
            ToastShow.toastShow(R.string.payment_empty, Toast.LENGTH_SHORT);
            hideWaitDialog();
            return;
        }
        // ucid may be empty, which sends the coupon parameter with no value. returnType "payment"
        // tells URLFragment what kind of page it is showing.
        String url = "https://pay.property.example/pro/cost/proPayMent/payOrderSWpay.htm?"
                + "chargesesIds=" + ChargesId
                + "&paytype=" + mPaytype
                + "&ucid=" + ucid
                + "&type=APP";
        BaseFragment fragment = new URLFragment();
        Bundle args = new Bundle();
        args.putString("WholeUrl", url);
        args.putString("returnType", "payment");
        fragment.setArguments(args);
        replaceChildContainer(fragment, true);
    }
    /**
     * Saves a prepaid order for the selected standard, month count and house, then opens the
     * payment page for the charge id the server returns. The callers make sure all three lists are
     * non-empty.
     */
    private void WaitPay() {
        showWaitDialog();
        RequestCenter.get().create(SavePrepaidService.class).query("1",
                mPrepaidInfoBeanLList.get(mClassSpinner.getSelectedItemPosition()).getStandardId(),
                mPrepaidMonthBeenList.get(mMonthSpinner.getSelectedItemPosition()).getMonthId(),
                mHouseList.get(mCommunitySpinner.getSelectedItemPosition()).getHouseId()).enqueue(
                new BaseCallback<PrepaidOrderBean>() {
                    @Override
                    public void success(@NonNull PrepaidOrderBean prepaidOrderBean, @Nullable String message) {
                        hideWaitDialog();
                        // The order is kept in mTempPrepaidOrderBean before the page opens.
                        mTempPrepaidOrderBean = prepaidOrderBean;
                        String url = "https://pay.property.example/pro/cost/proPayMent/payOrderSWpay.htm" +
                                "?chargesesIds=" + prepaidOrderBean.getChargeid() +
                                "&paytype=" + mPaytype +
                                "&type=APP";
                        BaseFragment fragment = new URLFragment();
                        Bundle args = new Bundle();
                        args.putString("WholeUrl", url);
                        args.putString("returnType", "payment");
                        fragment.setArguments(args);
                        replaceChildContainer(fragment, true);
                    }

                    @Override
                    public void fail(int code, @Nullable PrepaidOrderBean prepaidOrderBean, @Nullable String message) {
                        hideWaitDialog();
                        RequestCenter.showErrorInfo(message);
                    }
                });
    }


    /**
     * Re-queries the prepaid start date each time the user picks another charge standard.
     */
    private android.widget.AdapterView.OnItemSelectedListener mPayStandard = new android.widget.AdapterView.OnItemSelectedListener() {
        public void onItemSelected(android.widget.AdapterView<?> parent, View view,
                                   int position, long id) {
            prepaidStartTiem();
        }

        public void onNothingSelected(android.widget.AdapterView<?> parent) {
        }
    };

    /**
     * Asks the server for the start date of the selected standard and house, with flag "1", and
     * shows the returned text. On failure the previous date stays on screen.
     */
    private void prepaidStartTiem() {
        CommunityBean bean = mHouseList.get(mCommunitySpinner.getSelectedItemPosition());
        RequestCenter.get().create(QueryPayDeadlineService.class).query(
                mPrepaidInfoBeanLList.get(mClassSpinner.getSelectedItemPosition()).getStandardId(),
                bean.getHouseId(),
                "1").enqueue(new BaseCallback<String>() {
            @Override
            public void success(@NonNull String date, @Nullable String message) {
                mStartTime.setText(date);
            }
            @Override
            public void fail(int code, @Nullable String date, @Nullable String message) {

            }
        });
    }

    /**
     * 当列表全部选择或全部违选时，CheckBoxSelectAll同步选中或取消选中
     */
    private void setSelectAllCheckbox() {
        // size counts every charge. nonKeyCount counts only charges with isKey 0, which the select-all box
        // never toggles. If all are checked, the box is ticked. If exactly the isKey 0 ones are
        // checked, it is cleared. Any other count leaves the box as it is.
        int size = 0;
        int nonKeyCount = 0;
        for (ArrayList<ChargeBean> list : mChargeList) {
            size += list.size();
            for (ChargeBean bean : list) {
                if (bean.getIsKey() == 0)
                    nonKeyCount++;
            }
        }
        // Changing the box's state here fires mSelectAllListener, which runs setTextViewAmount
        // again. That second pass finds the box already in the new state, so the calls stop there.
        // For example, with 3 charges of which one has isKey 0, 3 checked ticks the box, 1 checked
        // clears it, and 2 checked leaves it alone.
        if (mPaymentAdapter != null && mPaymentAdapter.getCheckedItem() != null) {
            if (mPaymentAdapter.getCheckedItem().size() == size) {
                mCheckBoxSelectAll.setChecked(true);
            } else if (mPaymentAdapter.getCheckedItem().size() == nonKeyCount) {
                mCheckBoxSelectAll.setChecked(false);
            }
        }
    }

    /**
     * Recomputes the payable amount, and the pre-discount total, from the adapter's checked
     * charges and updates the amount rows. Every checkbox change and every list reload ends here.
     */
    private void setTextViewAmount() {
        // The select-all box is synced first, and that step may re-enter this method through the
        // select-all listener.
        setSelectAllCheckbox();

        double amount = 0.00;
        double total = 0.00;
        if (mPaymentAdapter != null) {
            for (ChargeBean bean : mPaymentAdapter.getCheckedItem()) {
                // Late fees are added only when present. A charge with null money adds nothing.
                // For example, with money "100", discmoney "90", lateFees "5" and isCostDict 0,
                // amount gains 95 and total gains 105, and the discount row shows "-10" when that
                // is the only charge.
                if (bean.getMoney() != null && bean.getLateFees() != null) {
                    amount += Double
                            .valueOf(StringUtil.isNull(isCostDict == 1 ? bean.getMoney() : bean.getDiscmoney()))
                            + Double.valueOf(StringUtil.isNull(bean.getLateFees()));

                    total += Double
                            .valueOf(StringUtil.isNull(bean.getMoney()))
                            + Double.valueOf(StringUtil.isNull(bean.getLateFees()));
                } else if (bean.getMoney() != null) {
                    amount += Double
                            .valueOf(StringUtil.isNull(isCostDict == 1 ? bean.getMoney() : bean.getDiscmoney()));
                    total += Double.valueOf(StringUtil.isNull(bean.getMoney()));
                }
            }
        }
        // A chosen coupon was checked against the old sum, so any change of amount drops it and
        // restores the coupon-count label.
        if (amount != Allamount && ucid != null && !ucid.isEmpty()) {
            ucid = "";
            mTvAgrePlatform.setText(couponBeanArrayList.size() + "张可用");
        }
        // Stored for the coupon dialog's threshold test.
        Allamount = amount;
        if (isCostDict == 1) {
            ViewFindUtils.find(contentView, R.id.rl_payment_total).setVisibility(View.GONE);
            ViewFindUtils.find(contentView, R.id.rl_payment_youhui).setVisibility(View.GONE);
            ViewFindUtils.find(contentView, R.id.rl_payment_amount).setVisibility(View.VISIBLE);
        } else {
            ViewFindUtils.find(contentView, R.id.rl_payment_total).setVisibility(View.VISIBLE);
            ViewFindUtils.find(contentView, R.id.rl_payment_youhui).setVisibility(View.VISIBLE);
            ViewFindUtils.find(contentView, R.id.rl_payment_amount).setVisibility(View.VISIBLE);
            mTvTotal.setText(getString(R.string.renminbi_sign) + " " + StringUtil.chargeFormat(total));
            mTvYouhui.setText(getString(R.string.renminbi_sign) + " -" + StringUtil.chargeFormat(total - amount));
        }
        mTvAmount.setText(getString(R.string.renminbi_sign) + " " + StringUtil.chargeFormat(amount));
    }

    /**
     * 全选listener
     */
    private android.widget.CompoundButton.OnCheckedChangeListener mSelectAllListener = new android.widget.CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mPaymentAdapter != null) {
                // Unticking clears only the checked charges with isKey 1, and ticking checks every
                // isKey 1 charge in mChargeList. Charges with isKey 0 are never changed here,
                // which is why setSelectAllCheckbox counts them separately.
                if (!isChecked) {
                    for (ChargeBean bean : mPaymentAdapter.getCheckedItem()) {
                        if (bean.getIsKey() == 1)
                            bean.setChecked(false);
                    }
                } else {
                    for (ArrayList<ChargeBean> list : mChargeList) {
                        for (ChargeBean bean : list)
                            if (bean.getIsKey() == 1)
                                bean.setChecked(true);
                    }
                }
                // 刷新界面
                mPaymentAdapter.notifyDataSetChanged();
                // The adapter is redrawn before the totals are recomputed from the new flags.
                setTextViewAmount();
            }
        }
    };

    /**
     * 展开一组时收起其他组
     */
    private ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
        @Override
        public void onGroupExpand(int groupPosition) {
            // Keeps at most one group open; the group count comes from the same list given to the
            // adapter.
            for (int i = 0; i < mPaymentMessageBean.getCostMsgBeanList().size(); i++) {
                if (groupPosition != i) {
                    mPaymentList.collapseGroup(i);
                }
            }
        }
    };
    /**
     * 列表子项listener，当子项状态发生改变后会调用这个listener
     */
    private android.widget.CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Relies on each child checkbox carrying its ChargeBean as the view tag; the flag on
            // that shared bean is what getCheckedItem and the totals read.
            ChargeBean bean = (ChargeBean) buttonView.getTag();
            bean.setChecked(isChecked);
            setTextViewAmount();
        }
    };

    /**
     * 小区下啦listener
     */
    private AdapterView.OnItemSelectedListener mCommunityOnSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            // A new house reloads the coupons and the current mode's data. Heating mode loads
            // nothing. The spinner also reports its initial selection here, and that report
            // triggers the first list load.
            showWaitDialog();
            queryCouponData();
            ((TextView) view).setTextSize(14);
            if (mPaymentMode == Mode.SHOULDPAY) {
                getCommunityPayment();
            } else if (mPaymentMode == Mode.PREPAID) {
                getPrepaidList();
            }
        }

        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * 查询小区应缴费用
     */
    private void getCommunityPayment() {
        // 切换小区的时候 列表置为空 总额置为0  列表置空 列表收缩
        if(mPaymentAdapter != null){
            // The old list is cleared and the totals are recomputed before the request, so a stale
            // amount never shows while the new house loads.
            mPaymentAdapter.clearData();
            mPaymentAdapter.notifyDataSetChanged();
        }
        setTextViewAmount();
        // 查询支付列表
        CommunityBean bean = mHouseList.get(mCommunitySpinner.getSelectedItemPosition());
        // Requests the owed charges for the selected house and community from the "APP" channel.
        RequestCenter.get().create(CommuityPaymentService.class).query(bean.getHouseId(), bean.getCommunityId(), "APP").enqueue(new BaseCallback<PaymentMessageBean>() {
            @Override
            public void success(@NonNull PaymentMessageBean bean, @Nullable String message) {
                hideWaitDialog();
                mPaymentList.setVisibility(View.VISIBLE);
                mPaymentMessageBean = bean;
                mChargeList.clear();
                // When no groups come back, the cleared adapter and the empty mChargeList stay as
                // they are.
                if (mPaymentMessageBean.getCostMsgBeanList() == null || mPaymentMessageBean.getCostMsgBeanList().size() == 0) return;
                for(int i = 0 ; i < mPaymentMessageBean.getCostMsgBeanList().size(); i++){
                    CostMsgBean costMsgBean = mPaymentMessageBean.getCostMsgBeanList().get(i);
                    if(costMsgBean.getChargeBeenList()==null || costMsgBean.getChargeBeenList().size()==0) {
                        // Groups without charges are removed. The index steps back so the element
                        // that slides into slot i is still checked. For example, with [A empty, B
                        // with 2 charges], A is removed and i returns to 0 for B.
                        mPaymentMessageBean.getCostMsgBeanList().remove(costMsgBean);
                        i--;
                    }
                }
                for (CostMsgBean costMsgBean : mPaymentMessageBean.getCostMsgBeanList()) {
                    ArrayList<ChargeBean> list = costMsgBean.getChargeBeenList();
                    for (ChargeBean chargeBean : list) {
                        // Every charge starts checked, so the first total covers the whole bill.
                        chargeBean.setChecked(true);
                    }
                    mChargeList.add(list);
                }
                isCostDict = bean.getIsCostDict();
                // 对适配器内部数据进行赋值，同时对CheckBox状态进行控制
                mPaymentAdapter = new PaymentAdapter(mContext, R.layout.listitem_payment_group,
                        R.layout.listitem_payment_child, PaymentFragment.this);
                mPaymentAdapter.setCostDict(isCostDict);
                mPaymentAdapter.setData(mPaymentMessageBean.getCostMsgBeanList(), mChargeList);
                mPaymentAdapter.setChildCheckChangeListener(mCheckedChangeListener);
                // Recomputes the totals once after the list has laid out with the new adapter,
                // then removes itself. Before API 16 the removal method has a different name.
                mPaymentList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        setTextViewAmount();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            mPaymentList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            mPaymentList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    }
                });
                mPaymentList.setAdapter(mPaymentAdapter);
                mPaymentList.setGroupIndicator(null);
                mPaymentList.setClickable(true);
                mPaymentList.setItemsCanFocus(true);
                mPaymentList.setOnGroupExpandListener(mOnGroupExpandListener);
                // The first group is opened; the expand listener then keeps the others closed.
                if (mPaymentMessageBean.getCostMsgBeanList().size() > 0)
                    mPaymentList.expandGroup(0);
            }

            @Override
            public void fail(int code, @Nullable PaymentMessageBean bean, @Nullable String message) {
                hideWaitDialog();
                RequestCenter.showErrorInfo(message);
                // On failure the list is hidden, while the totals already computed from the
                // cleared adapter stay.
                mPaymentList.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取预交费信息表和月份
     */
    private void getPrepaidList() {
        // The two requests run in parallel, and each closes the wait dialog on its own result, so
        // the dialog can close before the other answer arrives.
        getPrepaidInfo();   // 从网络获取预缴费 相关信息
        getPrepaidMonth();  // 从网络获取预缴费 月信息
    }

    /**
     * 从网络获取预缴费信息
     */
    private void getPrepaidInfo() {
        CommunityBean bean = mHouseList.get(mCommunitySpinner.getSelectedItemPosition());
        RequestCenter.get().create(PrepaidInfoService.class).query(bean.getHouseId()).enqueue(new BaseCallback<ArrayList<PrepaidInfoBean>>() {
            @Override
            public void success(@NonNull ArrayList<PrepaidInfoBean> bean, @Nullable String message) {
                hideWaitDialog();
                // Replaces the standard list, so the spinner positions used in WaitPay and
                // prepaidStartTiem index this new list.
                mPrepaidInfoBeanLList = bean;
                Log.d("qh","PREPAID_INFO"+mPrepaidInfoBeanLList.size());
                String[] mItems = new String[mPrepaidInfoBeanLList.size()];
                for (int i = 0; i < mPrepaidInfoBeanLList.size(); i++) {
                    mItems[i] = mPrepaidInfoBeanLList.get(i).getStandardName();
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.listitem_prepaid_item, mItems);
                mClassSpinner.setAdapter(adapter);
                // The start date is fetched right away for the default first standard. The
                // listener below handles later picks.
                if (mPrepaidInfoBeanLList.size() > 0) {
                    prepaidStartTiem();
                }
                mClassSpinner.setOnItemSelectedListener(mPayStandard);
            }

            @Override
            public void fail(int code, @Nullable ArrayList<PrepaidInfoBean> bean, @Nullable String message) {
                hideWaitDialog();
                RequestCenter.showErrorInfo(message);
            }
        });

    }

    /**
     * 从网络获取预缴费月表
     */
    private void getPrepaidMonth() {
        // Fetches the month-count options with fixed query keys and shows their names in the month
        // spinner.
        RequestCenter.get().create(PrepaidService.class).query("basecode", "monthcount").enqueue(new BaseCallback<ArrayList<PrepaidMonthBean>>() {
            @Override
            public void success(@NonNull ArrayList<PrepaidMonthBean> bean, @Nullable String message) {
                hideWaitDialog();
                mPrepaidMonthBeenList = bean;
                Log.d(logTag, "PREPAID_MONTH" + mPrepaidMonthBeenList.size());
                String[] mItems = new String[mPrepaidMonthBeenList.size()];
                for (int i = 0; i < mPrepaidMonthBeenList.size(); i++) {
                    mItems[i] = mPrepaidMonthBeenList.get(i).getMonthName();
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.listitem_prepaid_item, mItems);
                mMonthSpinner.setAdapter(adapter);
            }

            @Override
            public void fail(int code, @Nullable ArrayList<PrepaidMonthBean> bean, @Nullable String message) {
                hideWaitDialog();
                RequestCenter.showErrorInfo(message);
            }
        });
    }

    /**
     * 查询小区列表
     */
    private void queryHouses() {
        // Loads the user's houses, which every other request in this fragment depends on.
        RequestCenter.get().create(QueryUserHouseSevice.class).query().enqueue(new BaseCallback<List<CommunityBean>>() {
            @Override
            public void success(@NonNull List<CommunityBean> list, @Nullable String message) {
                mHouseList = list;
                String[] mItems = new String[mHouseList.size()];
                int current = 0;
                for (int i = 0; i < mHouseList.size(); i++) {
                    mItems[i] = mHouseList.get(i).getHouseMsg();
                    // Picks the last house whose isDef is "0" as the default; with none, position
                    // 0 stays selected.
                    if (mHouseList.get(i).getIsDef().equals("0")) {
                        current = i;
                    }
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, mItems);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                mCommunitySpinner.setAdapter(adapter);
                // The listener is attached after the adapter so that the spinner's initial
                // selection reaches it and starts the first load.
                mCommunitySpinner.setOnItemSelectedListener(mCommunityOnSelectedListener);
                // Position 0 is already selected after setAdapter, so setSelection is needed only
                // for another default.
                if (current != 0) {
                    mCommunitySpinner.setSelection(current, true);
                }
            }

            @Override
            public void fail(int code, @Nullable List<CommunityBean> list, @Nullable String message) {
                // On failure the spinner stays empty, and nothing else loads until the fragment
                // resumes or reopens.
                RequestCenter.showErrorInfo(message);
            }
        });
    }

    /**
     * 查询优惠券数据
     */
    private void queryCouponData() {
        // Reloads the user's coupons with flag "0". The list feeds the coupon dialog and the count
        // label.
        RequestCenter.get().create(ArgeementSaleService.class).change("0").enqueue(new BaseCallback<VitoListJsonTempBean<MyCouponBean>>() {
            @Override
            public void success(@NonNull VitoListJsonTempBean<MyCouponBean> bean, @Nullable String message) {
                hideWaitDialog();
                // Any earlier coupon choice is dropped, because the list it came from is being
                // replaced.
                ucid = "";
                couponBeanArrayList = bean.getRows();
                // 判断是否有可用券,如果有可用券则显示可用券数量
                if (couponBeanArrayList == null || couponBeanArrayList.isEmpty()) {
                    mTvAgrePlatform.setEnabled(false);
                    mTvAgrePlatform.setText("");
                } else {
                    mTvAgrePlatform.setEnabled(true);
                    // This label uses the server's total, while the mode listeners and
                    // setTextViewAmount use the list size.
                    mTvAgrePlatform.setText(bean.getTotal() + "张可用");
                }
            }

            @Override
            public void fail(int code, @Nullable VitoListJsonTempBean<MyCouponBean> myCouponBeanVitoListJsonTempBean, @Nullable String message) {
                hideWaitDialog();
                RequestCenter.showErrorInfo(message);
            }
        });
    }
    /**
     * After a charge is deleted, the list for the current mode is reloaded. Code -200 counts as
     * success, as in the other requests here.
     */
    private  void DelHouses(String chargeId){
        // Deletes the charge with flag "1". On success the current mode's list is reloaded and the
        // server message is shown.
        RequestCenter.get().create(DelHouseService.class).delete(chargeId, "1").enqueue(new BaseCallback() {
            @Override
            public void success(@NonNull Object o, @Nullable String message) {
                if (mPaymentMode == Mode.SHOULDPAY) {
                    getCommunityPayment();
                } else if (mPaymentMode == Mode.PREPAID) {
                    getPrepaidList();
                }
                RequestCenter.showErrorInfo(message);
            }

            @Override
            public void fail(int code, @Nullable Object o, @Nullable String message) {
                // The data-error code also reloads the list, without showing a message; other
                // failures only show the message.
                if (code == ResponceCode.CallbackCode.CODE_RESPONCE_DATA_ERROR) {
                    if (mPaymentMode == Mode.SHOULDPAY) {
                        getCommunityPayment();
                    } else if (mPaymentMode == Mode.PREPAID) {
                        getPrepaidList();
                    }
                } else {
                    RequestCenter.showErrorInfo(message);
                }
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Coupons reload every time the fragment resumes. The mode list reloads only once houses
        // are known, because the loaders index mHouseList by the spinner position.
        queryCouponData();

        if (mHouseList.size() > 0) {
            if (mPaymentMode == Mode.SHOULDPAY) {
                getCommunityPayment();
            } else if (mPaymentMode == Mode.PREPAID) {
                getPrepaidList();
            }
        }
    }

    // 缴费模式：应缴费、预缴费、供暖
    enum Mode {
        SHOULDPAY,
        PREPAID,
        /**
         * No list loads in this mode, and toNextStep sends no request for it.
         */
        HEATING
    }

    @Override
    public void dele(String chargeId) {
        DelHouses(chargeId);
    }
}
