/*
 * Sends a POST with no parameters and reads a list of RecommendShopBean from the common envelope.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.NearbyBeans.RecommendShopBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * 查询平台推荐商品
 */
public interface QueryPlatformRecomService {
    @POST("ecs/goods/ecsGoods/queryAppRecommendGoods.htm")
    Call<VitoJsonTemplateBean<ArrayList<RecommendShopBean>>> query();
}
