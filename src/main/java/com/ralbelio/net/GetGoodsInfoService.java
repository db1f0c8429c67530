/*
 * Declares a form POST that loads full goods details for one goodsId and reads them as a
 * GoodsDetailBean inside the common response template.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.ShopAndGoods.GoodsDetailBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 获取商品详细信息
 */

public interface GetGoodsInfoService {
    @FormUrlEncoded
    @POST("ecs/goods/ecsGoods/queryGoodsDetail.htm")
    Call<VitoJsonTemplateBean<GoodsDetailBean>> getInfo(@Field("goodsId") String goodsId);
}
