/*
 * Declares a GET that lists shops stocking a given goods id near a coordinate. The id, longitude
 * and latitude travel as URL query parameters rather than in a form body.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.ShopGoodsBean;
import com.ralbelio.data.VitoListRootBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 按商品查询附近有货的店铺
 * 输入参数：goodsId(商品id)，lon，lat
 */

public interface GoodShopNumService {
    @GET("ecs/goods/ecsGoods/queryRepertoryByGoods.htm")
    Call<VitoJsonTemplateBean<VitoListRootBean<ShopGoodsBean>>> getData(@Query("goodsId") String id,
                                                           @Query("lon") double longitude,
                                                           @Query("lat") double latitude);
}
