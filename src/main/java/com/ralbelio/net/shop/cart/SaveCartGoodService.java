/*
 * Form POST that saves cart goods from a field map the caller builds; only the raw template bean
 * comes back, with no typed data.
 */
package com.ralbelio.net.shop.cart;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SaveCartGoodService {
    @FormUrlEncoded
    @POST("ecs/cart/cart/saveCartGoods.htm")
    Call<VitoJsonTemplateBean> save(@FieldMap Map<String, String> params);
}
