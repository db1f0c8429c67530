/*
 * Cart host operations: read the goods count and cart bean, set cart-button listeners, text and
 * background, and report a count change per good, shop and SKU.
 */
package com.ralbelio.interfaces;

import android.view.View;

import com.ralbelio.data.ShopAndGoods.shoppingcart.ShoppingCartBean;

public interface ShopCartOperateCallBack {


    int getGoodNum();


    ShoppingCartBean getCartInfo();


    void ShoppingBtnAction(View.OnClickListener listener);


    void ShoppingCartRightBtnAction(String txt, View.OnClickListener listener);


    void ChangeBtnBg(int bgId);


    void ShoppingCartGoodsSumChange(String goodID, int count,String shopId, String skuId);
}
