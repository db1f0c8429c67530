/*
 * Builds a shop's bottom cart bar showing the count of checked goods, the payable amount, a
 * shipping note and an action button. onCreateView binds the views, reads the shop, goods and type
 * arguments, wires the clicks, then asks the ShoppingCartHelper singleton for cart data with this
 * fragment as the callback. GetShoppingCartOk stores the chosen cart bean, redraws the bar through
 * updateShopCart, then notifies the optional GetCartInfoCallBack. The host sets the button text
 * and the click listeners through the ShopCartOperateCallBack methods. Quantity changes are routed
 * back to the helper as save or update calls.
 */
package com.ralbelio.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbelio.base.ui.widget.BadgeView;
import com.ralbelio.controller.ShoppingCartHelper;
import com.ralbelio.data.ShopAndGoods.shoppingcart.ShoppingCartBean;
import com.ralbelio.interfaces.ShopCartOperateCallBack;
import com.ralbelio.interfaces.ShoppingCartGoodsChangeCallBack;
import com.ralbelio.property.R;
import com.ralbelio.utils.StringUtil;
import com.ralbelio.utils.VisitorUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCartFragmentNew extends Fragment implements ShoppingCartHelper.ShoppingCartHelperCallBack, ShopCartOperateCallBack{
    ShoppingCartGoodsChangeCallBack mShoppingCartGoodsSumChangeCallBack;
	private TextView mCartChargeView;
	private TextView mAddCart;
	private BadgeView mBadgeView;
	private TextView mAddCartTakeOut;
	private String mShopDesc;
	private String mShopId="";
	private String mGoodId;
	private TextView mShopDescView;
	private TextView mCartText;
	private ShoppingCartBean mShopCartData;
	 private Context mContext;
	private RelativeLayout mRelativeLayoutCart;
	private String mBtnStr;
	private View.OnClickListener mBtnOnClickListener;
	private View.OnClickListener mBtnShopClickListener;
	private RelativeLayout relative_top;
	private LinearLayout ll_good_bottom;
    private View contentView;
    private int goodNum;//购物车已选中商品数量
	private String mType;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflating with a null root means the container's layout params are not applied.
		// contentView must be set first, because findViews and setListener look up views through
		// it.
		contentView = inflater.inflate(R.layout.view_shop_bottom, null);
		findViews();
		// initContent writes into views, so it must follow findViews. mAddCart gets whatever
		// mBtnStr held before the view existed, which may be null.
		initContent();
		setListener();
		//获取购物车数据
		refreashPage();
		// mContext is assigned only after the cart request is sent, and both the add_cart click
		// and ChangeBtnBg read it.
		mContext = getContext();
		return contentView;
	}


	public void findViews() {
		mCartChargeView = (TextView) contentView.findViewById(R.id.cart_charge);
		mAddCart = (TextView) contentView.findViewById(R.id.add_cart);
		mBadgeView = (BadgeView) contentView.findViewById(R.id.bv_cartsum);
		mAddCartTakeOut = (TextView) contentView.findViewById(R.id.add_cart_take_out);
		mShopDescView = (TextView) contentView.findViewById(R.id.tv_shop_desc);
		mCartText = (TextView) contentView.findViewById(R.id.cart_text);
		mRelativeLayoutCart = (RelativeLayout) contentView.findViewById(R.id.rl_shop_cart);
		relative_top = (RelativeLayout) contentView.findViewById(R.id.relative_top);
		ll_good_bottom = (LinearLayout)contentView.findViewById(R.id.ll_good_bottom);
	}

	public void initContent() {
		Bundle bundle = getArguments();
		// Each value is copied only when its key is present, so mShopId keeps its "" default
		// without a shop_id argument. mType, by contrast, is read directly and may stay null.
		if (bundle != null && bundle.getString("shop_id") != null) {
       		mShopId = bundle.getString("shop_id");
       	}
		
		if (bundle != null && bundle.getString("goods_id") != null) {
       		mGoodId = bundle.getString("goods_id");
       	}
		
		if (bundle != null && bundle.getString("shop_desc") != null) {
       		mShopDesc = bundle.getString("shop_desc");
       	}
		if (bundle != null) {
			mType = bundle.getString("type");
		}
		mAddCart.setText(mBtnStr);
		mShopDescView.setText(mShopDesc);
	}

	public void setListener() {
		// The cart area and the cart image forward to the same host listener. Clicks do nothing
		// until ShoppingBtnAction supplies one.
		contentView.findViewById(R.id.rl_shop_cart).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mBtnShopClickListener != null) {
					mBtnShopClickListener.onClick(v);
				}
			}
		});
		contentView.findViewById(R.id.cart_img).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mBtnShopClickListener != null) {
					mBtnShopClickListener.onClick(v);
				}
			}
		});

		contentView.findViewById(R.id.add_cart).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// When VisitorUtil.visitor returns true, the click ends here and never reaches the
				// host listener.
				if(VisitorUtil.visitor(mContext)){
					return;
				}
				if (mBtnOnClickListener != null) {
					mBtnOnClickListener.onClick(v);
				}
			}
		});
	}
	
	
	/**
	 * Optional listener, called after each successful cart load once the bar has been redrawn.
	 */
	private GetCartInfoCallBack mGetCartInfoCallBack;
		
	public void setmGetCartInfoCallBack(GetCartInfoCallBack GetCartInfoCallBack) {
		this.mGetCartInfoCallBack = GetCartInfoCallBack;
	}

	public interface GetCartInfoCallBack{
		public abstract void noticeCartInfoSynced();
	}

	private void updateShopCart() {
		int cartSum = 0;
		if(mShopCartData != null)
			cartSum = mShopCartData.getCheckedGoodsSum();
		else
			cartSum =0;
		// Cached so that getGoodNum reports the checked count from the last redraw, or 0 before
		// any load or when there is no cart.
		goodNum = cartSum;
		
		mBadgeView.setText(String.valueOf(cartSum));
		mBadgeView.setBadgeBackgroundColor(Color.parseColor("#ff5757"));
		
		// getString and getResources throw IllegalStateException when the fragment is not
		// attached. Catching it lets a late callback skip the price text while the rest of the bar
		// still updates.
		try {
			String text = null;
			if (mShopCartData != null && mShopCartData.getShop_summary() != null)
				text = getString(R.string.renminbi_sign) + " " + StringUtil.chargeFormat(mShopCartData.getShop_summary().getReal_amount());
			else
				text = getString(R.string.renminbi_sign) + " 0.00";
			//「￥」与数字采用不同的字体
			List<Map<String, Object>> styleRanges = new ArrayList<Map<String, Object>>();
			// Two size ranges split the text. Positions 0 to 1 cover the first character, the
			// currency sign, in the small size. Positions 1 to text.length() cover the rest in the
			// middle size; for an eight-character text that is 1 to 8.
			Map<String, Object> styleItem = new HashMap<String, Object>();
			styleItem.put("size_sp",
					getResources().getDimensionPixelSize(R.dimen.text_small_l));
			styleItem.put("start_pos", 0);
			styleItem.put("end_pos", 1);
			styleRanges.add(styleItem);
			styleItem = new HashMap<String, Object>();
			styleItem.put("size_sp",
					getResources().getDimensionPixelSize(R.dimen.text_middle_l));
			styleItem.put("start_pos", 1);
			styleItem.put("end_pos", text.length());
			styleRanges.add(styleItem);

			mCartChargeView.setText(
					StringUtil.genMultiSizeSpanable(styleRanges, text),
					TextView.BufferType.SPANNABLE);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}			

		// Type "1" only hides the balance label. Otherwise a balance_num of 0 enables the cart
		// area and shows the main button, while any other value disables the cart area and shows
		// the balance text in place of the button.
		if(mType != null && mType.equals("1")) {
			mAddCartTakeOut.setVisibility(View.GONE);
		} else if (mShopCartData != null && mShopCartData.getShop_summary() != null) {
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

			// A description equal to the free-shipping text is shown as is. Any other value is
			// shown after a "still needs shipping ¥" prefix.
			if(mShopCartData.getShop_summary().getShipping_fee_desc().equals("免运费"))
				mCartText.setText(mShopCartData.getShop_summary().getShipping_fee_desc());
			else
				mCartText.setText("还需运费\u00a5" + mShopCartData.getShop_summary().getShipping_fee_desc());
		}
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	
	void getShopCartInfo() {
		// The result arrives asynchronously through GetShoppingCartOk or GetShoppingCartFail on
		// this fragment.
		ShoppingCartHelper.getInstance().RequestCartData(mShopId, this);
	}
	
	public void setmShoppingCartGoodsSumChangeCallBack(ShoppingCartGoodsChangeCallBack ShoppingCartGoodsSumChangeCallBack) {
		this.mShoppingCartGoodsSumChangeCallBack = ShoppingCartGoodsSumChangeCallBack;
	}
	
	/**
	 * Opens the full cart in the child container, passing the shop id, the left-view flag as the
	 * string "true", and showBackView. commitAllowingStateLoss lets the commit run even after the
	 * state has been saved.
	 */
	private void onClickShopCart() {
		//显示购物车页面
		ShoppingCartFragment fragment = new ShoppingCartFragment();
		Bundle bundle = new Bundle();
		bundle.putString("shop_id", mShopId);
		bundle.putString(ShoppingCartFragment.HEADER_TYPES.SHOW_LEFT_VIEW_KEY.getStr(),"true");
		bundle.putBoolean("showBackView", true);
		fragment.setArguments(bundle);
		FragmentTransaction transaction = getChildFragmentManager()
		.beginTransaction();
		transaction.replace(com.ralbelio.base.R.id.common_child_container,
				fragment);
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.commitAllowingStateLoss();
	}
	

	@Override
	public void GetShoppingCartOk(String shop_id, List<ShoppingCartBean> shoppingCartBeans) {
		
		// A non-empty list always yields its first bean. With an empty list the search finds
		// nothing, so the bar is drawn as an empty cart with 0 goods and a zero amount.
		if (shoppingCartBeans != null && shoppingCartBeans.size() > 0) {
			mShopCartData = shoppingCartBeans.get(0);
		} else if (mGoodId != null) {
			mShopCartData = null;
			for (int i = 0; i < shoppingCartBeans.size(); i++) {
				for (int j = 0; j < shoppingCartBeans.get(i).getBenefitGroups().size(); j++) {
					for (int k = 0; k < shoppingCartBeans.get(i).getBenefitGroups().get(j).getGoods().size(); k++) {
						if (shoppingCartBeans.get(i).getBenefitGroups().get(j).getGoods().get(k).getGoods_id().equals(mGoodId)) {
							mShopCartData = shoppingCartBeans.get(i);
						}
					}
				}
			}
		} else
			mShopCartData = null;
		updateShopCart();
		
		if(mGetCartInfoCallBack != null)
			mGetCartInfoCallBack.noticeCartInfoSynced();
	}


	/**
	 * On failure the previous cart data and display are left as they were.
	 */
	@Override
	public void GetShoppingCartFail(String shopId) {

	}
	@Override
	public void ShoppingCartGoodsSumChange(String goodsId,int num, String save,
			String action) {
		
		// Negative quantities are ignored, while zero passes through to the helper.
		if (num < 0) return;
		
		boolean find = false;
		//如果购物车数据非空
		if(mShopCartData != null && mShopCartData.getBenefitGroups().size() > 0){
			for (int i = 0; i < mShopCartData.getBenefitGroups().size(); i++) {
				for (int j = 0; j < mShopCartData.getBenefitGroups().get(i).getGoods().size(); j++) {
					if (goodsId.equals(mShopCartData.getBenefitGroups().get(i).getGoods().get(j).getGoods_id())) {
						find = true;
						break;
					}
				}
				if(find)
					break;
			}
		}

		// A save value of "true" always saves. Otherwise a goods item already in the cart gets its
		// quantity updated and a check call with 0, and a new one is saved. Every call passes ""
		// as the shop id and this as the callback.
		if (save != null && save.equals("true")) {
			ShoppingCartHelper.getInstance().SaveShoppingCartGoodsSum("", goodsId, num, this, save, action);
		} else if(find){
			ShoppingCartHelper.getInstance().UpdateShoppingCartGoodsSum("", goodsId, num, this, save, action);
			ShoppingCartHelper.getInstance().UpdateShoppingCartGoodsCheck(goodsId, 0, this, save, action);
		} else {
			ShoppingCartHelper.getInstance().SaveShoppingCartGoodsSum("", goodsId, num, this, save, action);
		}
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
	public void ShoppingCartRightBtnAction(String string, View.OnClickListener Listener) {
		mBtnStr = string;
		mBtnOnClickListener = Listener;
		if (mAddCart != null)
			mAddCart.setText(mBtnStr);
	}

	@Override
	public void ShoppingBtnAction(View.OnClickListener Listener) {
		mBtnShopClickListener = Listener;
	}

	@Override
	public void ChangeBtnBg(int colorRes) {
		mAddCart.setBackgroundColor(ContextCompat.getColor(mContext, colorRes));
	}

	/**
	 * Public entry for the host to reload the cart data and redraw the bar.
	 */
	public void refreashPage() {
		//获取购物车数据
		getShopCartInfo();
	}
}
