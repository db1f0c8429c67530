/*
 * Posts a uuId and a type as form fields and reads one GoodStoreBean from the envelope.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.GoodStoreBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 按UUID查询商品库存及价格
 */
public interface QueryGoodsPriceService {
    @FormUrlEncoded
    @POST("ecs/goods/ecsGoods/queryGoodsStoresPriceByUUID.htm")
    Call<VitoJsonTemplateBean<GoodStoreBean>> query(@Field("uuId") String uuId, @Field("type") String type);
}
