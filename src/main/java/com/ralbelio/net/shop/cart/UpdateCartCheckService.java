/*
 * Form POST that sets the checked status for all of one shop's cart goods at once, sending shop_id
 * and a status string.
 */
package com.ralbelio.net.shop.cart;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpdateCartCheckService {
  @FormUrlEncoded
  @POST("ecs/cart/cart/updateCartGoodsCheckedStatusByShop.htm")
  Call<VitoJsonTemplateBean> update(@Field("shop_id") String shopId, @Field("status") String status);
}
