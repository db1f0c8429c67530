/*
 * Declares a parameterless POST that returns the platform goods recommendations as a list of
 * RecommendBean.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.NearbyBeans.RecommendBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.POST;

public interface NearbyGoodsRecomService {
    //没有参数
    @POST("ecs/goods/goodsRecommend/queryPlatGoodsRecommend.htm")
    Call<VitoJsonTemplateBean<ArrayList<RecommendBean>>> query();
}
