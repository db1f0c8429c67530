/*
 * Shows a payment confirmation screen built from fragment arguments: an OrderInfoBean under
 * "orderInfo", an optional PrepaidOrderBean under "preOrderInfo" and an "address" string.
 * initContent fills in the dates, amounts, discount, payer and company, and loads the order's pay
 * channel names into a spinner. Checkout takes the selected spinner position, looks up that
 * channel in mChannelArrayList and opens a URLFragment for payment with the channel's id and the
 * order number.
 */
package com.ralbelio.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.data.Payment.OrderInfoBean;
import com.ralbelio.data.Payment.PayChannelBean;
import com.ralbelio.data.Payment.PrepaidOrderBean;
import com.ralbelio.property.R;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 付款确认
 */
public class PaymentConfirmFragment extends BaseFragment {

    TextView mTvDate, mTvAmount, mTvAddress, mTvPayChannel;
    Spinner mSpChannel;

    TextView mTvOrderNum, mTvOrderCost, mTvPreferential, mTvProprietor, mTvPropertyCompany;//缴费内容

    Button mBtnCheckout;

    private String mOrderNo;

    /**
     * initContent replaces this list with the order's channels. The spinner's items are built from
     * it in the same order, so a spinner position indexes this list directly.
     */
    ArrayList<PayChannelBean> mChannelArrayList = new ArrayList<>();

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_payment_confirm, null);
    }

    @Override
    public void findViews() {
        mTvDate = (TextView) contentView.findViewById(R.id.tv_date);
        mTvAmount = (TextView) contentView.findViewById(R.id.tv_amount);
        mTvAddress = (TextView) contentView.findViewById(R.id.tv_address);
        mTvPayChannel = (TextView) contentView.findViewById(R.id.tv_pay_channel);
        mSpChannel = (Spinner) contentView.findViewById(R.id.sp_pay_channel);

        mTvOrderNum = (TextView) contentView.findViewById(R.id.tv_order_num);
        mTvOrderCost = (TextView) contentView.findViewById(R.id.tv_order_cost);
        mTvPreferential = (TextView) contentView.findViewById(R.id.tv_preferential);
        mTvProprietor = (TextView) contentView.findViewById(R.id.tv_proprietor);
        mTvPropertyCompany = (TextView) contentView.findViewById(R.id.tv_property_company);

        mBtnCheckout = (Button) contentView.findViewById(R.id.btn_checkout_now);

    }

    @Override
    public void initHeader() {
        header.setTitle(R.string.payment_title);
    }

    @Override
    public void initContent() {
        mBtnCheckout.setOnClickListener(mOnClickListener);

        Bundle bundle = getArguments();
        // "orderInfo" must be present, since its fields are read below without a null check.
        OrderInfoBean orderInfoBean = (OrderInfoBean) bundle.get("orderInfo");
        /*预付款订单*/
        PrepaidOrderBean prepaidOrderBean = (PrepaidOrderBean) bundle.getSerializable("preOrderInfo");
        // Without a prepaid order, both date rows keep their visibility from the layout. With one,
        // the start and end rows are each shown only when their text is non-empty.
        if (prepaidOrderBean != null) {
            if ((prepaidOrderBean.getSTime() != null) && (!prepaidOrderBean.getSTime().isEmpty())) {//开始时间
                contentView.findViewById(R.id.ll_date_s).setVisibility(View.VISIBLE);
                ((TextView) contentView.findViewById(R.id.tv_pre_date_s)).setText(prepaidOrderBean.getSTime());
            } else {
                contentView.findViewById(R.id.ll_date_s).setVisibility(View.GONE);
            }
            if ((prepaidOrderBean.getETime() != null) && (!prepaidOrderBean.getETime().isEmpty())) {//结束时间
                contentView.findViewById(R.id.ll_date_e).setVisibility(View.VISIBLE);
                ((TextView) contentView.findViewById(R.id.tv_pre_date_e)).setText(prepaidOrderBean.getETime());
            } else {
                contentView.findViewById(R.id.ll_date_e).setVisibility(View.GONE);
            }
        }

        mOrderNo = orderInfoBean.getOrderNo();
        mTvDate.setText(orderInfoBean.getBillDate());
        mTvAddress.setText(bundle.getString("address"));
        // The amount due shown is the real amount, while the order cost line shows the payment
        // amount and the discount line shows their difference.
        mTvAmount.setText(getString(R.string.renminbi_sign) + " " + orderInfoBean.getRealAmout());
        mTvOrderNum.setText(orderInfoBean.getOrderNo());
        mTvOrderCost.setText(getString(R.string.renminbi_sign) + " " + orderInfoBean.getPayMentAmout());
        mTvPreferential.setText(getString(R.string.renminbi_sign) + " " + computePreferential(orderInfoBean));
        mTvProprietor.setText(orderInfoBean.getPersonName());
        mTvPropertyCompany.setText(orderInfoBean.getMerchantName());

        mChannelArrayList = orderInfoBean.getPaytrans();
        //下拉列表显示支付渠道名称
        ArrayList<String> arrayList = new ArrayList<>();
        for (PayChannelBean channelBean : mChannelArrayList) {
            arrayList.add(channelBean.getTranName());
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(mContext, R.layout.payment_confirm_drop_down, arrayList);
        arrayAdapter.setDropDownViewResource(R.layout.search_spinner_pay);
        mSpChannel.setAdapter(arrayAdapter);
    }

    @Override
    public void setListener() {

    }

    /*计算优惠*/
    private String computePreferential(OrderInfoBean bean) {
        String orderCost = bean.getPayMentAmout();
        String realPay = bean.getRealAmout();
        // The BigDecimal subtraction is exact and is only turned into a double for display.
        // Example: "100.00" minus "85.50" gives 14.50, shown as "14.5". Either string being
        // non-numeric makes the BigDecimal constructor throw NumberFormatException.
        BigDecimal preferential = (new BigDecimal(orderCost)).subtract(new BigDecimal(realPay));
        return String.valueOf(preferential.doubleValue());
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The spinner reports -1 when nothing is selected, for example with an empty channel
            // list, and the click then does nothing.
            int position = mSpChannel.getSelectedItemPosition();
            if (position < 0) {
                return;
            }
            // A relative path carrying the chosen channel's tranId as payCode. URLFragment also
            // receives the order number and the return type "payment".
            String url = "pro/cost/proPayMent/payOrderInfoByMobile.htm?payCode=" +
                    mChannelArrayList.get(position).getTranId();
            Fragment fragment = new URLFragment();
            Bundle bundle = new Bundle();
            bundle.putString("WholeUrl", url);
            bundle.putString("orderNo", mOrderNo);
            bundle.putString("returnType", "payment");
            fragment.setArguments(bundle);
            PaymentConfirmFragment.this.replaceChildContainer(fragment, new boolean[]{true});
        }
    };

}
