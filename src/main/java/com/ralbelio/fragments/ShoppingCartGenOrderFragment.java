/*
 * Confirms a shopping-cart order for one shop before payment. initContent reads the cart bean and
 * shop id from the arguments, and getQueryShop asks the server which shipping modes the shop
 * supports. Depending on the answer, it loads the default address or goes straight to
 * requestOrderBenefit, which posts the current shipping type, address, coupons and store and
 * stores the returned PreGenOrderRoot quote. updateOrderInfoViews then renders that quote into the
 * goods strip, summary rows, coupon labels and store label. Every user choice (mode tab, coupon
 * dialog, address dialog, store or address broadcast) changes a field and asks for a new quote.
 * onClickGenOrder checks the choices, submits the order and opens a payment page, and the goBack
 * flag set by that page later pops this fragment.
 */
package com.ralbelio.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbelio.account.LoginResult;
import com.ralbelio.base.net.RequestCenter;
import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.utils.ToastShow;
import com.ralbelio.controller.ShoppingCartHelper;
import com.ralbelio.data.MyCouponBean;
import com.ralbelio.data.ShopAndGoods.GoodsBean;
import com.ralbelio.data.ShopAndGoods.ShopCartGoodsBean;
import com.ralbelio.data.ShopAndGoods.shoppingcart.PreGenOrderRoot;
import com.ralbelio.data.ShopAndGoods.shoppingcart.ShoppingCartBean;
import com.ralbelio.data.ShopAndGoods.shoppingcart.SummaryRoot;
import com.ralbelio.data.VitoListRootBean;
import com.ralbelio.data.address.AddBean;
import com.ralbelio.data.address.DeliveryAddressBean;
import com.ralbelio.net.BaseCallback;
import com.ralbelio.net.DefaultUserAddressGoodsService;
import com.ralbelio.net.DeliveryAddressListService;
import com.ralbelio.net.GenOrderService;
import com.ralbelio.net.shop.cart.CartCouponListService;
import com.ralbelio.property.R;
import com.ralbelio.utils.StringUtil;
import com.ralbelio.view.AddressChooseDialog;
import com.ralbelio.widget.BenefitSelectDialog;
import com.ralbelio.widget.DeliveryTimeSelectDialog;
import com.ralbelio.widget.GoodsMoreView;
import com.ralbelio.widget.ProtocolDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


public class ShoppingCartGenOrderFragment extends BaseFragment implements ShoppingCartHelper.ShoppingCartHelperCallBack {
    private static int COMMIT_ORDER = 1;
    private static int COMMIT_ORDER_PRE = 2;
    private static int GET_DEFAULT_ADDR;
    private static int REQUEST_BACK_ADDR;
    private static int REQUEST_BACK_STORES = 10;
    /**
     * Shop id taken from the "shop_id" argument. It is sent when querying the shop's shipping
     * modes and passed to the address dialog.
     */
    String mShopId;

    private TextView mTotalPayView;
    private GoodsMoreView mGoodsMoreView;
    private TextView mAddrChooseView;
    private TextView mNameView;
    private TextView mDeliveryShopView;
    private TextView mShopNameView;
    private TextView mMobileView;

    private TextView mAddrView;
    private EditText mTipView;

    private TextView mDeliveryTimeView;

    private TextView mBenefitShopView;
    private TextView mBenefitPlatiformView;


    private RelativeLayout mAddrLayout;
    /**
     * Rows from the last delivery-address list response. May be null when the response carried no
     * rows.
     */
    private ArrayList<DeliveryAddressBean> mAddrList;

    /**
     * Address currently chosen for delivery, or null when none. A delivery order (shipping type
     * "0") cannot be submitted while this is null.
     */
    DeliveryAddressBean mDeliveryAddressBean;
    /**
     * Latest quote from requestOrderBenefit, holding goods, summary, coupons and candidate stores.
     * It stays null until the first successful response, and the coupon and store click handlers
     * return early until then.
     */
    PreGenOrderRoot mPreGenOrderRoot;
    private boolean isCheckAddressBack = false;
    private Spinner mSpinner;
    int spinner_position = 0;
    private CheckBox mCheckBox;
    /**
     * Shipping modes returned by getQueryShop. Each entry's id and name are also copied into
     * hashMap.
     */
    ArrayList<AddBean> addBeans;
    private TextView tv_protocol_content;

    /**
     * Cart for this shop, taken from the "shop_data" argument. Its goods are compared with the
     * refreshed cart in GetShoppingCartOk, and its shop id keys every request.
     */
    ShoppingCartBean mShopCartData;
    /**
     * Pickup phone entry, bound to R.id.tv_ziti_phone and prefilled from the login data. A pickup
     * order is refused while it is empty.
     */
    private EditText mEtTel;

    /**
     * Chosen coupon ids and store id. An empty string means nothing is chosen, and empty ids are
     * left out of both the quote and the order request.
     */
    String mShopBenefitId = "";
    String mPlatiformBenefitId = "";
    String mDeliveryShopId = "";
    String mShipping_type = "0"; //配送方式：0配送 2到店自提
    String mShipping_type_noly = "3"; //控制配送方式 0只支持配送 2只支持自提 3都支持

    private TextView mTvZitiPhone;

    private TextView mTimeSelectTipView;
    private LinearLayout mContentLayout;


    private TextView mGoodZiti;
    private TextView mGood;
    private LinearLayout mLinearLayout;
    private LinearLayout mLlTab;
    private LinearLayout mLlBottom;
    private LinearLayout mLlChooseAddress;
    private TextView mTvZitiAddress;
    /**
     * Kept in a field so the addAddress callback can dismiss the dialog that invoked it.
     */
    AddressChooseDialog addressChooseDialog;


