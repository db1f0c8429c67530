/*
 * Form POST that sends a single shopId field to the delUserAttShop path, using the same field name
 * as the add call.
 */
package com.ralbelio.net.shop;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DelUserShopService {
    @FormUrlEncoded
    @POST("ecs/userAttShop/delUserAttShop.htm")
    Call<VitoJsonTemplateBean> del(@Field("shopId") String shopId);
}
