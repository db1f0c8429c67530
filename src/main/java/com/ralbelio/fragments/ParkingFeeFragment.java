/*
 * Runs a screen for paying parking-space fees in two modes, outstanding charges or a prepaid
 * period, and hands the chosen bill to a web payment page. Loading the user's parking spaces fills
 * the space spinner, and its selection callback loads either the charge groups into the expandable
 * list or the prepaid rule and month spinners. Checkbox changes keep the select-all box and the
 * payable, total and discount rows in step, and a coupon can lower the shown amount. The next-step
 * button runs a chain of server checks and, once they pass, opens a URLFragment with the payment
 * URL built from the checked charge ids or the saved prepaid order.
 */
package com.ralbelio.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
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
import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.bean.VitoListJsonTempBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.net.ResponceCode;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.base.utils.ViewFindUtils;
import com.ralbelio.data.MyCouponBean;
import com.ralbelio.data.Payment.ChargeBean;
import com.ralbelio.data.Payment.CostMsgBean;
import com.ralbelio.data.Payment.ParkingMessageBean;
import com.ralbelio.data.Payment.ParkingSpaceBean;
import com.ralbelio.data.Payment.PrepaidInfoBean;
import com.ralbelio.data.Payment.PrepaidMonthBean;
import com.ralbelio.data.Payment.PrepaidOrderBean;
import com.ralbelio.net.ArgeementSaleService;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.CommonCallback;
import com.ralbelio.net.DelHouseService;
import com.ralbelio.net.PaymentHouserService;
import com.ralbelio.net.PrepaidService;
import com.ralbelio.net.QueryHousePaidService;
import com.ralbelio.net.QueryParkCostService;
import com.ralbelio.net.QueryParkStandardService;
import com.ralbelio.net.QueryPayDeadlineService;
import com.ralbelio.net.QueryUserPakingService;
import com.ralbelio.net.SavePrepaidService;
import com.ralbelio.property.R;
import com.ralbelio.utils.StringUtil;
import com.ralbelio.widget.BenefitSelectDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 车位缴费
 */
public class ParkingFeeFragment extends BaseFragment implements PaymentAdapter.CallbackBel {

    // UI控件
    private ExpandableListView mPaymentList;
    /**
     * Shown after a charge list with at least one group loads, and hidden when that load fails.
     */
    private LinearLayout mLLSelectAll;
    private Button mBtnNextStep;
    private Spinner mSpParking;
    private Spinner mSpMonth;
    private Spinner mSpInfo;
    private LinearLayout mPrepaidView;
    private TextView mTvTotal;
    private TextView mTvAmount;
    private TextView mTvYouhui;
    private TextView mStartTime;
    private TextView mTvCommunityName;
    private TextView mTvShouldPay;
    private TextView mTvAgrePlatform;
    private TextView mTvPrepaid;
    private RelativeLayout mRlShouldPay;
    private RelativeLayout mRlPrepaid;
    private ImageView mBadgeShouldPay;
    private ImageView mBadgePrepaid;
    private RelativeLayout mRlPaymentAmount;
    private CheckBox mCheckBoxSelectAll;

    // data
    private String[] textArray;
    /**
     * Parking spaces in the same order as the space spinner's entries, so a spinner position
     * indexes this list directly; empty until queryParkingSpaces succeeds.
     */
    private ArrayList<ParkingSpaceBean> mParkingList = new ArrayList<ParkingSpaceBean>();
    private ParkingMessageBean mParkingMessageBean;
    private List<MyCouponBean> couponBeanArrayList = new ArrayList<>();
    /**
     * Rebuilt on every successful getParkingPayment; null until the first one, and several paths
     * check for null before using it.
     */
    private PaymentAdapter mPaymentAdapter = null;
    /**
     * Payable amount from the last setTextViewAmount run; the coupon dialog tests it against a
     * coupon's threshold and subtracts the coupon value from it.
     */
    private double Allamount = 0.0;
    /**
     * Amount after the chosen coupon, used only for the display in the coupon callback.
     */
    private double SlaeAmount = 0.0;
    /**
     * Order returned by SavePrepaidService; its charge id is what the prepaid payment URL carries.
     */
    private PrepaidOrderBean mTempPrepaidOrderBean;
    private ArrayList<PrepaidMonthBean> mPrepaidMonthBeenList = new ArrayList<PrepaidMonthBean>();
    private ArrayList<PrepaidInfoBean> mPrepaidInfoBeanLList = new ArrayList<PrepaidInfoBean>();
    /**
     * Sent as the paytype parameter of both payment URLs.
     */
    private String mPaytype = "SMK";
    /**
     * Id of the chosen coupon, or an empty string when none is chosen; it goes into the
     * outstanding-charge payment URL.
     */
    private String ucid = "";

    /**
     * Decides what the next-step button, the space spinner, onResume and a charge deletion do.
     */
    private Mode mPaymentMode = Mode.SHOULDPAY;

    /**
     * SHOULDPAY shows the outstanding charge list, PREPAID shows the prepaid rule, month and start
     * date table.
     */
    enum Mode {
        SHOULDPAY, PREPAID
    }

