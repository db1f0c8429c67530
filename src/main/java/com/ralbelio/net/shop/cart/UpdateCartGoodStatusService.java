/*
 * Form POST that updates the checked status of cart goods, with every field taken from a map the
 * caller builds rather than from named parameters.
 */
package com.ralbelio.net.shop.cart;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpdateCartGoodStatusService {
  @FormUrlEncoded
  @POST("ecs/cart/cart/updateCartGoodsCheckedStatus.htm")
  Call<VitoJsonTemplateBean> updateStatus(@FieldMap Map<String, String> params);
}
