/*
 * Declares a form POST that takes a goods id and a parameter group id and returns that group's
 * specification details as a GoodSizeBean.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.GoodSizeBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 输入参数：goodsId(商品ID)，groId(商品参数组ID)
 * 返回该参数组下的规格明细
 */

public interface GoodSizeService {
    @FormUrlEncoded
    @POST("ecs/goods/ecsGoods/queryGoodsGroAllListByGroId.htm")
    Call<VitoJsonTemplateBean<GoodSizeBean>> getInfo(@Field("goodsId") String id,
                                                     @Field("groId") String groId);
}
