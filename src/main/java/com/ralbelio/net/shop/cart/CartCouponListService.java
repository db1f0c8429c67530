/*
 * Form POST that sends a caller-built field map to the cart coupon-scene path and parses the reply
 * into a PreGenOrderRoot inside the template bean.
 */
package com.ralbelio.net.shop.cart;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.ShopAndGoods.shoppingcart.PreGenOrderRoot;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CartCouponListService {
  @FormUrlEncoded
  @POST("ecs/cart/cart/queryCartCouponScene.htm")
  Call<VitoJsonTemplateBean<PreGenOrderRoot>> query(@FieldMap Map<String, String> params);
}
