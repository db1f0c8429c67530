/*
 * Bottom cart bar for a shop or goods page, showing the checked-goods badge, the total charge and
 * an action button. initContent, onResume and refreashPage ask the ShoppingCartHelper singleton
 * for the carts of mShopId. The reply arrives in GetShoppingCartOk, which picks one
 * ShoppingCartBean, redraws the bar and notifies GetCartInfoCallBack. Host screens drive it
 * through ShopCartOperateCallBack: they set the button text and listener, read the cart and goods
 * count, and report quantity changes, which go back to the helper with this fragment as callback.
 * ShoppingCartRightBtnAction may be called before the views exist, so its text is stored and
 * applied in initContent.
 */
package com.ralbelio.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbelio.base.ui.BaseFragment;
import com.ralbelio.base.ui.widget.BadgeView;
import com.ralbelio.controller.ShoppingCartHelper;
import com.ralbelio.data.ShopAndGoods.shoppingcart.ShoppingCartBean;
import com.ralbelio.interfaces.ShopCartOperateCallBack;
import com.ralbelio.interfaces.ShoppingCartGoodsChangeCallBack;
import com.ralbelio.property.R;
import com.ralbelio.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCartFragment extends BaseFragment
        implements
        ShoppingCartHelper.ShoppingCartHelperCallBack,
        ShopCartOperateCallBack {

    private BadgeView mBadgeView;
    private TextView mCartChargeView;
    private TextView mCartText;
    private TextView mAddCart;
    private RelativeLayout mRelativeLayoutCart;
    /**
     * The cart shown in the bar: the first cart returned, or the one holding mGoodId; null when
     * there is none.
     */
    private ShoppingCartBean mShopCartData;
    private String mShopId;
    private String mGoodId;
    private String mBtnStr;
    private View.OnClickListener mBtnOnClickListener;
    private GetCartInfoCallBack mGetCartInfoCallBack;
    ShoppingCartGoodsChangeCallBack mShoppingCartGoodsSumChangeCallBack;
    private TextView mAddCartTakeOut;
    private RelativeLayout relative_top;
    private LinearLayout ll_good_bottom;

    /**
     * Checked-goods sum from the last updateShopCart, returned by getGoodNum.
     */
    private int goodNum;

    @Override
    public View getContentView() {
        return LayoutInflater.from(mContext).inflate(R.layout.view_shop_bottom, null);
    }

    @Override
    public void findViews() {
        mCartChargeView = (TextView) contentView.findViewById(R.id.cart_charge);
        mAddCart = (TextView) contentView.findViewById(R.id.add_cart);

        mBadgeView = (BadgeView) contentView.findViewById(R.id.bv_cartsum);

        mAddCartTakeOut = (TextView) contentView.findViewById(R.id.add_cart_take_out);

        mCartText = (TextView) contentView.findViewById(R.id.cart_text);
        mRelativeLayoutCart = (RelativeLayout) contentView.findViewById(R.id.rl_shop_cart);
        relative_top = (RelativeLayout) contentView.findViewById(R.id.relative_top);
        ll_good_bottom = (LinearLayout) contentView.findViewById(R.id.ll_good_bottom);

    }

    @Override
    public void initHeader() {
        header.setVisibility(View.GONE);
    }

    @Override
    public void initContent() {
        Bundle bundle = getArguments();
        // Both arguments are optional, and only non-null values overwrite the fields.
        if (bundle != null) {
            if (bundle.getString("shop_id") != null)
                mShopId = bundle.getString("shop_id");
            if (bundle.getString("goods_id") != null)
                mGoodId = bundle.getString("goods_id");
        }
        // Applies the text stored by a ShoppingCartRightBtnAction call made before the views were
        // bound.
        mAddCart.setText(mBtnStr);
        getShopCartInfo();
    }

    @Override
    public void setListener() {
        // Tapping the cart area opens the cart page first, then forwards to the same host listener
        // as the add button. updateShopCart disables this area while balance_num is nonzero, and a
        // disabled view does not fire its click listener.
        contentView.findViewById(R.id.rl_shop_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickShopCart();
                if (mBtnOnClickListener != null)
                    mBtnOnClickListener.onClick(v);
            }
        });
        contentView.findViewById(R.id.add_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBtnOnClickListener != null)
                    mBtnOnClickListener.onClick(v);
            }
        });
    }

    public void setmGetCartInfoCallBack(GetCartInfoCallBack getCartInfoCallBack) {
        this.mGetCartInfoCallBack = getCartInfoCallBack;
    }

    /**
     * Redraws the bar from mShopCartData; with no cart the badge shows 0 and the charge shows
     * 0.00.
     */
    private void updateShopCart() {
        int checkedGoodsSum = 0;
        if (mShopCartData != null)
            checkedGoodsSum = mShopCartData.getCheckedGoodsSum();
        goodNum = checkedGoodsSum;
        mBadgeView.setText(String.valueOf(checkedGoodsSum));
        mBadgeView.setBadgeBackgroundColor(Color.parseColor("#ff5757"));

        // getString and getResources throw IllegalStateException when the fragment is not
        // attached, which can happen if a cart reply arrives after detach; in that case only the
        // charge text is skipped.
        try {
            String chargeTextval;
            if (mShopCartData != null && mShopCartData.getShop_summary() != null) {
                chargeTextval = getString(R.string.renminbi_sign) + " " +
                        StringUtil.chargeFormat(mShopCartData.getShop_summary().getReal_amount());
            } else {
                chargeTextval = getString(R.string.renminbi_sign) + " 0.00";
            }

            // Two size spans: position 0 to 1 in the small size for the currency sign, then 1 to
            // the end in the middle size. With a one-character sign the fallback text is 6
            // characters, so the second span covers 1 to 6.
            List<Map<String, Object>> styleTagList = new ArrayList<>();
            Map<String, Object> tagMap = new HashMap<String, Object>();
            tagMap.put("size_sp", getResources().getDimensionPixelSize(R.dimen.text_small_l));
            tagMap.put("start_pos", 0);
            tagMap.put("end_pos", 1);
            styleTagList.add(tagMap);

            tagMap = new HashMap<String, Object>();
            tagMap.put("size_sp", getResources().getDimensionPixelSize(R.dimen.text_middle_l));
            tagMap.put("start_pos", 1);
            tagMap.put("end_pos", chargeTextval.length());
            styleTagList.add(tagMap);

            mCartChargeView.setText(StringUtil.genMultiSizeSpanable(styleTagList, chargeTextval), TextView.BufferType.SPANNABLE);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        if (mShopCartData != null && mShopCartData.getShop_summary() != null) {
            // 显示起送金额
            if (mShopCartData.getShop_summary().getBalance_num() == 0) {
                mRelativeLayoutCart.setEnabled(true);
                mAddCart.setVisibility(View.VISIBLE);
                mAddCartTakeOut.setVisibility(View.GONE);
            } else {
                mRelativeLayoutCart.setEnabled(false);
                mAddCartTakeOut.setVisibility(View.VISIBLE);
                mAddCart.setVisibility(View.GONE);
                mAddCartTakeOut.setText(mShopCartData.getShop_summary().getBalance());
            }

            // The shipping description is copied only when it equals "免运费"; otherwise mCartText
            // keeps its previous text.
            if (mShopCartData.getShop_summary().getShipping_fee_desc().equals("免运费")) {
                mCartText.setText(mShopCartData.getShop_summary().getShipping_fee_desc());
            }

        }

    }

    /**
     * Refetches each time the fragment resumes, for example after returning from the
     * ShoppingCartFragment opened by the cart area.
     */
    @Override
    public void onResume() {
        super.onResume();
        getShopCartInfo();
    }

    void getShopCartInfo() {
        ShoppingCartHelper.getInstance().RequestCartData(mShopId, this);
    }

    public void setmShoppingCartGoodsSumChangeCallBack(ShoppingCartGoodsChangeCallBack mShoppingCartGoodsSumChangeCallBack) {
        this.mShoppingCartGoodsSumChangeCallBack = mShoppingCartGoodsSumChangeCallBack;
    }

    private void onClickShopCart() {
        // Opens the full cart page for the same shop, with both the left-view flag and
        // showBackView set.
        Fragment fragment = new ShoppingCartFragment();
        Bundle bundle = new Bundle();
        bundle.putString("shop_id", mShopId);
        bundle.putString(ShoppingCartFragment.HEADER_TYPES.SHOW_LEFT_VIEW_KEY.getStr(), "true");
        bundle.putBoolean("showBackView",
                true);
        fragment.setArguments(bundle);
        replaceChildContainer(fragment, true);
    }

    @Override
    public void GetShoppingCartOk(String shopId, List<ShoppingCartBean> myData) {
        if (myData != null && myData.size() > 0 && mGoodId == null) {
            mShopCartData = myData.get(0);
        } else {
            if (mGoodId != null) {
                for (int m = 0; m < myData.size(); m++) {
                    for (int j = 0; j < myData.get(m).getBenefitGroups().size(); j++) {
                        for (int i = 0; i < myData.get(m).getBenefitGroups().get(j).getGoods().size(); i++) {
                            if (myData.get(m).getBenefitGroups().get(j).getGoods().get(i).getGoods_id()
                                    .equals(mGoodId)) {
                                mShopCartData = myData.get(m);
                            }
                        }
                    }
                }
            } else {
                mShopCartData = null;
            }
        }
        updateShopCart();

        // Listeners are notified after the redraw, so getCartInfo and getGoodNum already return
        // the new values.
        if (mGetCartInfoCallBack != null)
            mGetCartInfoCallBack.noticeCartInfoSynced();

        // Closes the wait dialog opened by ShoppingCartGoodsSumChange.
        hideWaitDialog();
    }

    @Override
    public void GetShoppingCartFail(String shopId) {
        hideWaitDialog();
    }

    @Override
    public void ShoppingCartGoodsSumChange(String goodsId,
                                           int sum, String goodsDetial, String android_vitogo) {
        // Negative sums are ignored, and no wait dialog is shown for them.
        if (sum < 0) {
            return;
        }

        // Checks whether the good is already in the current cart and stops at the first match in
        // any benefit group.
        boolean isExist = false;
        if (mShopCartData != null && mShopCartData.getBenefitGroups().size() > 0) {
            for (int i = 0; i < mShopCartData.getBenefitGroups().size(); i++) {
                for (int j = 0; j < mShopCartData.getBenefitGroups().get(i).getGoods().size(); j++) {
                    if (goodsId.equals(mShopCartData.getBenefitGroups().get(i).getGoods().get(j)
                            .getGoods_id())) {
                        isExist = true;
                        break;
                    }
                }
                if (isExist)
                    break;
            }
        }

        showWaitDialog();
        // A goodsDetial of "true" always saves the new sum. Otherwise an existing good has its sum
        // updated and its check state set to 0, and a new good is saved.
        if (goodsDetial != null && goodsDetial.equals("true")) {
            ShoppingCartHelper.getInstance().SaveShoppingCartGoodsSum(
                    "", goodsId, sum, this, goodsDetial, android_vitogo);
        } else {
            if (isExist) {
                ShoppingCartHelper.getInstance().UpdateShoppingCartGoodsSum(
                        "", goodsId, sum, this, goodsDetial, android_vitogo);
                ShoppingCartHelper.getInstance()
                        .UpdateShoppingCartGoodsCheck(goodsId, 0, this, goodsDetial, android_vitogo);
            } else {
                ShoppingCartHelper.getInstance().SaveShoppingCartGoodsSum(
                        "", goodsId, sum, this, goodsDetial, android_vitogo);
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Implemented by hosts that need to know when a cart reply has been applied to this bar.
     */
    public interface GetCartInfoCallBack {
        /**
         * 通知购物车信息已经被刷新
         */
        void noticeCartInfoSynced();
    }

    @Override
    public ShoppingCartBean getCartInfo() {
        return mShopCartData;
    }

    @Override
    public int getGoodNum() {
        return goodNum;
    }

    @Override
    public void ShoppingCartRightBtnAction(String btnStr,
                                           View.OnClickListener btnOnClickListener) {
        mBtnStr = btnStr;
        mBtnOnClickListener = btnOnClickListener;
        if (mAddCart != null) {
            mAddCart.setText(mBtnStr);
        }
    }

    @Override
    public void ShoppingBtnAction(View.OnClickListener btnOnClickListener) {

    }

    @Override
    public void ChangeBtnBg(int colorId) {
        mAddCart.setBackgroundColor(ContextCompat.getColor(mContext,colorId));
    }

    @Override
    public void refreashPage() {
        super.refreashPage();
        getShopCartInfo();
    }
}
