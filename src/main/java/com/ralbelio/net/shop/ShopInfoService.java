/*
 * Form POST that fetches one shop's details by shopId; the reply parses into a ShopDetailBean
 * wrapped in the common template bean.
 */
package com.ralbelio.net.shop;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.ShopAndGoods.ShopDetailBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShopInfoService {
    @FormUrlEncoded
    @POST("ecs/ecsShop/queryShopInfo.htm")
    Call<VitoJsonTemplateBean<ShopDetailBean>> getInfo(@Field("shopId") String shopId);
}
