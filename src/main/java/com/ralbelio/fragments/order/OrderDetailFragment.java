/*
 * Shows one shop order's details and lets the user act on it: pay, cancel, delete, remind the
 * shop, request after-sales service or open OrderStatusFragment. initContent reads the order id
 * from the arguments and calls getDetailInfo. Its reply is stored in mOrderDetailBean and passed
 * to initViews, which fills the status box, goods view and shop name, then builds the pay,
 * delivery and order-info rows and sets the action buttons. Every row builder and button handler
 * reads the shared mOrderDetailBean, so none of them may run before a detail reply has arrived.
 * While an unpaid order is shown, a one-second Timer posts mRefreshTimeRunnable to the UI thread
 * to update the pay countdown; onPause and onDestroy stop it, and onResume fetches the order again
 * and restarts it.
 */
package com.ralbelio.fragments.order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.iwgang.countdownview.CountdownView;

import com.ralbelio.action.Action;
import com.ralbelio.action.ActionParser;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.base.utils.Util;
import com.ralbelio.data.ShopAndGoods.OrderDetailBean;
import com.ralbelio.fragments.FeesTabFragment;
import com.ralbelio.fragments.GoodsListFragment;
import com.ralbelio.fragments.OrderStatusFragment;
import com.ralbelio.fragments.URLFragment;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.order.CancelOrderService;
import com.ralbelio.net.order.CancelOrderTypeService;
import com.ralbelio.net.order.DeleteOrderService;
import com.ralbelio.net.order.OrderDetailsService;
import com.ralbelio.net.order.ReminderOrderService;
import com.ralbelio.property.R;
import com.ralbelio.utils.StringUtil;
import com.ralbelio.widget.AlertDialog;
import com.ralbelio.widget.GoodsMoreView;
import com.ralbelio.widget.ShopSelectDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class OrderDetailFragment extends BaseFragment {

    private TextView mOrderStatusView;                  //订单动作状态
    private TextView mOrderStatusDetailView;            //订单详情信息
    private TextView mOrderStatusDateView;              //订单动作时间
    private TextView mTextViewReminder;                 //提醒
    private TextView mShopNameView;                     //店铺名称
    private TextView mPayStateView;                     //支付状态

    private GoodsMoreView mGoodsMoreView;               //商品详情

    private LinearLayout mOrderPayInfoLayout;           //支付信息
    private LinearLayout mSendLayout;                   //物流信息
    private LinearLayout mOrderInfoLayout;              //订单信息

    //倒计时
    private CountdownView mCountdownView;
    /**
     * Pay bar that holds the countdown; the countdown code switches its colour and clickable
     * state.
     */
    private LinearLayout ll_gopay_detail;//去支付
    private Handler mHandler = new Handler();
    /**
     * Timer whose thread posts one countdown tick per second; startRefreshTime replaces it with a
     * new one each time it starts.
     */
    private Timer mTimer;
    /**
     * True while no countdown timer is running; it starts true so the first startRefreshTime call
     * may proceed.
     */
    private boolean isCancel = true;

    /**
     * Latest detail reply, null until the first one arrives. Its close_date field is overwritten
     * here to hold the absolute payment deadline in milliseconds.
     */
    OrderDetailBean mOrderDetailBean;
    String mOrderId;//订单号
    /**
     * Both set by the first row of initOrderInfo and sent by onClickReminder.
     */
    String mOrderSn; // 提醒商家
    String mShopId; // 提醒商家
    /**
     * Holds the "type" argument; onBackPressed compares it with "order".
     */
    String mIsPay;

    /**
     * Consumes Back, by returning true, only when the "type" argument was "order"; FeesTabFragment
     * is then opened with the same "order" type instead. Any other type, including the "other"
     * default set in initContent, lets normal Back handling run.
     */
    @Override
    public boolean onBackPressed() {
        if (mIsPay.equals("order")) {
            Fragment f = new FeesTabFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", "order");
            f.setArguments(bundle);
            replaceChildContainer(f, true);
            return true;
        } else
            return false;

    }

    /***
     * 获取订单详细信息
     */
    void getDetailInfo() {
        showWaitDialog();

        // Fetches the full order by mOrderId. Success stores the bean before building the views,
        // because initViews and every row builder read mOrderDetailBean rather than taking a
        // parameter.
        RequestCenter.get().create(OrderDetailsService.class).query(mOrderId).enqueue(new BaseCallback<OrderDetailBean>() {
            @Override
            public void success(@NonNull OrderDetailBean result, @Nullable String message) {
                hideWaitDialog();
                mOrderDetailBean = result;
                // A reply that comes after the page has closed has no page to fill.
                if (isAdded())
                    initViews();
            }

            @Override
            public void fail(int errorCode, @Nullable OrderDetailBean result, @Nullable String errorMessage) {
                hideWaitDialog();
                // On failure the bean is left as it was, so nothing is built on the first load.
                RequestCenter.showErrorInfo(errorMessage);
            }

        });
    }

    /***
     * 初始化详细信息界面
     */
    private void initViews() {
        //订单动作状态
        if (mOrderDetailBean.getOrder_trace() != null) {
            // order_trace is a map read by the keys "action", "action_des" and "time"; a null
            // trace hides the whole ll_status_parent box rather than showing empty text.
            contentView.findViewById(R.id.ll_status_parent).setVisibility(View.VISIBLE);
            mOrderStatusView.setText(mOrderDetailBean.getOrder_trace().get("action"));
            mOrderStatusDetailView.setText(mOrderDetailBean.getOrder_trace().get("action_des"));
            mOrderStatusDateView.setText(mOrderDetailBean.getOrder_trace().get("time"));
        } else {
            contentView.findViewById(R.id.ll_status_parent).setVisibility(View.GONE);
        }
        //商品详情
        mGoodsMoreView.setGoodsList(mOrderDetailBean.getGoods());
        // Tapping the goods preview opens GoodsListFragment with the same goods list, passed as a
        // Serializable under "goods_list".
        mGoodsMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new GoodsListFragment();
                Bundle param = new Bundle();
                param.putSerializable("goods_list", mOrderDetailBean.getGoods());
                fragment.setArguments(param);
                replaceChildContainer(fragment, true);
            }
        });

        //商铺名称
        mShopNameView.setText(mOrderDetailBean.getShop_name());

        //构建支付信息布局
        initPayInfo();

        //构建快递信息布局
        initDeliveryInfo();

        //构建订单信息布局
        initOrderInfo();

        //控制功能按钮显示
        initActionBtns();
    }

    /***
     * 取消订单
     */
    private void onClickCancelOrder() {
        showWaitDialog();
        // Cancelling takes two requests. The first fetches the list of cancel reasons, using the
        // key "cancelOrder"; cancelOrder then sends the reason the user picks. The wait dialog
        // covers only the first request, and the picker appears once the list arrives.
        RequestCenter.get().create(CancelOrderTypeService.class).query("cancelOrder").enqueue(new BaseCallback<List<Map<String, String>>>() {

            @Override
            public void success(@NonNull List<Map<String, String>> result, @Nullable String message) {
                hideWaitDialog();
                // Each reason is a string map. ShopSelectDialog receives the list, the string
                // "baseName" and the reason-picker title, and reports the pick through ReturnData.
                ShopSelectDialog dialog = new ShopSelectDialog(getActivity(), result, new ShopSelectDialog.StringSelectDialogListener() {
                    @Override
                    public void ReturnData(int index, String data) {
                        // The picked data string is sent as the cancel type together with the
                        // bean's so_id, not mOrderId; the index is not used.
                        cancelOrder(mOrderDetailBean.getSo_id(), data);
                    }
                }, "baseName", getString(R.string.order_cancel_reason_tittle));
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.show();
            }

            @Override
            public void fail(int errorCode, @Nullable List<Map<String, String>> result, @Nullable String errorMessage) {
                RequestCenter.showErrorInfo(errorMessage);
                hideWaitDialog();
            }

        });
    }

    /**
     * Sends the cancel for the given so_id and reason. Success shows the order_edit_ok toast and
     * calls closePage only if the fragment is still attached, so a late reply does not act on a
     * detached page.
     */
    void cancelOrder(String soId, String type) {
        showWaitDialog();

        RequestCenter.get().create(CancelOrderService.class).cancel(soId, type)
                .enqueue(new BaseCallback<OrderDetailBean>() {
                    @Override
                    public void success(@NonNull OrderDetailBean result, @Nullable String message) {
                        hideWaitDialog();
                        ToastShow.toastShow(R.string.order_edit_ok, Toast.LENGTH_SHORT);
                        if (isAdded()) {
                            closePage();
                        }
                    }

                    @Override
                    public void fail(int errorCode, @Nullable OrderDetailBean result, @Nullable String errorMessage) {
                        // Failure leaves the page open, so the user can try again.
                        RequestCenter.showErrorInfo(errorMessage);
                        hideWaitDialog();
                    }

                });
    }


    /***
     * 删除订单
     */
    private void onClickDelOrder() {
        // Deleting asks for confirmation first. Only the positive button sends DeleteOrderService;
        // the negative button just dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.order_cancel_tip);
        builder.setNegativeButton(R.string.str_cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setPositiveButton(R.string.str_ok,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showWaitDialog();

                        // The so_id is read from the bean when OK is tapped, so it comes from the
                        // latest detail reply, including one fetched again by onResume.
                        RequestCenter.get().create(DeleteOrderService.class).delete(mOrderDetailBean.getSo_id())
                                .enqueue(new BaseCallback<OrderDetailBean>() {
                                    @Override
                                    public void success(@NonNull OrderDetailBean result, @Nullable String message) {
                                        hideWaitDialog();
                                        ToastShow.toastShow(R.string.order_edit_ok, Toast.LENGTH_SHORT);
                                        if (isAdded()) {
                                            closePage();
                                        }
                                    }


                                    @Override
                                    public void fail(int errorCode, @Nullable OrderDetailBean result, @Nullable String errorMessage) {
                                        hideWaitDialog();
                                        RequestCenter.showErrorInfo(errorMessage);
                                    }
                                });
                    }
                });
        builder.create().show();
    }

    /****
     * 售后申请
     */
    void onClickServiceOrder() {
        // Opens ServiceSelectFragment through ActionParser rather than replaceChildContainer. The
        // Action names the fragment class as a string, the "rootfragcontent" container and an
        // "orderNo" parameter that carries mOrderId.
        Action a = new Action();
        a.setmActionType("Fragment");
        a.setContentName("rootfragcontent");
        a.setFragmentName("com.ralbelio.fragments.order.ServiceSelectFragment");
        HashMap<String, String> params = new HashMap<>();
        params.put("orderNo", mOrderId);
        a.setmParameters(params);
        ActionParser.getInstance().parseAction(getActivity(), a, true);
    }


    /***
     * 提醒发货
     * (参数为店铺id, 订单号)
     */
    void onClickReminder() {
        showWaitDialog();

        // Uses mShopId and mOrderSn, which are only set while initOrderInfo builds its first row,
        // so the reminder depends on the detail reply having been rendered; before that, both are
        // null.
        RequestCenter.get().create(ReminderOrderService.class).remind(mShopId, mOrderSn)
                .enqueue(new BaseCallback() {
                    @Override
                    public void success(@NonNull Object result, @Nullable String message) {
                        // On success the server message is shown through the same showErrorInfo
                        // call used for failures, so the user sees the reply text either way.
                        RequestCenter.showErrorInfo(message);
                        hideWaitDialog();
                    }

                    @Override
                    public void fail(int errorCode, @Nullable Object result, @Nullable String errorMessage) {
                        RequestCenter.showErrorInfo(errorMessage);
                        hideWaitDialog();
                    }
                });
    }

    /***
     * 前往支付
     */
    void onClickGoPayOrder() {
        // The pay page URL is relative and carries the bean's so_id plus the fixed paytype SMK;
        // the separate "so_id" argument uses mOrderId from the arguments instead.
        final String tempUrl = "ecs/order/ecsPayOrder/payOrderSWpay.htm?so_id=" + mOrderDetailBean.getSo_id() + "&paytype=SMK";
        Fragment fg = new URLFragment();
        Bundle bd = new Bundle();
        bd.putString("BaseUrl", tempUrl);
        bd.putString("so_id", mOrderId);
        bd.putString("returnType", "order");
        bd.putString("payType", "SHOP");
        fg.setArguments(bd);
        replaceChildContainer(fg, "URLFragment");
    }

    /***
     * 构建订单信息布局
     */
    void initOrderInfo() {

        // Builds five label/value rows in a fixed order: order number, pay method, postscript,
        // shipping-fee note and discount note. Each row is added to mOrderInfoLayout, and an empty
        // row is hidden rather than skipped.
        for (int i = 0; i < 5; i++) {
            LinearLayout line = new LinearLayout(mContext);
            line.setOrientation(LinearLayout.HORIZONTAL);
            // Each row gets 10 dp of padding on every side; dpToPx is called once per side with
            // the fragment's resources.
            line.setPadding(Util.dpToPx(getResources(), 10), Util.dpToPx(getResources(), 10), Util.dpToPx(getResources(), 10), Util.dpToPx(getResources(), 10));
            TextView tv1 = new TextView(mContext);
            TextView tv2 = new TextView(mContext);
            tv2.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));

            // A weight of 1 lets the value view take the width left over after the label, and the
            // RIGHT gravity set below pushes its text to the far edge.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            line.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white));

            line.addView(tv1);
            line.addView(tv2, params);

            String orderInfoTitle = "";
            String orderInfoContent = "";

            switch (i) {
                case 0:
                    orderInfoTitle = getString(R.string.order_id);
                    // Besides its text, the first row stores the order number and shop id in
                    // fields that onClickReminder sends later.
                    mOrderSn = mOrderDetailBean.getOrder_sn();
                    mShopId = mOrderDetailBean.getShop_id();
                    orderInfoContent = mOrderDetailBean.getOrder_sn();
                    break;
                case 1:
                    orderInfoTitle = getString(R.string.order_payway);
                    // Appending "" turns a null name into the text "null", so the separate
                    // null-or-empty check decides visibility; the row is still added, but hidden.
                    orderInfoContent = mOrderDetailBean.getPay_type_name() + "";
                    if (mOrderDetailBean.getPay_type_name() == null || mOrderDetailBean.getPay_type_name().isEmpty())
                        line.setVisibility(View.GONE);
                    break;
                case 2:
                    orderInfoTitle = getString(R.string.order_tip);
                    orderInfoContent = mOrderDetailBean.getPostscript() + "";
                    if (mOrderDetailBean.getPostscript() == null || mOrderDetailBean.getPostscript().isEmpty())
                        line.setVisibility(View.GONE);
                    break;
                case 3:
                    orderInfoTitle = getString(R.string.sheep_tip);
                    orderInfoContent = mOrderDetailBean.getShipping_fee_desc() + "";
                    if (mOrderDetailBean.getShipping_fee_desc() == null || mOrderDetailBean.getShipping_fee_desc().isEmpty())
                        line.setVisibility(View.GONE);
                    break;
                case 4:
                    orderInfoTitle = getString(R.string.benefit_tip);
                    orderInfoContent = mOrderDetailBean.getDiscount_desc() + "";
                    if (mOrderDetailBean.getDiscount_desc() == null || mOrderDetailBean.getDiscount_desc().isEmpty())
                        line.setVisibility(View.GONE);
                    break;
            }

            tv1.setText(orderInfoTitle);
            tv2.setText(orderInfoContent);
            tv2.setGravity(Gravity.RIGHT);

            // Every row is added, including hidden ones, so the order of the five rows never
            // shifts.
            mOrderInfoLayout.addView(line);
        }
    }

    /***
     * 构建快递信息布局
     */
    void initDeliveryInfo() {

        // Builds six delivery rows: address, contact name, phone, shipping status, time and store.
        // Unlike initOrderInfo, visibility is decided after the switch, from the final text.
        for (int i = 0; i < 6; i++) {
            LinearLayout line = new LinearLayout(mContext);
            line.setOrientation(LinearLayout.HORIZONTAL);
            line.setPadding(Util.dpToPx(getResources(), 10), Util.dpToPx(getResources(), 10), Util.dpToPx(getResources(), 10), Util.dpToPx(getResources(), 10));
            TextView tv1 = new TextView(mContext);
            TextView tv2 = new TextView(mContext);
            tv2.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);

            line.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white));
            line.addView(tv1);
            line.addView(tv2, params);

            String deliveTitle = "";
            String deliveContent = "";
            switch (i) {
                case 0:
                    // A shipping_type of "2" selects the set_to_default_shop_* titles for rows 0
                    // to 2; any other value uses the delivery_addr_* titles.
                    deliveTitle = mOrderDetailBean.getShipping_type().equals("2") ? getString(R.string.set_to_default_shop_address) : getString(R.string.delivery_addr_);
                    // The address text joins up to three parts with no separator: positioning
                    // address, positioning name and address. With a null name, it is the
                    // positioning address plus the address, or the address alone when the
                    // positioning address is also null.
                    if (mOrderDetailBean.getPositioning_name() == null) {
                        if (mOrderDetailBean.getPositioning_address() != null) {
                            deliveContent = mOrderDetailBean.getPositioning_address() + mOrderDetailBean.getAddress();
                        } else {
                            deliveContent = mOrderDetailBean.getAddress();
                        }
                    } else
                        deliveContent = mOrderDetailBean.getPositioning_address() + mOrderDetailBean.getPositioning_name() + mOrderDetailBean.getAddress();
                    break;
                case 1:
                    deliveTitle = mOrderDetailBean.getShipping_type().equals("2") ? getString(R.string.set_to_default_shop_name) : getString(R.string.delivery_addr_consignee);
                    deliveContent = mOrderDetailBean.getConsignee() + "";
                    break;
                case 2:
                    deliveTitle = mOrderDetailBean.getShipping_type().equals("2") ? getString(R.string.set_to_default_tel) : getString(R.string.delivery_addr_mobile);
                    deliveContent = mOrderDetailBean.getMobile() + "";
                    break;
                case 3:
                    deliveTitle = getString(R.string.more_delivery_Status);
                    deliveContent = mOrderDetailBean.getShipping_status_name() + "";
                    break;
                case 4:
                    String str = getString(R.string.select_deliver_time);
                    // A shop_type of "0", and any value other than "0" or "1", gets
                    // select_deliver_time; only "1" gets select_service_time. str holds the same
                    // default string as the first branch.
                    deliveTitle = mOrderDetailBean.getShop_type().equals("0") ? getString(R.string.select_deliver_time) : mOrderDetailBean.getShop_type().equals("1") ? getString(R.string.select_service_time) : str;
                    deliveContent = mOrderDetailBean.getDelivery_time() + "";
                    break;
                case 5:
                    deliveTitle = getString(R.string.select_deliver_shop);
                    deliveContent = mOrderDetailBean.getStore_name() + "";
                    break;
            }
            // A null field appended to "" becomes the text "null", which this check catches along
            // with empty text, so missing data hides the row instead of printing the word. Row 0
            // is not built with "" and can itself be null, hence the null test.
            if (deliveContent == null || deliveContent.length() == 0 || deliveContent.equals("null"))
                line.setVisibility(View.GONE);
            tv1.setText(deliveTitle);
            tv2.setText(deliveContent);
            tv2.setGravity(Gravity.RIGHT);

            mSendLayout.addView(line);
        }
    }

    /***
     * 构建支付信息布局
     */
    void initPayInfo() {

        // Builds eight money rows. Rows 0 to 4 and row 7 are the currency sign, a space and the
        // raw value; rows 5 and 6 use StringUtil.chargeFormat.
        for (int i = 0; i < 8; i++) {

            LinearLayout line = new LinearLayout(mContext);
            line.setOrientation(LinearLayout.HORIZONTAL);
            line.setPadding(Util.dpToPx(getResources(), 10), Util.dpToPx(getResources(), 10), Util.dpToPx(getResources(), 10), Util.dpToPx(getResources(), 10));
            TextView tv1 = new TextView(mContext);
            TextView tv2 = new TextView(mContext);
            tv2.setTextColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            line.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white));

            line.addView(tv1);
            line.addView(tv2, params);

            String payTitle = "";
            String payContent = "";
            switch (i) {
                case 0:
                    payTitle = getString(R.string.order_sumprice);
                    payContent = getString(R.string.renminbi_sign) + " " + mOrderDetailBean.getGoods_amount() + "";
                    break;
                case 1:
                    payTitle = getString(R.string.order_shoppingfee);
                    payContent = getString(R.string.renminbi_sign) + " " + mOrderDetailBean.getShipping_fee() + "";
                    break;
                case 2:
                    payTitle = getString(R.string.order_benfit);
                    payContent = getString(R.string.renminbi_sign) + " " + mOrderDetailBean.getDiscount() + "";
                    break;
                case 3:
                    payTitle = getString(R.string.benefit_paysys);
                    payContent = getString(R.string.renminbi_sign) + " " + mOrderDetailBean.getMoney_payed_benifit() + "";
                    break;
                case 4:
                    payTitle = getString(R.string.order_payed);
                    payContent = getString(R.string.renminbi_sign) + " " + mOrderDetailBean.getMoney_payed() + "";
                    break;
                // Rows 5 and 6 are hidden by the zero test before their text is set. The later
                // text check can also hide them, but nothing here shows a row again once it is
                // hidden.
                case 5:
                    //商家优惠卷
                    if (mOrderDetailBean.getShop_money() == 0)
                        line.setVisibility(View.GONE);
                    payTitle = getString(R.string.shop_coupon) + "：";
                    payContent = StringUtil.chargeFormat(mOrderDetailBean.getShop_money());
                    break;
                case 6:
                    //平台优惠卡
                    if (mOrderDetailBean.getPlatform_money() == 0)
                        line.setVisibility(View.GONE);
                    payTitle = getString(R.string.platform_coupon) + "：";
                    payContent = StringUtil.chargeFormat(mOrderDetailBean.getPlatform_money());
                    break;
                case 7:
                    payTitle = getString(R.string.order_shouldpay);
                    payContent = getString(R.string.renminbi_sign) + " " + mOrderDetailBean.getReal_count() + "";
                    break;
            }

            tv1.setText(payTitle);
            tv2.setText(payContent);
            tv2.setGravity(Gravity.RIGHT);
            // Hides rows whose text is empty, the word "null", or the currency sign followed by "
            // -1.0". For example, a row-2 value that prints as -1.0 gives the sign, a space and
            // "-1.0", which matches and hides the row; a value of 0.0 does not match and stays
            // visible.
            if (payContent == null || payContent.length() == 0 || payContent.equals("null") || payContent.equals(getString(R.string.renminbi_sign) + " -1.0"))
                line.setVisibility(View.GONE);
            // The last row, the amount to pay, is drawn in red in both its label and its value.
            if (i == 7) {
                tv1.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_red_light));
                tv2.setTextColor(ContextCompat.getColor(mContext, android.R.color.holo_red_light));
            }
            // Pay rows are added with an explicit MATCH_PARENT width and WRAP_CONTENT height, so
            // the weighted, right-aligned value has the full width to use.
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mOrderPayInfoLayout.addView(line, params2);
        }

    }

    /***
     * 初始化可以操作的按钮
     */
    void initActionBtns() {

        //控制支付状态显示
        mPayStateView.setText(mOrderDetailBean.getOrder_status_name());

        //控制底部按钮显示
        if (mOrderDetailBean.getActions().getPayable() == 0 ||
                mOrderDetailBean.getActions().getDeletable() == 0 ||
                mOrderDetailBean.getActions().getCancelable() == 0 ||
                mOrderDetailBean.getActions().getRefundable() == 0) {
            // Each action flag uses 0 to mean the action is offered. The bottom bar is therefore
            // shown when at least one of pay, delete, cancel or refund is 0, and hidden only when
            // all four are non-zero.
            contentView.findViewById(R.id.ll_orderop).setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.ll_orderop).setVisibility(View.GONE);
        }

        // Runs after the bar's visibility has been set, so a remindable order shows the bar and
        // the reminder button even when the four action flags hid the bar. Both strings must be
        // non-null and equal "0", and order_status must not be "9". The reminder button is only
        // made visible here, never hidden.
        if (mOrderDetailBean.getShipping_status() != null && mOrderDetailBean.getShipping_type() != null) {

            if (mOrderDetailBean.getShipping_status().equals("0") && mOrderDetailBean.getShipping_type().equals("0")
                    && !mOrderDetailBean.getOrder_status().equals("9")) {
                contentView.findViewById(R.id.ll_orderop).setVisibility(View.VISIBLE);
                contentView.findViewById(R.id.tv_reminder).setVisibility(View.VISIBLE);
            }
        }

        // The pay bar and countdown appear when payable is 0 and order_status is not "3"; the
        // "3".equals form also accepts a null status.
        if (mOrderDetailBean.getActions().getPayable() == 0 && !"3".equals(mOrderDetailBean.getOrder_status())) {
            ll_gopay_detail.setVisibility(View.VISIBLE);
            //倒计时初始化显示
            long currentTime = System.currentTimeMillis();
            // close_time is read as seconds left, parsed as a long and turned into an absolute
            // deadline from now. For example, close_time "900" at a clock of 1,000,000 ms gives
            // close_date 1,900,000. Long.valueOf throws NumberFormatException on a non-numeric
            // value.
            mOrderDetailBean.close_date = currentTime + Long.valueOf(mOrderDetailBean.getClose_time()) * 1000;


            startRefreshTime();
        } else {
            ll_gopay_detail.setVisibility(View.GONE);
        }

        // Each of these three buttons follows its own flag, shown when the flag is 0, separately
        // from the bar's visibility above.
        contentView.findViewById(R.id.tv_del_order).setVisibility(mOrderDetailBean.getActions().getDeletable() == 0 ? View.VISIBLE : View.GONE);
        contentView.findViewById(R.id.tv_cancel_order).setVisibility(mOrderDetailBean.getActions().getCancelable() == 0 ? View.VISIBLE : View.GONE);
        contentView.findViewById(R.id.tv_after_service).setVisibility(mOrderDetailBean.getActions().getRefundable() == 0 ? View.VISIBLE : View.GONE);
    }


    /**
     * Runs once per timer tick on the UI thread. Once the deadline has passed, it sets close_date
     * and close_time to zero and greys out and disables the pay bar. From then on every tick takes
     * that branch again, because the clock always exceeds a close_date of 0.
     */
    private Runnable mRefreshTimeRunnable = new Runnable() {
        public void run() {
            long currentTime = System.currentTimeMillis();
            // 如果订单过期,置零
            if (currentTime > mOrderDetailBean.close_date) {
                mOrderDetailBean.close_date = 0L;
                mOrderDetailBean.setClose_time("0");
                ll_gopay_detail.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
                ll_gopay_detail.setClickable(false);
            } else {
                refreshTime(currentTime);
            }
        }
    };

    /**
     * Shows the remaining milliseconds on the countdown and keeps the pay bar red and clickable
     * while time is left; at or past the deadline, the bar is greyed out and disabled. Example:
     * close_date 1,900,000 and currentTime 1,300,000 show 600,000 ms, or ten minutes.
     */
    public void refreshTime(long currentTime) {

        // Does nothing when no bean has arrived or its close_time is zero or negative, which
        // includes an order the runnable has already marked expired.
        if (mOrderDetailBean == null || Long.valueOf(mOrderDetailBean.getClose_time()) <= 0)
            return;

        if (mOrderDetailBean.close_date - currentTime > 0) {
            mCountdownView.updateShow(mOrderDetailBean.close_date - currentTime);
            ll_gopay_detail.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.holo_red_light));
            ll_gopay_detail.setClickable(true);
        } else {
            ll_gopay_detail.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.darker_gray));
            ll_gopay_detail.setClickable(false);
        }
    }

    /**
     * isCancel guards against a second timer. It is true only before the first start or after
     * cancelRefreshTime, so the back-to-back calls from onResume and from initActionBtns start
     * just one timer.
     */
    public void startRefreshTime() {
        if (!isCancel)
            return;
        // Cancels any old Timer before replacing it, so only one thread posts ticks.
        if (mTimer != null)
            mTimer.cancel();
        isCancel = false;
        mTimer = new Timer();
        // Ticks start at once and repeat every 1000 ms on the Timer's own thread, so each tick
        // goes through runOnUiThread before any view is touched; the cast requires mContext to be
        // a FragmentActivity.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                ((FragmentActivity) mContext).runOnUiThread(mRefreshTimeRunnable);
            }
        }, 0, 1000);
    }

    /**
     * Marks the timer as stopped before cancelling it, so the next startRefreshTime may proceed; a
     * cancelled java.util.Timer cannot be scheduled again, so the start method always builds a new
     * one.
     */
    public void cancelRefreshTime() {
        isCancel = true;
        if (mTimer != null)
            mTimer.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
        // A timer is started only after a bean has arrived, so the null check skips the call
        // before the first reply.
        if (mOrderDetailBean != null)
            cancelRefreshTime();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mOrderDetailBean != null)
            cancelRefreshTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume fetches the order again, so the buttons and the countdown follow the latest
        // server state after returning from another page. The timer restarts at once from the old
        // bean, and the reply then resets the deadline through initActionBtns.
        getResumeDetailInfo();
        if (mOrderDetailBean != null)
            startRefreshTime();
    }

    /**
     * Refreshes only the bean, the status text and the buttons, through initActionBtns; the pay,
     * delivery and order-info rows built by initViews stay as they are.
     */
    void getResumeDetailInfo() {
        showWaitDialog();

        if (mOrderId != null) {
            RequestCenter.get().create(OrderDetailsService.class).query(mOrderId)
                    .enqueue(new BaseCallback<OrderDetailBean>() {
                        @Override
                        public void success(@NonNull OrderDetailBean result, @Nullable String message) {
                            // The timer's runnable reads mOrderDetailBean on every tick, so from
                            // the next tick on it uses this new bean's close_date.
                            mOrderDetailBean = result;
                            // After the page has closed, no countdown is started that nothing
                            // would cancel.
                            if (isAdded())
                                initActionBtns();
                            hideWaitDialog();
                        }

                        @Override
                        public void fail(int errorCode, @Nullable OrderDetailBean result, @Nullable String errorMessage) {
                            RequestCenter.showErrorInfo(errorMessage);
                            hideWaitDialog();
                        }

                    });
        }
    }

    /**
     * 初始化界面
     */
    @Override
    public View getContentView() {
        // Inflates fg_order_detail with a null root, so no parent is attached to it at this point.
        return LayoutInflater.from(mContext).inflate(R.layout.fg_order_detail, null);
    }

    /**
     * 初始化View
     */
    @Override
    public void findViews() {
        // Caches the views that every later builder writes into; these lookups must run before
        // initViews, the timer runnable or setListener use them.
        mOrderStatusView = (TextView) contentView.findViewById(R.id.tv_status);
        mOrderStatusDetailView = (TextView) contentView.findViewById(R.id.tv_detail);
        mOrderStatusDateView = (TextView) contentView.findViewById(R.id.tv_date);
        mTextViewReminder = (TextView) contentView.findViewById(R.id.tv_reminder);
        mShopNameView = (TextView) contentView.findViewById(R.id.tv_shpwname);
        mPayStateView = (TextView) contentView.findViewById(R.id.tv_pay_state);
        mGoodsMoreView = (GoodsMoreView) contentView.findViewById(R.id.gmv_goods);
        mOrderPayInfoLayout = (LinearLayout) contentView.findViewById(R.id.ll_order_payinfo);
        mSendLayout = (LinearLayout) contentView.findViewById(R.id.ll_sendinfo);
        mOrderInfoLayout = (LinearLayout) contentView.findViewById(R.id.ll_orderinfo);
        mCountdownView = (CountdownView) contentView.findViewById(R.id.count_down_detail);
        ll_gopay_detail = (LinearLayout) contentView.findViewById(R.id.ll_gopay_detail);
    }

    @Override
    public void initHeader() {
        header.setTitle(R.string.order_detail);
    }

    @Override
    public void initContent() {
        // getArguments can be null; the empty catch then swallows the NullPointerException and
        // leaves mOrderId and mIsPay null.
        Bundle param = getArguments();
        try {
            mOrderId = param.getString("so_id");
            // A missing "type" key falls back to "other", which onBackPressed treats as normal
            // Back.
            mIsPay = param.getString("type", "other");
        } catch (Exception e) {
        }
        getDetailInfo();
        // ll_pay and tv_benefit are always hidden on this page, and tv_more is always shown,
        // whatever the order's state.
        contentView.findViewById(R.id.ll_pay).setVisibility(View.GONE);
        contentView.findViewById(R.id.tv_benefit).setVisibility(View.GONE);
        contentView.findViewById(R.id.tv_more).setVisibility(View.VISIBLE);//默认
    }

    @Override
    public void setListener() {
        //前往支付
        ll_gopay_detail.setOnClickListener(new View.OnClickListener() {
            // The countdown code switches the bar's clickable state, which decides whether this
            // listener gets taps after the deadline.
            @Override
            public void onClick(View v) {
                onClickGoPayOrder();
            }
        });

        //取消订单
        contentView.findViewById(R.id.tv_cancel_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickCancelOrder();
            }
        });
        //售后申请
        contentView.findViewById(R.id.tv_after_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickServiceOrder();
            }
        });
        //提醒
        contentView.findViewById(R.id.tv_reminder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickReminder();
            }
        });
        // tv_more opens OrderStatusFragment with this fragment's own arguments, so it receives the
        // same "so_id" and "type".
        contentView.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fg = new OrderStatusFragment();
                fg.setArguments(getArguments());
                replaceChildContainer(fg, true);
            }
        });
        //删除订单
        contentView.findViewById(R.id.tv_del_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickDelOrder();
            }
        });
    }
}
