/*
 * Shows a payment confirmation screen for one order and hands the chosen payment channel to a URL
 * page. initContent reads the order map from the fragment arguments and passes it to initViews.
 * initViews fills the amount and order-number labels and loads a spinner with one entry per
 * channel in the map's "paytrans" list. The map stays in mData so that the pay button's onClickPay
 * can later find the matching channel id and order number.
 */
package com.ralbelio.fragments.order;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralbelio.action.Action;
import com.ralbelio.action.ActionParser;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.property.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPayFragment extends BaseFragment {
    private TextView mPaySumView, mOrderSumView, mOrderIdView;
    private Spinner mPayChannelSpinner;
    private Map<String, Object> mData;

    /**
     * Relies on findViews having already assigned the view fields. The map's "realAmout",
     * "payMentAmout" and "order_sn" values are cast straight to String, so each must hold a String
     * or be absent.
     */
    private void initViews(Map<String, Object> data) {
        mData = data;
        mPaySumView.setText((String)data.get("realAmout"));
        mOrderSumView.setText(getString(R.string.renminbi_sign) + (String)data.get("payMentAmout"));
        mOrderIdView.setText((String)data.get("order_sn"));
        List<String> itemList = new ArrayList<>();
        List<Map<String, String>> payChannelList = (List<Map<String, String>>)data.get("paytrans");
        // The labels are added in "paytrans" order. This keeps a spinner position usable as an
        // index into the same list in onClickPay.
        for (Map<String, String> map : payChannelList) {
            itemList.add(map.get("tranName"));
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.payment_confirm_drop_down,
                itemList);
        adapter.setDropDownViewResource(R.layout.search_spinner_pay);
        mPayChannelSpinner.setAdapter(adapter);
    }

    /**
     * Does nothing when the spinner has no selection, which happens for example when "paytrans" is
     * empty. Otherwise it builds a Fragment action that opens URLFragment in the "rootfragcontent"
     * container and passes it to ActionParser.
     */
    void onClickPay() {
        if (mPayChannelSpinner.getSelectedItemPosition() == Spinner.INVALID_POSITION) return;
        Action action = new Action();
        action.setmActionType("Fragment");
        action.setContentName("rootfragcontent");
        action.setFragmentName("com.ralbelio.fragments.URLFragment");
        HashMap<String, String> params = new HashMap<>();
        // The selected spinner position is used as an index into mData's "paytrans" list. For
        // example, selecting position 1 uses the "tranId" of the second channel map as payCode.
        params.put("WholeUrl", "ecs/order/ecsPayOrder/payOrderInfoByMobile.htm?payCode=" +
                (String)((List<Map<String, Object>>)mData.get("paytrans")).
                        get(mPayChannelSpinner.getSelectedItemPosition()).get("tranId"));
        params.put("returnType", "order");
        params.put("orderNo", (String)mData.get("so_id"));

        action.setmParameters(params);
        ActionParser.getInstance().parseAction((FragmentActivity) mContext, action, true);

    }

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.fg_order_pay, null);
    }

    @Override
    public void findViews() {
        mPaySumView = (TextView) contentView.findViewById(R.id.tv_amount);
        mOrderSumView = (TextView) contentView.findViewById(R.id.tv_order_cost);
        mOrderIdView = (TextView) contentView.findViewById(R.id.tv_order_num);
        mPayChannelSpinner = (Spinner) contentView.findViewById(R.id.sp_pay_channel);
    }

    @Override
    public void initHeader() {
        header.setTitle(R.string.pay_confirm);
    }

    @Override
    public void initContent() {
        // The "order_data" argument must be a Serializable Map holding the keys read by initViews
        // and onClickPay.
        Map<String, Object> orderMap = (Map<String, Object>)getArguments().getSerializable("order_data");

        initViews(orderMap);
    }

    @Override
    public void setListener() {
        contentView.findViewById(R.id.btn_checkout_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickPay();
            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
