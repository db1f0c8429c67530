/*
 * Form POST that sends a single shopId field to the addUserAttShop path and returns a raw template
 * bean.
 */
package com.ralbelio.net.shop;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AddUserShopService {
    @FormUrlEncoded
    @POST("ecs/userAttShop/addUserAttShop.htm")
    Call<VitoJsonTemplateBean> addShop(@Field("shopId") String shopId);
}
