/*
 * Shows a house's heating bill, lets the user apply a platform coupon, and opens a web payment
 * page for the listed charges. initContent takes a PayHeatingBean from the "houseSn" argument and
 * passes it to InitView, which fills the house fields, the bill list, the comma-joined chargeid
 * string and the payable amount. queryAgreement then loads coupons, and the dialog callbacks write
 * ucid and SlaeAmount after checking the coupon against amount. The next-step button builds the
 * payment URL from chargeid, mPaytype and ucid and swaps in a URLFragment. getData can refresh the
 * same state from a server query by id card.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbelio.base.bean.VitoListJsonTempBean;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.base.utils.ViewFindUtils;
import com.ralbelio.data.MyCouponBean;
import com.ralbelio.data.PayHeatingBean;
import com.ralbelio.data.PayHeatingInfoBean;
import com.ralbelio.net.ArgeementSaleService;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.QueryHouseHeatingCostService;
import com.ralbelio.property.R;
import com.ralbelio.utils.StringUtil;
import com.ralbelio.view.AllShowListView;
import com.ralbelio.widget.BenefitSelectDialog;

import java.util.ArrayList;

public class PaymentHeatingFragment extends BaseFragment {
    TextView mTextHouseId;
    TextView mTextHomeId;
    TextView mTextHouseSize;
    TextView mTextHeatMoney;
    /**
     * Shows one row per PayHeatingInfoBean in mArrayList through MyAdapter.
     */
    AllShowListView mListView; //缴费记录
    Button mButtonNext;
    private TextView mTvAmount;
    private TextView mTvTotal;// 计价
    private TextView mTvYouhui;// 优惠金额
    /**
     * Bill lines from the latest PayHeatingBean; MyAdapter reads this field directly, so each
     * replacement is paired with a new adapter.
     */
    private ArrayList<PayHeatingInfoBean> mArrayList;

    /**
     * Sent unchanged as paytype in the payment URL; nothing in this class changes it.
     */
    private String mPaytype = "SMK";

    // 计费Id的集合
    private String chargeid = "";

    private final static int HEAT_HEATING = 1;
    // 选中的优惠券Id
    private String ucid = "";
    /**
     * Kept as the server's string and parsed with Double.parseDouble in the coupon check, so it
     * must hold a number before a coupon is picked.
     */
    private String amount = "";//总计费用
    /**
     * Amount after the coupon's benprice is subtracted; only shown in mTvAmount, not put in the
     * payment URL.
     */
    private double SlaeAmount = 0;

    TextView mTvAgrePlatform;
    ArrayList<MyCouponBean> couponBeanArrayList = new ArrayList<MyCouponBean>();
    private final static int QUERY_AGREEMENT_SALE = 2;
    private int isCostDict = 1;

    /**
     * Requests coupons with argument "0". Only when the returned rows are non-empty does it show
     * the total count and make mTvAgrePlatform open a BenefitSelectDialog; null or empty rows and
     * failures leave the label as it is.
     */
    private void queryAgreement() {
        RequestCenter.get().create(ArgeementSaleService.class).change("0").enqueue(new BaseCallback<VitoListJsonTempBean<MyCouponBean>>() {
            @Override
            public void success(@NonNull VitoListJsonTempBean<MyCouponBean> data, @Nullable String msg) {
                // Replaces the list that the dialog is built from.
                couponBeanArrayList = data.getRows();
                if (couponBeanArrayList == null) {
                    return;
                }
                if (couponBeanArrayList.size() > 0) {
                    mTvAgrePlatform.setText(data.getTotal() + "张可用");
                    mTvAgrePlatform.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BenefitSelectDialog textDialog = new BenefitSelectDialog(getActivity(), couponBeanArrayList, new
                                    BenefitSelectDialog.BenefitSelectDialogListener() {
                                        @Override
                                        public void ReturnData(String src) {
                                            // Stores the selected coupon id for the URL;
                                            // ReturnMoney clears it when the coupon's minimum is
                                            // not met.
                                            ucid = src;
                                        }

                                        @Override
                                        public void ReturnMoney(MyCouponBean myCouponBean) {

                                            // A coupon applies when amount reaches its cfullprice,
                                            // equality included; e.g. amount "120" with cfullprice
                                            // "100" and benprice "10" gives SlaeAmount 110, shown
                                            // through chargeFormat.
                                            if (Double.parseDouble(amount) >= Double.parseDouble(myCouponBean.getCfullprice())) {
                                                mTvAgrePlatform.setText(myCouponBean.getCname());
                                                SlaeAmount = Double.parseDouble(amount) - Double.parseDouble(myCouponBean.getBenprice());
                                                mTvAmount.setText(getString(R.string.renminbi_sign) + " " + StringUtil.chargeFormat(SlaeAmount));
                                                mTvAgrePlatform.setText(myCouponBean.getCouponname());
                                            } else {
                                                ucid = "";
                                                ToastShow.toastShow("不符合使用条件", Toast.LENGTH_SHORT);
                                            }
                                        }
                                    }, getString(R.string.platform_coupon_agreement));
                            textDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            textDialog.show();
                        }
                    });

                }
            }

            @Override
            public void fail(int status, @Nullable VitoListJsonTempBean<MyCouponBean> data, @Nullable String msg) {

            }
        });
    }

    /**
     * Queries heating cost for the id card with channel "APP" and redraws through InitView; errors
     * are shown by RequestCenter.showErrorInfo.
     */
    public void getData(String idcard) {
        RequestCenter.get().create(QueryHouseHeatingCostService.class).pay(idcard, "APP").enqueue(new BaseCallback<PayHeatingBean>() {
            @Override
            public void success(@NonNull PayHeatingBean data, @Nullable String msg) {
                isCostDict = data.getIsCostDict();
                mArrayList = data.getCostmsg();
                for (int i = 0; i < mArrayList.size(); i++) {
                    chargeid = chargeid + mArrayList.get(i).getChargeid() + ",";
                }
                mListView.setAdapter(new MyAdapter());
                // InitView repeats the isCostDict, list and chargeid steps and clears chargeid
                // first, so the string ends up holding only this response's ids.
                InitView(data);
            }

            @Override
            public void fail(int status, @Nullable PayHeatingBean data, @Nullable String msg) {
                RequestCenter.showErrorInfo(msg);
            }
        });
    }

    /**
     * Fills the views from one bill and does nothing on null; getCostmsg must return a non-null
     * list because its size is read.
     */
    public void InitView(PayHeatingBean mInfo) {
        if (mInfo == null) {
            return;
        }
        isCostDict = mInfo.getIsCostDict();
        mArrayList = mInfo.getCostmsg();

        // Cleared so ids from an earlier bill are not carried into the next URL.
        chargeid = "";
        for (int i = 0; i < mArrayList.size(); i++) {
            chargeid = chargeid + mArrayList.get(i).getChargeid() + ",";
        }

        mListView.setAdapter(new MyAdapter());

        mTextHouseId.setText(mInfo.getHousesn());
        mTextHomeId.setText(mInfo.getHousename());
        mTextHouseSize.setText(mInfo.getGrossarea());
        // 为1时只显示应缴金额，否则同时显示总价与优惠金额
        if (isCostDict == 1){
            // In this mode the payable amount is the full allmoney, so coupons are checked against
            // the undiscounted total.
            amount = mInfo.getAllmoney();
            mTvAmount.setText(getString(R.string.renminbi_sign) + " " + amount);
            ViewFindUtils.find(contentView, R.id.rl_payment_total).setVisibility(View.GONE);
            ViewFindUtils.find(contentView, R.id.rl_payment_youhui).setVisibility(View.GONE);
            ViewFindUtils.find(contentView, R.id.rl_payment_amount).setVisibility(View.VISIBLE);
        }else{
            ViewFindUtils.find(contentView,R.id.rl_payment_total).setVisibility(View.VISIBLE);
            ViewFindUtils.find(contentView,R.id.rl_payment_youhui).setVisibility(View.VISIBLE);
            ViewFindUtils.find(contentView,R.id.rl_payment_amount).setVisibility(View.VISIBLE);
            // Here coupons are checked against the discounted allDiscMoney, not the total.
            amount = mInfo.getAllDiscMoney();
            mTvAmount.setText(getString(R.string.renminbi_sign) + " " + amount);

            mTvTotal.setText(getString(R.string.renminbi_sign) + " " + mInfo.getAllmoney());
            double a = Double.valueOf(mInfo.getAllmoney());
            double b = Double.valueOf(mInfo.getAllDiscMoney());
            // The discount is total minus discounted price, e.g. allmoney "300" and allDiscMoney
            // "270" give 30, shown after a minus sign; both strings must parse, or Double.valueOf
            // throws NumberFormatException.
            double c = a - b;
            String preferential = StringUtil.chargeFormat(c);
            mTvYouhui.setText(getString(R.string.renminbi_sign) +" "+"-"+preferential);
        }
    }

    @Override
    public View getContentView() {
        // Inflated with no parent; the base class keeps it as contentView, which findViews and
        // InitView search.
        return LayoutInflater.from(mContext).inflate(R.layout.fg_heating_detail, null);
    }

    @Override
    public void findViews() {
        mTextHouseId = (TextView) contentView.findViewById(R.id.tv_house_id);
        mTextHomeId = (TextView) contentView.findViewById(R.id.tv_home_id);
        mTextHouseSize = (TextView) contentView.findViewById(R.id.tv_house_size);
        mTextHeatMoney = (TextView) contentView.findViewById(R.id.tv_heating_money);

        mTvAmount = (TextView) contentView.findViewById(R.id.tv_payment_amount);
        mTvYouhui = (TextView) contentView.findViewById(R.id.tv_payment_youhui);
        mTvTotal = (TextView) contentView.findViewById(R.id.tv_payment_total);

        mListView = (AllShowListView) contentView.findViewById(R.id.list_view);
        mButtonNext = (Button) contentView.findViewById(R.id.btn_next_step);
        mTvAgrePlatform = (TextView) contentView.findViewById(R.id.tv_agre_platform);
    }

    @Override
    public void initHeader() {

    }

    @Override
    public void initContent() {
        // The bill comes in the arguments under "houseSn"; if it is null, InitView leaves the
        // views unset and amount stays "".
        PayHeatingBean bean = (PayHeatingBean) getArguments().getSerializable("houseSn");
        InitView(bean);
        queryAgreement();
    }

    @Override
    public void setListener() {
        mButtonNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 去掉末尾的逗号
                String ids = chargeid.isEmpty() ? chargeid : chargeid.substring(0, chargeid.length() - 1);
                // Query values are joined as plain strings; ucid is empty when no coupon applies.
                String url = "https://property.example/pro/cost/proPayMent/payOrderSWpay.htm?chargesesIds="
                        + ids + "&paytype=" + mPaytype + "&heat=heating" + "&ucid=" + ucid + "&type=APP";
                Fragment fragment = new URLFragment();
                Bundle bundle = new Bundle();
                bundle.putString("WholeUrl", url);
                bundle.putString("returnType", "myfees");
                fragment.setArguments(bundle);
                // Shows the payment page in the child container, telling it to return to "myfees".
                replaceChildContainer(fragment, new boolean[]{true});
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    /**
     * 账单Adapter
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list gives zero rows instead of failing.
            return mArrayList == null ? 0 : mArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return mArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Inflates and caches row views only for a new row; recycled rows reuse the ViewHolder
            // kept in the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_view_hot_details, null);
                holder.mTextStartTime = (TextView) convertView.findViewById(R.id.tv_start_time);
                holder.mTextEndTime = (TextView) convertView.findViewById(R.id.tv_end_time);
                holder.mTextMoney = (TextView) convertView.findViewById(R.id.tv_money);
                holder.mTextMoneyW = (TextView) convertView.findViewById(R.id.tv_money_wait);
                holder.mTextName = (TextView) convertView.findViewById(R.id.tv_fees_type);
                holder.mTextYouhui = (TextView) convertView.findViewById(R.id.tv_youhui);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Money and discount are formatted through the str_maohao string resource.
            holder.mTextMoney.setText(String.format(getContext().getString(R.string
                    .str_maohao), mArrayList.get(position).getMoney
                    ()));
            holder.mTextStartTime.setText(mArrayList.get(position).getStime());
            holder.mTextEndTime.setText(mArrayList.get(position).getEtime());
            holder.mTextMoneyW.setText(String.format(mArrayList.get(position)
                    .getLate_fees()));
            holder.mTextName.setText(mArrayList.get(position).getStandardname());
            holder.mTextYouhui.setText(String.format(getContext().getString(R.string
                    .str_maohao), mArrayList.get(position).getDiscmoney()));
            return convertView;
        }

        /**
         * Holds a row's TextViews so getView avoids findViewById on recycled rows.
         */
        class ViewHolder {
            TextView mTextStartTime;
            TextView mTextEndTime;
            TextView mTextMoney;
            TextView mTextMoneyW;
            TextView mTextName;
            TextView mTextYouhui;
        }
    }

}
