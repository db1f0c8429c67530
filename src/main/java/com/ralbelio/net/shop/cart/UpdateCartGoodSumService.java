/*
 * Form POST to the updateCartGoods path; every field comes from the caller's map, and only the raw
 * template bean is returned.
 */
package com.ralbelio.net.shop.cart;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface UpdateCartGoodSumService {
    @FormUrlEncoded
    @POST("ecs/cart/cart/updateCartGoods.htm")
    Call<VitoJsonTemplateBean> update(@FieldMap Map<String, String> params);
}