    private View.OnClickListener mNextStepClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every path that opens the payment page starts here.
            toNextStep();
        }
    };

    /**
     * Outstanding mode checks the checked charges with the server and goes on to Next; prepaid
     * mode checks the selected space and goes on to WaitPay.
     */
    private void toNextStep() {
        switch (mPaymentMode) {
            case SHOULDPAY:
                if (mPaymentAdapter == null) {
                    ToastShow.toastShow(R.string.payment_empty, Toast.LENGTH_SHORT);
                    hideWaitDialog();
                    return;
                }
                for (ChargeBean c : mPaymentAdapter.getCheckedItem()) {
                    c.getStartTime();
                }
                // The ids are joined with a trailing comma. Checked charges 12 and 15 give
                // "12,15,". payCheckedCharges builds its own list without the trailing comma.
                String chargesesIds1 = "";
                // Only checked items are sent; with nothing checked the string stays empty and the
                // request is still made.
                for (ChargeBean temp : mPaymentAdapter.getCheckedItem()) {
                    chargesesIds1 += temp.getChargeid() + ",";
                }
                // Copied to a final local so the callback below can read it.
                final String chargesesIds = chargesesIds1;
                // Only a success goes on; a failure just shows the server message and the payment
                // page is not reached.
                RequestCenter.get().create(QueryHousePaidService.class).queryPark(chargesesIds1).enqueue(new BaseCallback() {
                    @Override
                    public void success(@NonNull Object data, @Nullable String msg) {
                        hideWaitDialog();
                        Next(chargesesIds);
                    }

                    @Override
                    public void fail(int status, @Nullable Object data, @Nullable String msg) {
                        hideWaitDialog();
                        ToastShow.toastShort(msg);
                    }
                });
                break;
            case PREPAID:
                // All three lists feed WaitPay through the spinner positions, so an empty one
                // would make the lookups there fail.
                if (mPrepaidMonthBeenList.size() == 0 || mPrepaidInfoBeanLList.size() == 0 || mParkingList.size() == 0) {
                    ToastShow.toastShow(R.string.payment_empty, Toast.LENGTH_SHORT);
                    hideWaitDialog();
                    return;
                }
                showWaitDialog();
                // The spinner position indexes mParkingList because both are filled from the same
                // list in queryParkingSpaces.
                final ParkingSpaceBean h = mParkingList.get(mSpParking.getSelectedItemPosition());
                // Any result goes on to WaitPay except a failure with a status other than the
                // data-error code.
                RequestCenter.get().create(PaymentHouserService.class).query("0", h.getParkingId()).enqueue(new BaseCallback() {
                    @Override
                    public void success(@NonNull Object data, @Nullable String msg) {
                        hideWaitDialog();
                        WaitPay();
                    }

                    @Override
                    public void fail(int status, @Nullable Object data, @Nullable String msg) {
                        hideWaitDialog();
                        // This failure status still creates the prepaid order.
                        if (status == ResponceCode.CallbackCode.CODE_RESPONCE_DATA_ERROR) {
                            WaitPay();
                        } else {
                            RequestCenter.showErrorInfo(msg);
                            // Other failures send the user back to the outstanding view, with the
                            // same view changes as the outstanding tab handler.
                            mPaymentMode = Mode.SHOULDPAY;
                            mPaymentList.setVisibility(View.VISIBLE);
                            mPrepaidView.setVisibility(View.GONE);
                            mBadgeShouldPay.setVisibility(View.VISIBLE);
                            mBadgePrepaid.setVisibility(View.GONE);
                            mRlPaymentAmount.setVisibility(View.VISIBLE);
                            ViewFindUtils.find(contentView, R.id.rl_payment_total).setVisibility(View.VISIBLE);
                            ViewFindUtils.find(contentView, R.id.rl_payment_youhui).setVisibility(View.VISIBLE);
                            Log.d("qh", "mParkingList.size() : " + mParkingList.size());
                            // The guard keeps getParkingPayment from reading the selected space
                            // when no space has loaded.
                            if (mParkingList.size() > 0)
                                getParkingPayment();
                        }
                    }
                });
                break;
        }
    }

    /**
     * Second server check on the same ids before the payment page opens.
     */
    private void Next(String chargesesIds) {
        ParkingSpaceBean h = mParkingList.get(mSpParking.getSelectedItemPosition());
        showWaitDialog();
        // The ids keep the trailing comma built in toNextStep.
        RequestCenter.get().create(QueryHousePaidService.class).query(chargesesIds).enqueue(new BaseCallback() {
            @Override
            public void success(@NonNull Object data, @Nullable String msg) {
                hideWaitDialog();
                payCheckedCharges();
            }

            @Override
            public void fail(int status, @Nullable Object data, @Nullable String msg) {
                hideWaitDialog();
                // As in toNextStep, -200 is treated like success. Other failures show the server
                // message in a dialog whose confirm button still goes on to payCheckedCharges.
                if (status == ResponceCode.CallbackCode.CODE_RESPONCE_DATA_ERROR) {
                    payCheckedCharges();
                } else {
                    IsPayHouseFee(msg);
                }
            }
        });
    }

    /**
     * Creates a prepaid order from the three spinner choices and opens the payment page for it.
     */
    private void WaitPay() {
        showWaitDialog();
        // Arguments are "0", the rule's standardId, the month's monthId and the space's parkingId,
        // each found by its spinner's selected position.
        RequestCenter.get().create(SavePrepaidService.class).query("0", mPrepaidInfoBeanLList.get(mSpInfo.getSelectedItemPosition()).getStandardId(), mPrepaidMonthBeenList.get(mSpMonth.getSelectedItemPosition()).getMonthId(), mParkingList.get(mSpParking.getSelectedItemPosition()).getParkingId()).enqueue(new BaseCallback<PrepaidOrderBean>() {
            @Override
            public void success(@NonNull PrepaidOrderBean data, @Nullable String msg) {
                hideWaitDialog();
                // Kept so the order stays on hand after the payment page opens.
                mTempPrepaidOrderBean = data;
                String chargeIds = data.getChargeid();
                // Unlike payCheckedCharges, no ucid parameter is added, so a chosen coupon is not
                // sent for a prepaid order.
                String wholeurl = "https://payment.example/pro/cost/proPayMent/payOrderSWpay.htm?chargesesIds=" + chargeIds + "&paytype=" + mPaytype + "&type=APP";
                URLFragment uf = new URLFragment();
                Bundle b = new Bundle();
                b.putString("WholeUrl", wholeurl);
                b.putString("returnType", "payment");
                uf.setArguments(b);
                // URLFragment gets the full URL under "WholeUrl" and "payment" under "returnType";
                // the boolean is passed as true, as at every call in this class.
                replaceChildContainer(uf, true);
            }

            @Override
            public void fail(int status, @Nullable PrepaidOrderBean data, @Nullable String msg) {
                hideWaitDialog();
                RequestCenter.showErrorInfo(msg);
            }
        });
    }

    /**
     * Switches to the outstanding charge view and reloads the charges for the selected space.
     */
    private View.OnClickListener mShouldPayOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPaymentMode = Mode.SHOULDPAY;
            mPaymentList.setVisibility(View.VISIBLE);
            mPrepaidView.setVisibility(View.GONE);
            mBadgeShouldPay.setVisibility(View.VISIBLE);
            mBadgePrepaid.setVisibility(View.GONE);
            mRlPaymentAmount.setVisibility(View.VISIBLE);
            ViewFindUtils.find(contentView, R.id.rl_payment_total).setVisibility(View.VISIBLE);
            ViewFindUtils.find(contentView, R.id.rl_payment_youhui).setVisibility(View.VISIBLE);
            Log.d("qh", "mParkingList.size() : " + mParkingList.size());
            // The guard keeps getParkingPayment from reading the selected space when no space has
            // loaded.
            if (mParkingList.size() > 0)
                getParkingPayment();
        }
    };

    /**
     * Switches to the prepaid table and hides the amount, total and discount rows, which only
     * apply to outstanding charges.
     */
    private View.OnClickListener mPrepaidOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPaymentMode = Mode.PREPAID;
            mPrepaidView.setVisibility(View.VISIBLE);
            mPaymentList.setVisibility(View.GONE);
            mBadgeShouldPay.setVisibility(View.GONE);
            mBadgePrepaid.setVisibility(View.VISIBLE);
            mRlPaymentAmount.setVisibility(View.GONE);
            ViewFindUtils.find(contentView, R.id.rl_payment_total).setVisibility(View.GONE);
            ViewFindUtils.find(contentView, R.id.rl_payment_youhui).setVisibility(View.GONE);
            // Reloads the rule and month choices when a parking space is on hand.
            if (mParkingList.size() > 0)
                getPrepaidList();
        }
    };

    /**
     * Value the server sends with the charge list; 1 prices each charge by its money, any other
     * value by its discmoney and shows the total and discount rows.
     */
    private int isCostDict = 1;
    /**
     * One inner list per charge group, in the same order as the groups from the cost message list,
     * and given to the adapter as its children.
     */
    private ArrayList<ArrayList<ChargeBean>> mChargeList = new ArrayList<ArrayList<ChargeBean>>();

    /**
     * Select-all changes only items whose isKey is 1; items with isKey 0 keep their checked state
     * either way.
     */
    private CompoundButton.OnCheckedChangeListener mSelectAllListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unticking goes through the adapter's checked items, so only those are changed.
            if (!isChecked) {
                for (ChargeBean uncheck : mPaymentAdapter.getCheckedItem()) {
                    if (uncheck.getIsKey() == 1) {
                        uncheck.setChecked(false);
                    }
                }
            } else {
                // Ticking goes through every group, so items the adapter has not reported as
                // checked are ticked too.
                for (ArrayList<ChargeBean> a : mChargeList) {
                    for (ChargeBean checkAll : a) {
                        if (checkAll.getIsKey() == 1) {
                            checkAll.setChecked(true);
                        }
                    }
                }
            }
            // The list redraws from the beans' new checked state, and the totals are then worked
            // out again from the adapter's checked items.
            mPaymentAdapter.notifyDataSetChanged();
            setTextViewAmount();
        }
    };

    /**
     * Expanding a group collapses every other one, so at most one group is open at a time.
     */
    private ExpandableListView.OnGroupExpandListener mOnGroupExpandListener = new ExpandableListView.OnGroupExpandListener() {
        @Override
        public void onGroupExpand(int groupPosition) {
            // Group count comes from the last loaded cost message list, which matches the
            // adapter's groups.
            for (int i = 0; i < mParkingMessageBean.getCostMsgBeanList().size(); i++) {
                if (groupPosition != i) {
                    mPaymentList.collapseGroup(i);
                }
            }
        }
    };

    /**
     * Given to the adapter for its child checkboxes; the bean for each row is read from the
     * checkbox tag.
     */
    private CompoundButton.OnCheckedChangeListener mCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The checkbox's tag must hold the ChargeBean it shows.
            ChargeBean chargeBean = (ChargeBean) buttonView.getTag();
            chargeBean.setChecked(isChecked);
            setTextViewAmount();
        }
    };

    /**
     * Selecting a space reloads the data for the current mode; this callback is also what loads
     * the first data after the spinner gets its items.
     */
    private AdapterView.OnItemSelectedListener mCommunityOnSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Each mode reloads only its own view's data.
            if (mPaymentMode == Mode.SHOULDPAY) {
                getParkingPayment();
            } else if (mPaymentMode == Mode.PREPAID) {
                getPrepaidList();
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Ticks select-all when every charge is checked and unticks it when only as many items are
     * checked as there are isKey 0 items; any count in between leaves it as it is.
     */
    private void setSelectAllCheckbox() {
        int n = 0;
        int nonKeyCount = 0;
        // Counts are taken over mChargeList, so they match the adapter's data only after a load
        // has succeeded.
        for (ArrayList<ChargeBean> a : mChargeList) {
            n += a.size();
            for (ChargeBean temp : a) {
                if (temp.getIsKey() == 0) nonKeyCount += 1;
            }
        }
        // With no adapter yet the counts are worked out but nothing changes.
        if (mPaymentAdapter == null) return;
        if (mPaymentAdapter.getCheckedItem() == null) return;
        // With 5 charges, 2 of them isKey 0: 5 checked ticks the box, 2 checked unticks it, 3
        // checked leaves it. setChecked calls mSelectAllListener only when the state changes, so
        // the call back into setTextViewAmount meets an unchanged box and stops.
        if (mPaymentAdapter.getCheckedItem().size() == n) {
            mCheckBoxSelectAll.setChecked(true);
        } else if (mPaymentAdapter.getCheckedItem().size() == nonKeyCount) {
            mCheckBoxSelectAll.setChecked(false);
        }
    }

    /**
     * Turns null or empty into "0" so Double.valueOf below gets a number to parse.
     */
    private String CheckNull(String str) {
        return TextUtils.isEmpty(str) ? "0" : str;
    }

    /**
     * Works out the payable amount and the pre-discount total over the checked charges and updates
     * the amount rows.
     */
    private void setTextViewAmount() {
        // Runs first so the select-all box follows the checked items on every recount.
        setSelectAllCheckbox();

        // amount uses money or discmoney depending on isCostDict; pretotal always uses money, and
        // the gap between the two is the discount shown.
        double amount = 0.0;
        double pretotal = 0.0;
        if (mPaymentAdapter != null) {
            for (ChargeBean data : mPaymentAdapter.getCheckedItem()) {
                // A charge with null money adds nothing, even when it has late fees.
                if (data.getMoney() != null && data.getLateFees() != null) {
                    amount += Double.valueOf(CheckNull(isCostDict == 1 ? data.getMoney() : data.getDiscmoney()))
                            + Double.valueOf(CheckNull(data.getLateFees()));
                    pretotal += Double.valueOf(CheckNull(data.getMoney()))
                            + Double.valueOf(CheckNull(data.getLateFees()));
                } else if (data.getMoney() != null) {
                    // Without late fees only the base price counts; for example money "100" and
                    // discmoney "90" add 90 to amount when isCostDict is 0, and 100 to pretotal.
                    amount += Double.valueOf(CheckNull(isCostDict == 1 ? data.getMoney() : data.getDiscmoney()));
                    pretotal += Double.valueOf(CheckNull(data.getMoney()));
                }
            }
        }
        // A coupon was checked against the old amount, so any change in the amount drops the
        // chosen coupon and brings back the label with the coupon count.
        if (amount != Allamount && ucid != null && !ucid.isEmpty()) {
            ucid = "";
            mTvAgrePlatform.setText(couponBeanArrayList.size() + "张可用");
        }
        // Stored for the coupon threshold check in queryAgreement.
        Allamount = amount;
        // With money "100", discmoney "90" and late fees "5" on one charge: isCostDict 1 shows
        // only 105; otherwise total 105, discount -10 and amount 95.
        if (isCostDict == 1) {
            ViewFindUtils.find(contentView, R.id.rl_payment_total).setVisibility(View.GONE);//总计
            ViewFindUtils.find(contentView, R.id.rl_payment_youhui).setVisibility(View.GONE);//优惠
            ViewFindUtils.find(contentView, R.id.rl_payment_amount).setVisibility(View.VISIBLE);
        } else {
            ViewFindUtils.find(contentView, R.id.rl_payment_total).setVisibility(View.VISIBLE);
            ViewFindUtils.find(contentView, R.id.rl_payment_youhui).setVisibility(View.VISIBLE);
            ViewFindUtils.find(contentView, R.id.rl_payment_amount).setVisibility(View.VISIBLE);
            mTvTotal.setText(getString(R.string.renminbi_sign) + " " + StringUtil.chargeFormat(pretotal));
            mTvYouhui.setText(getString(R.string.renminbi_sign) + " -" + StringUtil.chargeFormat((pretotal - amount)));
        }
        // Overwrites any coupon-adjusted amount shown earlier.
        mTvAmount.setText(getString(R.string.renminbi_sign) + " " + StringUtil.chargeFormat(amount));

    }

    /**
     * Loads the charge groups for the selected space and builds a new adapter for them.
     */
    private void getParkingPayment() {
        // Clearing first blanks the list and, through setTextViewAmount, the amounts while the
        // request runs.
        if (mPaymentAdapter != null) {
            mPaymentAdapter.clearData();
            mPaymentAdapter.notifyDataSetChanged();
        }
        setTextViewAmount();
        // The caller must make sure mParkingList is not empty, since the spinner position is used
        // as an index.
        ParkingSpaceBean h = mParkingList.get(mSpParking.getSelectedItemPosition());
        showWaitDialog();
        // Query arguments are the space's parkingId, its communityId and "APP".
        RequestCenter.get().create(QueryParkCostService.class).query(h.getParkingId(), h.getCommunityId(), "APP").enqueue(new BaseCallback<ParkingMessageBean>() {
            @Override
            public void success(@NonNull ParkingMessageBean data, @Nullable String msg) {
                hideWaitDialog();
                mPaymentList.setVisibility(View.VISIBLE);
                // Cleared before refilling so groups from an earlier space are not kept.
                mChargeList.clear();
                mParkingMessageBean = data;
                for (CostMsgBean ba : mParkingMessageBean.getCostMsgBeanList()) {
                    mChargeList.add(ba.getChargeBeenList());
                }
                // Set before the adapter is made so both the adapter and setTextViewAmount price
                // charges the same way.
                isCostDict = data.getIsCostDict();
                // This fragment is passed as the CallbackBel, so a delete from the list reaches
                // dele.
                mPaymentAdapter = new PaymentAdapter(mContext, R.layout.listitem_payment_group,
                        R.layout.listitem_payment_child, ParkingFeeFragment.this);
                mPaymentAdapter.setCostDict(isCostDict);
                mPaymentAdapter.setData(mParkingMessageBean.getCostMsgBeanList(), mChargeList);
                mPaymentAdapter.setChildCheckChangeListener(mCheckedChangeListener);
                mPaymentList.setAdapter(mPaymentAdapter);
                // Recounts once after the list is laid out with the new adapter, so the totals
                // match the adapter's checked items, then removes itself so it does not run on
                // later layouts.
                mPaymentList.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @SuppressWarnings("deprecation")
                            @Override
                            public void onGlobalLayout() {
                                setTextViewAmount();
                                // The removal method was renamed in API 16; older versions only
                                // have the deprecated name.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                    mPaymentList.getViewTreeObserver()
                                            .removeOnGlobalLayoutListener(this);
                                } else {
                                    mPaymentList.getViewTreeObserver()
                                            .removeGlobalOnLayoutListener(this);
                                }
                            }
                        });
                mPaymentList.setGroupIndicator(null);
                mPaymentList.setClickable(true);
                mPaymentList.setOnGroupExpandListener(mOnGroupExpandListener);
                // The first group is opened and select-all shown only when there is at least one
                // group.
                if (mParkingMessageBean.getCostMsgBeanList().size() > 0) {
                    mPaymentList.expandGroup(0);
                    mLLSelectAll.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(int status, @Nullable ParkingMessageBean data, @Nullable String msg) {
                hideWaitDialog();
                // On failure the list and select-all row are hidden and the server message shown.
                mLLSelectAll.setVisibility(View.GONE);
                mPaymentList.setVisibility(View.GONE);
                RequestCenter.showErrorInfo(msg);
            }
        });
    }

    /**
     * Starts both requests at once; each shows and hides the wait dialog on its own, and the order
     * they finish in is not fixed.
     */
    private void getPrepaidList() {
        getPrepaidInfo();
        getPrepaidMonth();
    }

    /**
     * Loads the prepaid rules for the selected space into the rule spinner.
     */
    private void getPrepaidInfo() {
        showWaitDialog();
        // Uses the selected space's parkingId, so mParkingList must hold the selected position.
        RequestCenter.get().create(QueryParkStandardService.class).query(mParkingList.get(mSpParking.getSelectedItemPosition()).getParkingId()).enqueue(new BaseCallback<ArrayList<PrepaidInfoBean>>() {
            @Override
            public void success(@NonNull ArrayList<PrepaidInfoBean> data, @Nullable String msg) {
                hideWaitDialog();
                // The list is replaced, not merged, so positions in mSpInfo match indexes here.
                mPrepaidInfoBeanLList = data;
                Log.d("qh", "PARKING_PREPAID_INFO" + mPrepaidInfoBeanLList.size());
                String[] mPrepaidInfoBeanArray = new String[mPrepaidInfoBeanLList.size()];
                for (int i = 0; i < mPrepaidInfoBeanLList.size(); i++) {
                    mPrepaidInfoBeanArray[i] = mPrepaidInfoBeanLList.get(i).getStandardName();
                }
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.listitem_prepaid_item, mPrepaidInfoBeanArray);
                mSpInfo.setAdapter(adapter);
                // Loads the start date for the rule now selected in the new adapter.
                prepaidStartTiem();
                // The listener is set after the adapter, so any rule picked later reloads the
                // start date as well.
                mSpInfo.setOnItemSelectedListener(mPayStandard);
            }

            @Override
            public void fail(int status, @Nullable ArrayList<PrepaidInfoBean> data, @Nullable String msg) {
                hideWaitDialog();
                RequestCenter.showErrorInfo(msg);
            }
        });
    }

    /**
     * Loads the month count choices; the request does not depend on the selected space.
     */
    private void getPrepaidMonth() {
        showWaitDialog();
        // Arguments are "basecode" and "monthcount".
        RequestCenter.get().create(PrepaidService.class).query("basecode", "monthcount").enqueue(new BaseCallback<ArrayList<PrepaidMonthBean>>() {
            @Override
            public void success(@NonNull ArrayList<PrepaidMonthBean> data, @Nullable String msg) {
                hideWaitDialog();
                mPrepaidMonthBeenList = data;
                String[] mPrepaidMonthBeenArray = new String[mPrepaidMonthBeenList.size()];
                for (int i = 0; i < mPrepaidMonthBeenList.size(); i++) {
                    mPrepaidMonthBeenArray[i] = mPrepaidMonthBeenList.get(i).getMonthName();
                }
                // INIT ADAPTER
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.listitem_prepaid_item, mPrepaidMonthBeenArray);
                mSpMonth.setAdapter(adapter);
            }

            @Override
            public void fail(int status, @Nullable ArrayList<PrepaidMonthBean> data, @Nullable String msg) {
                hideWaitDialog();
                RequestCenter.showErrorInfo(msg);
            }
        });
    }

    /**
     * Loads the user's parking spaces, the first step after the content is set up.
     */
    private void queryParkingSpaces() {
        showWaitDialog();
        // On failure the lists stay empty and mode switches load nothing.
        RequestCenter.get().create(QueryUserPakingService.class).query().enqueue(new BaseCallback<ArrayList<ParkingSpaceBean>>() {
            @Override
            public void success(@NonNull ArrayList<ParkingSpaceBean> data, @Nullable String msg) {
                hideWaitDialog();
                // The list is replaced, so spinner positions match the new list.
                mParkingList = data;
                // The names are also passed to the payment history screen from initHeader.
                textArray = new String[mParkingList.size()];

                for (int i = 0; i < mParkingList.size(); i++) {
                    textArray[i] = mParkingList.get(i).getParkingMsg();
                }
                // Uses the platform's plain spinner layouts, unlike the prepaid spinners.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, textArray);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                mSpParking.setAdapter(adapter);
                // The listener is set after the adapter; its selection callback then loads the
                // data for the current mode.
                mSpParking.setOnItemSelectedListener(mCommunityOnSelectedListener);
            }

            @Override
            public void fail(int status, @Nullable ArrayList<ParkingSpaceBean> data, @Nullable String msg) {
                hideWaitDialog();
                RequestCenter.showErrorInfo(msg);
            }
        });
    }

    /**
     * Loads the user's coupons and, when there are any, makes the coupon label open a picker
     * dialog.
     */
    private void queryAgreement() {
        showWaitDialog();
        // Called with "0"; the result rows are the coupons and total is their count.
        RequestCenter.get().create(ArgeementSaleService.class).change("0").enqueue(new BaseCallback<VitoListJsonTempBean<MyCouponBean>>() {
            @Override
            public void success(@NonNull VitoListJsonTempBean<MyCouponBean> data, @Nullable String msg) {
                hideWaitDialog();
                // Any earlier coupon choice is dropped when the list is reloaded.
                ucid = "";
                couponBeanArrayList = data.getRows();
                //如果没有优惠券返回空
                if (couponBeanArrayList == null) return;
                // With an empty list the label and its click handler are left unchanged.
                if (couponBeanArrayList.size() > 0) {
                    mTvAgrePlatform.setText(data.getTotal() + "张可用");
                    // The handler reads couponBeanArrayList when clicked, so it always offers the
                    // latest loaded list.
                    mTvAgrePlatform.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BenefitSelectDialog benefitSelectDialog;
                            // The dialog reports the chosen coupon's id through ReturnData and the
                            // coupon itself through ReturnMoney.
                            benefitSelectDialog = new BenefitSelectDialog(getActivity(), couponBeanArrayList, new BenefitSelectDialog.BenefitSelectDialogListener() {
                                @Override
                                public void ReturnData(String cuid) {
                                    // Stored as it comes and only cleared again by a failed
                                    // threshold check, a changed amount or a reload.
                                    ucid = cuid;
                                }

                                @Override
                                public void ReturnMoney(MyCouponBean data) {

                                    // With Allamount 120, cfullprice "100" and benprice "10" the
                                    // coupon applies and 110 is shown; with Allamount 80 it is
                                    // rejected.
                                    if (Allamount >= Double.parseDouble(data.getCfullprice())) {
                                        mTvAgrePlatform.setText(data.getCname());
                                        // Only the display changes; the payment URL carries ucid,
                                        // not this amount.
                                        SlaeAmount = Allamount - Float.parseFloat(data.getBenprice());
                                        mTvAmount.setText(getString(R.string.renminbi_sign) + " " + StringUtil.chargeFormat(SlaeAmount));
                                        mTvAgrePlatform.setText(data.getCouponname());
                                    } else {
                                        // A coupon below its threshold is not kept, so no ucid
                                        // goes into the payment URL.
                                        ucid = "";
                                        ToastShow.toastShow("不符合使用条件", Toast.LENGTH_SHORT);
                                    }
                                }
                            }, getString(R.string.platform_coupon_agreement));
                            // Must be called before show(), as Android requires for window
                            // features.
                            benefitSelectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            benefitSelectDialog.show();
                        }
                    });
                }
            }

            @Override
            public void fail(int status, @Nullable VitoListJsonTempBean<MyCouponBean> data, @Nullable String msg) {
                hideWaitDialog();
                RequestCenter.showErrorInfo(msg);
            }
        });
    }

    /**
     * Reloads the prepaid start date whenever another rule is chosen.
     */
    private AdapterView.OnItemSelectedListener mPayStandard = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view,
                                   int position, long id) {
            prepaidStartTiem();
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    /**
     * Fetches the date a prepaid period would start from for the chosen rule and space.
     */
    private void prepaidStartTiem() {
        ParkingSpaceBean h = mParkingList.get(mSpParking.getSelectedItemPosition());
        showWaitDialog();
        // Arguments are the rule's standardId, the space's parkingId and "0"; the rule spinner
        // must have a valid selection.
        RequestCenter.get().create(QueryPayDeadlineService.class).query(mPrepaidInfoBeanLList.get(mSpInfo.getSelectedItemPosition()).getStandardId(), h.getParkingId(), "0").enqueue(new BaseCallback<String>() {
            @Override
            public void success(@NonNull String data, @Nullable String msg) {
                hideWaitDialog();
                // The server string is shown as it comes.
                mStartTime.setText(data);
            }

            @Override
            public void fail(int status, @Nullable String data, @Nullable String msg) {
                hideWaitDialog();
                RequestCenter.showErrorInfo(msg);
            }
        });
    }

    /**
     * Shows the server message from a failed check and lets the user go on to payment anyway or
     * stop.
     */
    private void IsPayHouseFee(String msg) {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_house, null);
        // A plain AlertDialog whose window content is replaced below.
        final Dialog dialog = new AlertDialog.Builder(getActivity()).create();
        // Shown first because an AlertDialog installs its own content when shown, which would
        // replace a view set before.
        dialog.show();
        dialog.getWindow().setContentView(dialogView);
        ((TextView) ViewFindUtils.find(dialogView, R.id.tv_title)).setText(msg);
        // Confirm goes on to the payment page even though the server check failed.
        ViewFindUtils.find(dialogView, R.id.dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payCheckedCharges();
                dialog.dismiss();
            }
        });
        // Cancel only closes the dialog; the checked charges stay as they are.
        ViewFindUtils.find(dialogView, R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the payment URL from the checked charges and opens it in a URLFragment.
     */
    private void payCheckedCharges() {
        String chargesesIds = "";
        if (mPaymentAdapter == null) {
            ToastShow.toastShow(R.string.payment_empty, Toast.LENGTH_SHORT);
            hideWaitDialog();
            return;
        }
        // Each id gets a leading comma: 12 and 15 give ",12,15", which the next step trims to
        // "12,15".
        for (ChargeBean cc : mPaymentAdapter.getCheckedItem()) {
            chargesesIds += "," + cc.getChargeid();
        }
        // Only a non-empty string is trimmed; with nothing checked it stays empty.
        if (chargesesIds.length() > 1) {
            chargesesIds = chargesesIds.substring(1);
        }
        if (chargesesIds == "") {
            ToastShow.toastShow(R.string.payment_empty, Toast.LENGTH_SHORT);
            hideWaitDialog();
            return;
        }
        // ucid is added even when empty, in which case the parameter has no value.
        String wholeurl = "https://payment.example/pro/cost/proPayMent/payOrderSWpay.htm?chargesesIds=" + chargesesIds + "&paytype=" + mPaytype + "&ucid=" + ucid + "&type=APP";
        URLFragment uf = new URLFragment();
        Bundle b = new Bundle();
        b.putString("WholeUrl", wholeurl);
        b.putString("returnType", "payment");
        uf.setArguments(b);
        replaceChildContainer(uf, true);
    }

    /**
     * Coming back to this screen in prepaid mode reloads the rule and month choices.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The size check keeps the spinner position from being used with no spaces loaded.
        if (mPaymentMode == Mode.PREPAID && mParkingList.size() > 0) {
            getPrepaidList();
        }
    }

    /**
     * The inflated view is used by BaseFragment as the contentView searched in findViews and the
     * handlers.
     */
    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_parking_payment, null);
    }

    /**
     * Every handler in this class reads the views found here, so they must be set before any
     * handler runs.
     */
    @Override
    public void findViews() {
        mPaymentList = (ExpandableListView) contentView.findViewById(R.id.list_payment);
        mTvShouldPay = (TextView) contentView.findViewById(R.id.tv_should_pay);
        mTvAgrePlatform = (TextView) contentView.findViewById(R.id.tv_agre_platform);
        mTvPrepaid = (TextView) contentView.findViewById(R.id.tv_prepaid);
        mRlShouldPay = (RelativeLayout) contentView.findViewById(R.id.rl_should_pay);
        mRlPrepaid = (RelativeLayout) contentView.findViewById(R.id.rl_prepaid);
        mTvCommunityName = (TextView) contentView.findViewById(R.id.tv_community_name);
        mTvAmount = (TextView) contentView.findViewById(R.id.tv_payment_amount);
        mTvYouhui = (TextView) contentView.findViewById(R.id.tv_payment_youhui);
        mTvTotal = (TextView) contentView.findViewById(R.id.tv_payment_total);
        mBtnNextStep = (Button) contentView.findViewById(R.id.btn_next_step);
        mSpParking = (Spinner) contentView.findViewById(R.id.sp_community_name);
        mPrepaidView = (LinearLayout) contentView.findViewById(R.id.ll_prepaid_table);
        mSpMonth = (Spinner) contentView.findViewById(R.id.sp_month);
        mSpInfo = (Spinner) contentView.findViewById(R.id.sp_info);
        mBadgeShouldPay = (ImageView) contentView.findViewById(R.id.iv_should_pay_badge);
        mBadgePrepaid = (ImageView) contentView.findViewById(R.id.iv_prepaid_badge);
        mLLSelectAll = (LinearLayout) contentView.findViewById(R.id.ll_select_all);
        mRlPaymentAmount = (RelativeLayout) contentView.findViewById(R.id.rl_payment_amount);
        mStartTime = (TextView) contentView.findViewById(R.id.tv_start_date);
        mCheckBoxSelectAll = (CheckBox) contentView.findViewById(R.id.checkbox_select_all);
    }

    //设置标题
    @Override
    public void initHeader() {
        // The right button opens the payment history for parking.
        header.setTitle(getString(R.string.parking_payment_title));
        header.showRightBtn(R.string.payment_record, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "isPark" is "0", matching the "0" passed to the parking requests in this class.
                Bundle b = new Bundle();
                b.putString("isPark", "0");
                // textArray stays null until queryParkingSpaces succeeds.
                b.putStringArray("array", textArray);
                Fragment f = new PaymentHistoryFragment();
                f.setArguments(b);
                replaceChildContainer(f, true);
            }
        });
    }

    /**
     * Resets the prepaid rule spinner, then starts the space and coupon loads, which run at the
     * same time.
     */
    @Override
    public void initContent() {
        // A fresh empty list so prepaid checks fail until rules are loaded.
        mPrepaidInfoBeanLList = new ArrayList<PrepaidInfoBean>();
        List emptyItems = new ArrayList();
        // An empty adapter so the rule spinner shows nothing until getPrepaidInfo fills it.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.listitem_prepaid_item, emptyItems);
        mSpInfo.setAdapter(adapter);
        // Once the spaces load, the spinner's selection callback loads the charges or prepaid
        // data.
        queryParkingSpaces();
        queryAgreement();
    }

    /**
     * Connects the next-step button, the two mode tabs and select-all.
     */
    @Override
    public void setListener() {
        mBtnNextStep.setOnClickListener(mNextStepClickListener);
        mRlShouldPay.setOnClickListener(mShouldPayOnClickListener);
        mRlPrepaid.setOnClickListener(mPrepaidOnClickListener);
        mCheckBoxSelectAll.setOnCheckedChangeListener(mSelectAllListener);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Called by PaymentAdapter through CallbackBel when a charge is deleted from the list.
     */
    @Override
    public void dele(String chargeId) {
        DelHouses(chargeId);
    }

    /**
     * Deletes the charge on the server and reloads the view for the current mode.
     */
    private void DelHouses(String chargeId) {
        showWaitDialog();
        // The second argument is "0", as in the other parking requests here.
        RequestCenter.get().create(DelHouseService.class).delete(chargeId, "0").enqueue(new BaseCallback() {
            @Override
            public void success(@NonNull Object data, @Nullable String msg) {
                hideWaitDialog();
                // Reloading rebuilds the adapter, so checked items and totals are worked out from
                // scratch.
                if (mPaymentMode == Mode.SHOULDPAY) {
                    getParkingPayment();
                } else if (mPaymentMode == Mode.PREPAID) {
                    getPrepaidList();
                }
                // The server message is shown after a success as well.
                RequestCenter.showErrorInfo(msg);
            }

            @Override
            public void fail(int status, @Nullable Object data, @Nullable String msg) {
                hideWaitDialog();
                RequestCenter.showErrorInfo(msg);
            }
        });
    }
}