    /**
     * Each time the fragment resumes, either it leaves because payment reported back (goBack), or
     * it re-fetches the cart so GetShoppingCartOk can leave if the goods changed. mShopCartData
     * must already be set from the arguments, or the call throws a NullPointerException.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (goBack) {
            getActivity().onBackPressed();
        } else {
            ShoppingCartHelper.getInstance().RequestCartData(mShopCartData.getShop_id(), this);
        }
    }

    /**
     * Raw map from shipping-mode id to name, rebuilt on every successful getQueryShop response.
     * Because addBeans is assigned in the same callback, addBeans being non-null means this map
     * exists too.
     */
    HashMap hashMap;


    /**
     * Renders mPreGenOrderRoot into the views. The first step copies any coupon ids the server
     * chose into the local selection, so later quotes and the order send the same ids. Null ids
     * keep the current local choice.
     */
    void updateOrderInfoViews() {

        if (mPreGenOrderRoot.getPlatform_benefit_id() != null) {
            mPlatiformBenefitId = mPreGenOrderRoot.getPlatform_benefit_id();
        }
        if (mPreGenOrderRoot.getShop_benefit_id() != null) {
            mShopBenefitId = mPreGenOrderRoot.getShop_benefit_id();
        }

        // The goods click passes the quote's goods list to GoodsListFragment. The listener reads
        // mPreGenOrderRoot when clicked, so it shows whatever quote is current at that moment.
        if (mGoodsMoreView != null && mPreGenOrderRoot.getGoods().size() > 0) {
            mGoodsMoreView.setGoodsList(mPreGenOrderRoot.getGoods());
            mGoodsMoreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Fragment fragment = new GoodsListFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("goods_list", (Serializable) mPreGenOrderRoot.getGoods());
                    fragment.setArguments(bundle);
                    replaceChildContainer(fragment, true);
                }
            });
        }

        mTvZitiAddress.setText(mPreGenOrderRoot.getShop_address());
        mDeliveryTimeView.setText(mPreGenOrderRoot.getDelivery_time());

        // Only the first summary entry is used. Without any entry the old rows and total stay on
        // screen.
        if (mPreGenOrderRoot.getSummary().size() > 0) {

            //运费 优惠 优惠说明 商家优惠券 平台优惠
            SummaryRoot summaryRoot = mPreGenOrderRoot.getSummary().get(0);
            mContentLayout.removeAllViews();
            // Seven rows are always built, but only indexes 1, 2, 4, 5 and 6 get text. Rows 0 and
            // 3 keep an empty right text and are hidden by the check after the switch.
            for (int i = 0; i < 7; i++) {
                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                linearLayout.setPadding(10, 10, 10, 10);
                TextView textLeft = new TextView(mContext);
                textLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_middle));
                TextView textRight = new TextView(mContext);
                textRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.text_middle));
                textRight.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

                textRight.setGravity(Gravity.RIGHT);
                mContentLayout.addView(linearLayout);
                linearLayout.addView(textLeft);
                linearLayout.addView(textRight);

                String LeftText = "";
                String RightText = "";

                switch (i) {
                    case 1://运费
                        // getString throws IllegalStateException when the fragment is no longer
                        // attached. Each case swallows it, which leaves the right text empty so
                        // the row is hidden instead of crashing.
                        try {
                            LeftText = getString(R.string.order_shoppingfee);
                            RightText = getString(R.string.renminbi_sign) + " " + StringUtil.chargeFormat(summaryRoot.getShipping_fee());
                        } catch (IllegalStateException exception) {
                        }
                        break;
                    case 4://优惠说明
                        try {
                            LeftText = getResources().getString(R.string.benefit_tip);
                            // String.valueOf turns a null description into the text "null", which
                            // the visibility check below treats like an empty value and hides.
                            RightText = String.valueOf(summaryRoot.getDiscount_desc());
                        } catch (IllegalStateException exception) {
                        }
                        break;
                    case 2://优惠
                        try {
                            // A negative discount is formatted as is, and a zero or positive one
                            // gets a leading "-". For example, a discount of 3 shows "-", the
                            // currency sign and 3, while -3 shows the sign and the formatted -3
                            // with no extra minus.
                            if (summaryRoot.getDiscount() < 0) {
                                LeftText = getString(R.string.order_benfit);
                                RightText = getString(R.string.renminbi_sign) + " " + StringUtil.chargeFormat(summaryRoot.getDiscount());
                            } else {
                                LeftText = getString(R.string.order_benfit);
                                RightText = "-" + getString(R.string.renminbi_sign) + " " + StringUtil.chargeFormat(summaryRoot.getDiscount());
                            }
                        } catch (IllegalStateException exception) {
                        }
                        break;
                    case 5://商家优惠券
                        try {
                            // A zero coupon amount hides the row, but its text is still filled in.
                            if (summaryRoot.getShop_money() == 0) {
                                linearLayout.setVisibility(View.GONE);
                            }
                            LeftText = getString(R.string.shop_coupon) + "：";
                            RightText = getString(R.string.renminbi_sign) + " " + StringUtil.chargeFormat(summaryRoot.getShop_money());
                        } catch (IllegalStateException exception) {
                        }
                        break;
                    case 6://平台优惠
                        try {

                            if (summaryRoot.getPlatform_money() == 0) {
                                linearLayout.setVisibility(View.GONE);
                            }
                            LeftText = getString(R.string.platform_coupon) + "：";
                            RightText = getString(R.string.renminbi_sign) + " " + StringUtil.chargeFormat(summaryRoot.getPlatform_money());
                        } catch (IllegalStateException exception) {
                        }
                        break;

                }
                textLeft.setText(LeftText);
                textRight.setText(RightText);
                // A row is hidden when its right text is empty or the literal "null". The texts
                // are set first either way.
                if (RightText != null && RightText.length() != 0) {
                    if (RightText.equals("null")) {
                        linearLayout.setVisibility(View.GONE);
                    }
                } else {
                    linearLayout.setVisibility(View.GONE);
                }
            }
            // Shows real_amount unformatted through String.valueOf, unlike the summary rows, which
            // go through StringUtil.chargeFormat.
            mTotalPayView.setText(String.valueOf(summaryRoot.getReal_amount()));
        }

        updateOrderBenefitViews();
    }

    /**
     * Updates the coupon labels and the delivery store from mPreGenOrderRoot. Coupons count only
     * when canbeselected is "0". Type "2" counts as shop and type "1" as platform, and other types
     * are ignored.
     */
    void updateOrderBenefitViews() {

        int shopBenefitCount = 0;
        int platiformBenefitCount = 0;

        // Iterates getBenefit() without a null check, so the quote must carry a coupon list, even
        // an empty one.
        for (MyCouponBean bcb : mPreGenOrderRoot.getBenefit()) {

            if (bcb.getUctype().equals("2") && bcb.getCanbeselected().equals("0")) {
                shopBenefitCount++;
            } else if (bcb.getUctype().equals("1") && bcb.getCanbeselected().equals("0")) {
                platiformBenefitCount++;
            }
        }

        //商家优惠券
        if (shopBenefitCount == 0) {
            mBenefitShopView.setText("");
        } else if (shopBenefitCount > 0 && mShopBenefitId.isEmpty()) {
            mBenefitShopView.setText(new StringBuilder().append(shopBenefitCount).append("张可用").toString());
        } else if (shopBenefitCount > 0 && !mShopBenefitId.isEmpty()) {
            for (MyCouponBean bcb : mPreGenOrderRoot.getBenefit()) {
                if (bcb.getUcid().equals(mShopBenefitId)) {
                    mBenefitShopView.setText(bcb.getCouponname());
                    break;
                }
            }
        }

        //平台优惠券
        if (platiformBenefitCount == 0) {
            mBenefitPlatiformView.setText("");
        } else if (platiformBenefitCount > 0 && mPlatiformBenefitId.isEmpty()) {
            mBenefitPlatiformView.setText(new StringBuilder().append(platiformBenefitCount).append("张可用").toString());
        } else if (platiformBenefitCount > 0 && !mPlatiformBenefitId.isEmpty()) {
            for (MyCouponBean bcb : mPreGenOrderRoot.getBenefit()) {
                if (bcb.getUcid().equals(mPlatiformBenefitId)) {
                    mBenefitPlatiformView.setText(bcb.getCouponname());
                    break;
                }
            }
        }


        // With no candidate stores the store is cleared and a fixed out-of-range toast is shown. A
        // later order is then refused until a store is set.
        if (mPreGenOrderRoot.getRepertory() == null || mPreGenOrderRoot.getRepertory().size() == 0) {
            mDeliveryShopView.setText("");
            mDeliveryShopId = "";
            Toast.makeText(getContext(), "不在配送范围内", Toast.LENGTH_SHORT).show();
        } else {
            // When no store is chosen yet, the first candidate is taken and the quote is requested
            // again so it is priced for that store. The second response then has a non-empty store
            // id and takes the else branch, so this does not repeat.
            if (mPreGenOrderRoot.getRepertory().size() > 0 && mDeliveryShopId.isEmpty()) {
                mDeliveryShopView.setText(mPreGenOrderRoot.getRepertory().get(0).get("r_name"));
                mDeliveryShopId = mPreGenOrderRoot.getRepertory().get(0).get("r_id");
                requestOrderBenefit();

            } else if (mPreGenOrderRoot.getRepertory().size() > 0 && !mDeliveryShopId.isEmpty()) {
                // With a store already chosen, delivery mode always resets to the first candidate.
                // Other modes take the first entry whose "selected" value is "0". If no entry
                // matches, the current choice stays.
                if (mShipping_type.equals("0")) {
                    mDeliveryShopView.setText(mPreGenOrderRoot.getRepertory().get(0).get("r_name"));
                    mDeliveryShopId = mPreGenOrderRoot.getRepertory().get(0).get("r_id");
                } else {
                    for (Map<String, String> repertory : mPreGenOrderRoot.getRepertory()) {
                        if (repertory.get("selected").equals("0")) {
                            mDeliveryShopView.setText(repertory.get("r_name"));
                            mDeliveryShopId = repertory.get("r_id");
                            break;
                        }
                    }
                }
            }
        }
    }


    /**
     * Asks the server for a fresh quote from the current shop, shipping type, address, coupon ids
     * and store. Optional parameters are omitted when null or empty. On success the quote is
     * replaced and the whole page re-rendered. On failure the error is shown and the previous
     * quote stays.
     */
    void requestOrderBenefit() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("shop_id", mShopCartData.getShop_id());
        params.put("shipping_type", mShipping_type);
        if (mDeliveryAddressBean != null && mDeliveryAddressBean.getAddressId() != null) {
            params.put("address_id", mDeliveryAddressBean.getAddressId());
        }
        if (mShopBenefitId != null && !mShopBenefitId.isEmpty()) {
            params.put("shop_benefit_id", mShopBenefitId);
        }

        if (mPlatiformBenefitId != null && !mPlatiformBenefitId.isEmpty()) {
            params.put("platform_benefit_id", mPlatiformBenefitId);
        }

        if (mDeliveryShopId != null && !mDeliveryShopId.isEmpty()) {
            params.put("store_id", mDeliveryShopId);
        }
        RequestCenter.get().create(CartCouponListService.class).query(params).enqueue(new BaseCallback<PreGenOrderRoot>() {
            @Override
            public void success(@NonNull PreGenOrderRoot data, @Nullable String msg) {
                mPreGenOrderRoot = data;
                updateOrderInfoViews();
            }

            @Override
            public void fail(int errCode, @Nullable PreGenOrderRoot data, @Nullable String msg) {
                RequestCenter.showErrorInfo(msg);
            }
        });
    }

    @Override
    public View getContentView() {
        // Inflated without a parent, so the root's layout parameters come from whatever container
        // the base class attaches it to.
        return LayoutInflater.from(mContext).inflate(R.layout.fg_gen_order_new, null);
    }

    @Override
    public void findViews() {
        mContentLayout = (LinearLayout) contentView.findViewById(R.id.ll_order_pay);
        mLlChooseAddress = (LinearLayout) contentView.findViewById(R.id.ll_top);
        mLlTab = (LinearLayout) contentView.findViewById(R.id.ll_tab);
        mDeliveryTimeView = (TextView) contentView.findViewById(R.id.tv_time_select);
        tv_protocol_content = (TextView) contentView.findViewById(R.id.tv_protocol_content);
        mEtTel = (EditText) contentView.findViewById(R.id.tv_ziti_phone);
        mTvZitiAddress = (TextView) contentView.findViewById(R.id.tv_ziti_address);
        mShopNameView = (TextView) contentView.findViewById(R.id.tv_shpwname);
        mGoodZiti = (TextView) contentView.findViewById(R.id.tv_good_ziti);
        mGood = (TextView) contentView.findViewById(R.id.tv_good);
        mGoodsMoreView = (GoodsMoreView) contentView.findViewById(R.id.gmv_goods);
        mTotalPayView = (TextView) contentView.findViewById(R.id.tv_shoud_pay);
        mAddrChooseView = (TextView) contentView.findViewById(R.id.tv_selectpos);
        mAddrLayout = (RelativeLayout) contentView.findViewById(R.id.ll_loc);
        mNameView = (TextView) contentView.findViewById(R.id.tv_per_name);
        mMobileView = (TextView) contentView.findViewById(R.id.tv_per_mobile);
        mAddrView = (TextView) contentView.findViewById(R.id.tv_addr);
        mTipView = (EditText) contentView.findViewById(R.id.ed_tip);
        mTimeSelectTipView = (TextView) contentView.findViewById(R.id.tv_time_select_tip);
        mBenefitShopView = (TextView) contentView.findViewById(R.id.tv_benefit_shop);
        mBenefitPlatiformView = (TextView) contentView.findViewById(R.id.tv_benefit_platform);
        mDeliveryShopView = (TextView) contentView.findViewById(R.id.tv_select_deliver_shop);
        mSpinner = (Spinner) contentView.findViewById(R.id.spinner_deliver_type);
        mCheckBox = (CheckBox) contentView.findViewById(R.id.checkBox);
        mLinearLayout = (LinearLayout) contentView.findViewById(R.id.ll_deliver_time);
        mLlBottom = (LinearLayout) contentView.findViewById(R.id.ll_bottom);
    }

    @Override
    public void initHeader() {
        header.setTitle(R.string.cart_order_confirm);
    }

    @Override
    public void initContent() {
        // The pay-related sections of the shared layout are hidden, since paying happens on the
        // page opened after the order is created.
        contentView.findViewById(R.id.tv_benefit).setVisibility(View.GONE);
        contentView.findViewById(R.id.ll_pay).setVisibility(View.GONE);
        contentView.findViewById(R.id.tv_pay_state).setVisibility(View.GONE);
        if (LoginResult.getInstance().getLoginData() != null) {
            mEtTel.setText(LoginResult.getInstance().getLoginData().getMobile());
        }
        // A default adapter with every delivery type. getQueryShop replaces it once the shop's
        // supported modes are known.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_deliver_type, mContext.getResources().getStringArray(R.array.deliver_type));
        adapter.setDropDownViewResource(R.layout.spinner_drop_down);
        mSpinner.setAdapter(adapter);

        tv_protocol_content.setText(getResources().getString(R.string.str_symbol_book_left) + "到店自取服务协议" + getResources().getString(R.string.str_symbol_book_right));

        Bundle bundle = getArguments();
        // The arguments must hold "shop_data" as a ShoppingCartBean and "shop_id"; without them
        // the calls below throw.
        mShopCartData = (ShoppingCartBean) bundle.getSerializable("shop_data");
        mShopId = bundle.getString("shop_id");
        if (mShopCartData.getShop_summary().getShop_type().equals("0")) {
        } else if (mShopCartData.getShop_summary().getShop_type().equals("1")) {
        }
        getQueryShop();
        initGoodsViews();

    }

    /**
     * Shop type "0" gets the delivery-time tip and type "1" the service-time tip. Any other type
     * leaves the layout's text.
     */
    void initGoodsViews() {
        if (mShopCartData.getShop_summary().getShop_type().equals("0")) {
            mTimeSelectTipView.setText(R.string.select_deliver_time);
        } else if (mShopCartData.getShop_summary().getShop_type().equals("1")) {
            mTimeSelectTipView.setText(R.string.select_service_time);
        }
        mShopNameView.setText(mShopCartData.getShop_name());
    }


    /**
     * Loads the user's address list and treats its first row as the default delivery address. With
     * rows, the address is shown and a quote requested. With no rows, only a placeholder text is
     * shown and no quote is requested. On failure, the address is cleared and a quote is still
     * requested without one.
     */
    private void getDefaultAddr() {
        showWaitDialog();
        RequestCenter.get().create(DeliveryAddressListService.class).getData().enqueue(new BaseCallback<VitoListRootBean<DeliveryAddressBean>>() {
            @Override
            public void success(@NonNull VitoListRootBean<DeliveryAddressBean> data, @Nullable String msg) {
                hideWaitDialog();
                mAddrList = data.getRows();
                if (mAddrList == null || mAddrList.size() == 0) {
                    mAddrView.setText("暂无默认地址");
                } else {
                    mDeliveryAddressBean = mAddrList.get(0);
                    updateAddrStatus();
                    requestOrderBenefit();
                }
            }

            @Override
            public void fail(int errCode, @Nullable VitoListRootBean<DeliveryAddressBean> data, @Nullable String msg) {
                hideWaitDialog();
                mAddrView.setText("暂无默认地址");
                mDeliveryAddressBean = null;
                updateAddrStatus();
                requestOrderBenefit();
                RequestCenter.showErrorInfo(msg);
            }
        });

    }


    /**
     * Shows the first address row as text and requests a quote, but leaves mDeliveryAddressBean
     * unchanged, so the order still uses whichever address was chosen before. It hides the wait
     * dialog without showing one first.
     */
    private void getAddress() {
        RequestCenter.get().create(DeliveryAddressListService.class).getData().enqueue(new BaseCallback<VitoListRootBean<DeliveryAddressBean>>() {
            @Override
            public void success(@NonNull VitoListRootBean<DeliveryAddressBean> data, @Nullable String msg) {
                hideWaitDialog();
                mAddrList = data.getRows();
                if (mAddrList == null || mAddrList.size() == 0) {
                    mAddrView.setText("暂无默认地址");
                } else {
                    mAddrView.setText(String.format("%s%s", mAddrList.get(0).getPositioningAddress(), mAddrList.get(0).getAddress()));
                    requestOrderBenefit();
                }
            }

            @Override
            public void fail(int errCode, @Nullable VitoListRootBean<DeliveryAddressBean> data, @Nullable String msg) {
                hideWaitDialog();
                mAddrView.setText("暂无默认地址");
            }
        });

    }

    /**
     * 查询商家能用的配送方式
     */
    void getQueryShop() {
        // The wait dialog is hidden on both success and failure. On failure nothing else happens,
        // so no quote is loaded and the coupon and store clicks stay inert.
        showWaitDialog();
        RequestCenter.get().create(DefaultUserAddressGoodsService.class).queryGood(mShopId).enqueue(new BaseCallback<ArrayList<AddBean>>() {
            @Override
            public void success(@NonNull ArrayList<AddBean> data, @Nullable String msg) {
                hideWaitDialog();
                // The response can arrive after the fragment is detached, and getResources and
                // getContext below would then fail.
                if (!isAdded()) {
                    return;
                }
                addBeans = data;
                ArrayList<String> arrayList = new ArrayList<>();
                hashMap = new HashMap<>();
                // On a null or empty list the spinner keeps the adapter set in initContent and no
                // quote is requested.
                if (addBeans == null || addBeans.isEmpty()) {
                    return;
                }
                for (int i = 0; i < addBeans.size(); i++) {
                    arrayList.add(addBeans.get(i).getName());
                    hashMap.put(addBeans.get(i).getId(), addBeans.get(i).getName());
                }
                ArrayAdapter<String> adapter;

                // More than one mode means both are offered. Shipping stays at delivery ("0"), the
                // default address is loaded, and that load triggers the quote.
                if (addBeans.size() > 1) {
                    //两种配送方式都支持
                    getDefaultAddr();
                    adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_deliver_type, getResources().getStringArray(R.array.deliver_type));
                } else {
                    //只支持一种配送方式
                    if (addBeans.get(0).getId().equals("2")) {
                        mShipping_type_noly = "2";
                        mShipping_type = "2";
                        mLlTab.setBackground(getResources().getDrawable(R.drawable.shopping_right));
                        mLlBottom.setVisibility(View.VISIBLE);
                        mLlChooseAddress.setVisibility(View.GONE);
                        requestOrderBenefit(); //自取查优惠券
                    } else if (addBeans.get(0).getId().equals("0")) {
                        mShipping_type_noly = "0";
                        mShipping_type = "0";
                        getDefaultAddr();//外送查优惠券
                    }
                    adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_deliver_type, arrayList);
                }

                adapter.setDropDownViewResource(R.layout.spinner_drop_down);
                mSpinner.setAdapter(adapter);

            }

            @Override
            public void fail(int errCode, @Nullable ArrayList<AddBean> data, @Nullable String msg) {
                hideWaitDialog();
            }
        });
    }

    /**
     * Offers only platform coupons (type "1") that are selectable. With none, no dialog opens.
     */
    private void onClickSelectPlatiformBenefit() {

        if (mPreGenOrderRoot == null) {
            return;
        }

        List<MyCouponBean> list = new ArrayList<MyCouponBean>();
        for (MyCouponBean bcb : mPreGenOrderRoot.getBenefit()) {
            if (bcb.getUctype().equals("1") && bcb.getCanbeselected().equals("0")) {  //可用的优惠券
                list.add(bcb);
            }
        }
        if (list.size() == 0) {
            return;
        }
        BenefitSelectDialog dialog = new BenefitSelectDialog(mContext, list, new BenefitSelectDialog.BenefitSelectDialogListener() {
            @Override
            public void ReturnData(String benefitId) {
                // The returned id is matched against every coupon in the quote, not just the
                // offered ones. A match selects it, and no match clears the selection. Both paths
                // re-request the quote so the summary reflects the change.
                for (MyCouponBean bcb : mPreGenOrderRoot.getBenefit()) {
                    if (bcb.getUcid().equals(benefitId)) {
                        mPlatiformBenefitId = bcb.getUcid();
                        mBenefitPlatiformView.setText(bcb.getBenname());
                        requestOrderBenefit();
                        return;
                    }
                }
                mPlatiformBenefitId = "";
                mBenefitPlatiformView.setText("");
                requestOrderBenefit();
            }

            @Override
            public void ReturnMoney(MyCouponBean myCouponBean) {

            }


        }, this.getString(R.string.platform_coupon));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    /**
     * Same flow as the platform coupon picker, for shop coupons of type "2".
     */
    private void onClickSelectShopBenefit() {

        if (mPreGenOrderRoot == null) {
            return;
        }
        List<MyCouponBean> list = new ArrayList<MyCouponBean>();
        for (MyCouponBean bcb : mPreGenOrderRoot.getBenefit()) {
            if (bcb.getUctype().equals("2") && bcb.getCanbeselected().equals("0")) {
                list.add(bcb);
            }
        }

        if (list.size() == 0) {
            return;
        }
        BenefitSelectDialog dialog = new BenefitSelectDialog(mContext, list, new BenefitSelectDialog.BenefitSelectDialogListener() {
            @Override
            public void ReturnData(String benefitId) {
                for (MyCouponBean bcb : mPreGenOrderRoot.getBenefit()) {
                    if (bcb.getUcid().equals(benefitId)) {
                        mShopBenefitId = bcb.getUcid();
                        mBenefitShopView.setText(bcb.getBenname());
                        requestOrderBenefit();
                        return;
                    }
                }
                mShopBenefitId = "";
                mBenefitShopView.setText("");
                requestOrderBenefit();
            }

            @Override
            public void ReturnMoney(MyCouponBean myCouponBean) {


            }
        }, this.getString(R.string.shop_coupon));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    /**
     * Opens the store list only when the quote has candidate stores. The "select-action" receiver
     * in setListener is the code here that applies a store picked by id and name.
     */
    void onClickSelectShop() {
        if (mPreGenOrderRoot == null) {
            return;
        }
        if (mPreGenOrderRoot.getRepertory() == null || mPreGenOrderRoot.getRepertory().size() == 0) {

        } else {
            ShoppingCartOrderStoresFragment.openChooseAddress(this, mPreGenOrderRoot.getRepertory());
        }
    }


    /**
     * Unregisters both local receivers so they stop updating this fragment's views after the view
     * is destroyed. Nulling the address receiver lets setListener register a new one if the view
     * is built again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiver);
        }
        if (mBroadcastReceiver_select != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiver_select);
            mBroadcastReceiver_select = null;
        }
    }


    /**
     * The time options depend on the shop type: "0" uses the delivery times and "1" the service
     * times. Other types open no dialog.
     */
    void onClickSelectTime() {

        int tpyestrid = 0;
        if (mShopCartData.getShop_summary().getShop_type().equals("0")) {
            tpyestrid = R.array.delivery_time;
        } else if (mShopCartData.getShop_summary().getShop_type().equals("1")) {
            tpyestrid = R.array.service_time;
        }

        if (tpyestrid == 0) {
            return;
        }
        final int finalTypestrid = tpyestrid;
        DeliveryTimeSelectDialog dialog = new DeliveryTimeSelectDialog(mContext, Arrays.asList(mContext.getResources().getStringArray(tpyestrid)), new DeliveryTimeSelectDialog.DeliveryTimeSelectDialogListener() {
            @Override
            public void ReturnData(int pos) {
                // The array is read again by position, so pos must be an index into the same array
                // that was listed in the dialog.
                String data = mContext.getResources().getStringArray(finalTypestrid)[pos];
                ToastShow.toastShow(data, Toast.LENGTH_SHORT);
                mDeliveryTimeView.setText(data);
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }


    /**
     * A null address switches the button to the create-new label and leaves the name, mobile and
     * address views as they were. Otherwise all three are filled, and the address text falls back
     * to a placeholder when either part is null.
     */
    void updateAddrStatus() {
        if (mDeliveryAddressBean == null) {
            mAddrChooseView.setText(R.string.create_new_addr);
        } else {
            mAddrChooseView.setText(R.string.select_addr);
            mAddrLayout.setVisibility(View.VISIBLE);
            mNameView.setText(mDeliveryAddressBean.getConsignee());
            mMobileView.setText(mDeliveryAddressBean.getMobile());
            if (mDeliveryAddressBean.getPositioningAddress() != null && mDeliveryAddressBean.getAddress() != null) {
                String address = mDeliveryAddressBean.getPositioningAddress() + mDeliveryAddressBean.getAddress();
                mAddrView.setText(address);
            } else {
                mAddrView.setText("暂无默认地址");
            }
        }

    }

    //创建弹窗
    private void onClickSelectAddr() {
        addressChooseDialog = new AddressChooseDialog(mContext, new AddressChooseDialog.AddressCallBack() {
            @Override
            public void callBackAddressData(DeliveryAddressBean data) {
                // A new address clears the store id so the next quote, through
                // updateOrderBenefitViews, picks the first store that serves this address.
                mDeliveryAddressBean = data;
                mDeliveryShopId = "";
                updateAddrStatus();
                requestOrderBenefit();
            }

            @Override
            public void addressEdit(DeliveryAddressBean data) {
                Fragment fragment = new EditDeliveryAddrFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAddNew", false);
                bundle.putSerializable("addrInfo", data);
                fragment.setArguments(bundle);
                replaceChildContainer(fragment, true);
            }

            @Override
            public void addAddress() {
                // Clears the shown flag and dismisses the dialog so the add-address page is not
                // covered by it. That page opens over the address list in select mode, whose
                // chosen row comes back by the "select-address" broadcast.
                dialogIsShow = false;
                DeliveryAddressFragment.openChooseAddress(ShoppingCartGenOrderFragment.this, "select");
                Fragment fragment = new EditDeliveryAddrFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAddNew", true);
                fragment.setArguments(bundle);
                replaceChildContainer(fragment, true);
                addressChooseDialog.dismiss();
            }

            @Override
            public void addressDel(DeliveryAddressBean data) {

            }
        }, mShopId, mDeliveryAddressBean);
        addressChooseDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置窗口动画和位置
        addressChooseDialog.getWindow().setWindowAnimations(R.style.myDialogAnimTop);
        addressChooseDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = addressChooseDialog.getWindow().getAttributes();
        addressChooseDialog.getWindow().setAttributes(attributes);
        addressChooseDialog.show();
        // dialogIsShow is set after show and cleared in addAddress.
        dialogIsShow = true;
    }

    private boolean dialogIsShow = false;

    /**
     * Set when the payment page reports back with data. onResume and refreashPage then pop this
     * fragment instead of showing the old order again.
     */
    boolean goBack = false;


    /**
     * Checks run in this order: protocol checkbox (pickup only), non-empty cart, address (delivery
     * only), store, then pickup phone. The first failing check shows its toast and stops.
     */
    private void onClickGenOrder() {
        if (mShipping_type.equals("2")) {
            if (!mCheckBox.isChecked()) {
                ToastShow.toastShow(R.string.gen_order_agreement, Toast.LENGTH_SHORT);
                return;
            }
        }
        if (mShopCartData == null || mShopCartData.getGoods() == null || mShopCartData.getGoods().size() == 0) {
            ToastShow.toastShow(R.string.gen_order_empty_tip, Toast.LENGTH_SHORT);
            return;
        }
        if (mShipping_type.equals("0")) {
            if (mDeliveryAddressBean == null) {
                ToastShow.toastShow(R.string.gen_order_empty_address, Toast.LENGTH_SHORT);
                return;
            }
        }

        if (mDeliveryShopId == null || mDeliveryShopId.isEmpty()) {
            ToastShow.toastShow(R.string.select_deliver_shop_tip, Toast.LENGTH_SHORT);
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("shop_ids", mShopCartData.getShop_id());
        params.put("postscript", mTipView.getText().toString());
        params.put("shipping_type", String.valueOf(mShipping_type));
        if (mShipping_type.equals("2")) {
            if (mEtTel.getText().toString().equals("")) {
                ToastShow.toastShort("请输入自提手机号哦");
                return;
            }
            params.put("mobile", mEtTel.getText().toString());
        } else {
            // address_id is sent only when the modes returned by getQueryShop include id "0".
            if (addBeans != null && hashMap.containsKey("0")) {
                params.put("address_id", mDeliveryAddressBean.getAddressId());
            }
        }
        params.put("store_id", mDeliveryShopId);
        // Without a summary the order is not sent and no message is shown.
        if (mPreGenOrderRoot.getSummary().size() <= 0) {
            return;
        }
        // The amount sent is the last quote's real_amount, so the order carries the price from the
        // most recent quote response.
        params.put("real_amount", String.valueOf(mPreGenOrderRoot.getSummary().get(0).getReal_amount()));
        // A coupon id is sent only when one is chosen. Null or empty ids are left out.
        if (mShopBenefitId == null || mShopBenefitId.length() == 0) {
        } else {
            params.put("shop_benefit_id", mShopBenefitId);
        }
        if (mPlatiformBenefitId == null || mPlatiformBenefitId.length() == 0) {

        } else {
            params.put("platform_benefit_id", mPlatiformBenefitId);
        }

        showWaitDialog();

        RequestCenter.get().create(GenOrderService.class).addOrder(params).enqueue(new BaseCallback<Map<String, Object>>() {
            @Override
            public void success(@NonNull Map<String, Object> data, @Nullable String msg) {
                hideWaitDialog();
                // The response must hold "shop_order" as a list of string maps. Only the first
                // entry's "so_id" is used to open payment, and a missing or empty list shows the
                // failure toast.
                List<Map<String, String>> restList = (List<Map<String, String>>) data.get("shop_order");
                if (restList != null && restList.size() > 0) {
                    Map<String, String> result = restList.get(0);
                    turnToNextPage(result.get("so_id"));
                } else {
                    ToastShow.toastShow(R.string.order_edit_fail, Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void fail(int errCode, @Nullable Map<String, Object> data, @Nullable String msg) {
                RequestCenter.showErrorInfo(msg);
                hideWaitDialog();
            }
        });
    }

    void turnToNextPage(String orderId) {
        // A relative payment path carrying the new order id. URLFragment receives it through the
        // "BaseUrl" argument along with the order id and return and pay types.
        String payUrl = "ecs/order/ecsPayOrder/payOrderSWpay.htm?so_id=" + orderId + "&paytype=SMK";
        BaseFragment fragment = new URLFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BaseUrl", payUrl);
        bundle.putString("so_id", orderId);
        bundle.putString("returnType", "order");
        bundle.putString("payType", "SHOP");
        fragment.setArguments(bundle);
        // Any non-null data coming back from the payment page sets goBack, whatever the request
        // and result ids are. The next onResume or refreashPage then leaves this page.
        fragment.setCustomFragmentBackListener(0, new BaseFragment.ICustomFragmentBackListener() {
            @Override
            public void OnFragmentBackDataEvent(int requestId, int resultId, Object data) {
                if (data != null) {
                    goBack = true;
                }
            }
        });
        this.replaceChildContainer(fragment, "URLFragment");

    }


    @Override
    public boolean onBackPressed() {
        return false;
    }


    @Override
    public void GetShoppingCartFail(String shopId) {

    }

    @Override
    public void GetShoppingCartOk(String shopId, List<ShoppingCartBean> cartBeans) {

        // An empty refreshed cart means nothing is left to order, so the fragment leaves. isAdded
        // guards against the callback arriving after detach, when getActivity is null.
        if (cartBeans == null || cartBeans.size() == 0) {
            if (isAdded()) {
                getActivity().onBackPressed();
            }
            return;
        }

        // Only the first refreshed cart bean is compared. For example, a stored item with quantity
        // 3 whose refreshed stock is 2 counts as gone and makes the page leave. Items that exist
        // only in the refreshed cart do not.
        ShoppingCartBean scb = cartBeans.get(0);
        if (scb.getGoods().size() > 0) {
            boolean isSame = true;
            // A stored item counts as still present when some refreshed item has the same goods
            // id and its quantity is within that item's stock. The cast requires the
            // refreshed goods to be ShopCartGoodsBean.
            for (GoodsBean cgb : mShopCartData.getGoods()) {
                boolean isIn = false;
                for (GoodsBean cgb2 : scb.getGoods()) {
                    if (cgb2.getGoods_id().equals(cgb.getGoods_id())
                            && cgb.getGoods_number() <= ((ShopCartGoodsBean) cgb2).getGood_stock()) {
                        isIn = true;
                        break;
                    }
                }
                if (!isIn) {
                    isSame = false;
                    break;
                }
            }
            //购物车商品已变化时返回
            if (!isSame) {
                if (isAdded()) {
                    getActivity().onBackPressed();
                }
            }
        } else {
            if (isAdded()) {
                getActivity().onBackPressed();
            }
        }


    }

    private BroadcastReceiver mBroadcastReceiver;


    private BroadcastReceiver mBroadcastReceiver_select;

    @Override
    public void setListener() {
        // Click wiring, plus two local receivers that are each registered only while their field
        // is null.
        contentView.findViewById(R.id.tv_benefit_platform).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickSelectPlatiformBenefit();
            }
        });
        //点击弹窗功能
        contentView.findViewById(R.id.tv_protocol_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowProtocolDialog();
            }
        });

        contentView.findViewById(R.id.tv_benefit_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickSelectShopBenefit();
            }
        });

        contentView.findViewById(R.id.tv_select_deliver_shop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        contentView.findViewById(R.id.tv_go_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickGenOrder();
            }
        });

        //配送
        contentView.findViewById(R.id.tv_good).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShipping_type_noly.equals("2")) {
                    ToastShow.toastShort("暂不支持配送");
                    return;
                }
                mDeliveryShopId = "";
                mDeliveryShopView.setClickable(false);
                mDeliveryShopView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                mLlBottom.setVisibility(View.GONE);
                mLlChooseAddress.setVisibility(View.VISIBLE);
                mLlTab.setBackground(getResources().getDrawable(R.drawable.shopping_left));
                mShipping_type = "0";
                requestOrderBenefit();

            }
        });
        //到店自提
        contentView.findViewById(R.id.tv_good_ziti).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to pickup is refused when the shop is delivery-only. Otherwise the
                // store is cleared, the store label becomes clickable with an arrow, the pickup
                // section replaces the address section, and a quote is requested.
                if (mShipping_type_noly.equals("0")) {
                    ToastShow.toastShort("暂不支持自提");
                    return;
                }
                mDeliveryShopId = "";
                mDeliveryShopView.setClickable(true);
                Drawable rightDrawable = getResources().getDrawable(R.drawable.sq_07_right);
                mDeliveryShopView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
                mShipping_type = "2";
                mLlTab.setBackground(getResources().getDrawable(R.drawable.shopping_right));
                mLlBottom.setVisibility(View.VISIBLE);
                mLlChooseAddress.setVisibility(View.GONE);
                requestOrderBenefit();
            }
        });
        contentView.findViewById(R.id.ll_loc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickSelectAddr();
            }
        });
        contentView.findViewById(R.id.tv_selectpos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickSelectAddr();
            }
        });
        contentView.findViewById(R.id.tv_time_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        if (mBroadcastReceiver == null) {

            IntentFilter myIntentFilter = new IntentFilter();
            myIntentFilter.addAction("select-action");
            // The "bean" extra must be a HashMap holding "id" and "name". String.valueOf turns a
            // missing key into the text "null", which then counts as a chosen store id.
            mBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    isCheckAddressBack = true;
                    HashMap storeBean = (HashMap) intent.getSerializableExtra("bean");
                    mDeliveryShopId = String.valueOf(storeBean.get("id"));
                    mDeliveryShopView.setText(String.valueOf(storeBean.get("name")));
                    requestOrderBenefit();
                }
            };
            LocalBroadcastManager.getInstance(mContext).registerReceiver(mBroadcastReceiver, myIntentFilter);
        }

        if (mBroadcastReceiver_select == null) {
            IntentFilter myFilter = new IntentFilter();
            myFilter.addAction("select-address");
            mBroadcastReceiver_select = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A missing "bean" extra sets the address to null, which updateAddrStatus
                    // shows as the create-new state before the quote is requested.
                    mDeliveryAddressBean = (DeliveryAddressBean) intent.getSerializableExtra("bean");
                    updateAddrStatus();
                    requestOrderBenefit();
                }
            };
            LocalBroadcastManager.getInstance(mContext).registerReceiver(mBroadcastReceiver_select, myFilter);
        }


    }

    @Override
    public void refreashPage() {
        super.refreashPage();
        // The pop is delayed by 500 ms and re-checks isAdded, because the fragment may be detached
        // before the delay ends.
        if (goBack) {
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ShoppingCartGenOrderFragment.this.isAdded()) {
                        getActivity().onBackPressed();
                    }
                }
            }, 500);
        }
    }

    /**
     * 协议弹窗
     */

    private void ShowProtocolDialog() {
        ProtocolDialog dialog = new ProtocolDialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.fg_protocol);
        Display d = ((FragmentActivity) mContext).getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // For example, a 1920 by 1080 display gives a dialog 1344 pixels high and 864 wide. The
        // display size comes from the deprecated getHeight and getWidth, and mContext must be a
        // FragmentActivity for the cast.
        p.height = (int) (d.getHeight() * 0.7); // 高度设置为屏幕的0.7
        p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
        window.setAttributes(p); // 设置生效
        window.setGravity(Gravity.CENTER); // 设置居中
        dialog.setCanceledOnTouchOutside(false);//点击Dialog外部区域不关闭Dialog
        dialog.show();

    }


}
