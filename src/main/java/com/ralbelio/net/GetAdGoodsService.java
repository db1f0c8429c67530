/*
 * Declares a form POST that fetches goods details by goodsId. It returns them in an
 * ADGoodsOrShopBean wrapper rather than in VitoJsonTemplateBean.
 */
package com.ralbelio.net;

import com.ralbelio.data.Advertise.ADGoodsOrShopBean;
import com.ralbelio.data.Advertise.AdGoodsDataBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 *获取商品详细信息
 */

public interface GetAdGoodsService {

    @FormUrlEncoded
    @POST("ecs/goods/ecsGoods/queryGoods.htm")
    Call<ADGoodsOrShopBean<AdGoodsDataBean>> getData(@Field("goodsId") String goodsId);
}
