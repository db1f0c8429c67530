/*
 * Form POST that loads the cart for one shop. The field name here is shop_id with an underscore,
 * unlike the shopId used by the shop calls.
 */
package com.ralbelio.net.shop.cart;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.ShopAndGoods.shoppingcart.CartRoot;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetShopCartListService {
    @FormUrlEncoded
    @POST("ecs/cart/cart/queryCartGoods.htm")
    Call<VitoJsonTemplateBean<CartRoot>> getList(@Field("shop_id") String shopId);
}
