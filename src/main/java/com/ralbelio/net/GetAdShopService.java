/*
 * Declares a form POST that fetches shop details by shopId. It returns the shop data inside the
 * same ADGoodsOrShopBean wrapper used for advertised goods.
 */
package com.ralbelio.net;

import com.ralbelio.data.Advertise.ADGoodsOrShopBean;
import com.ralbelio.data.Advertise.AdShopDataBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 获取商店详细信息
 */

public interface GetAdShopService {

    @FormUrlEncoded
    @POST("ecs/ecsShop/queryShop.htm")
    Call<ADGoodsOrShopBean<AdShopDataBean>> getData(@Field("shopId") String shopId);
}
