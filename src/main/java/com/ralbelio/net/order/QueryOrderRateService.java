/*
 * Posts a form that reads the comments for an order, sent as orderId rather than so_id, and parses
 * them as QueryRateRootBean.
 */
package com.ralbelio.net.order;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.ShopAndGoods.QueryRateRootBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface QueryOrderRateService {

    @FormUrlEncoded
    @POST("ecs/comment/comment/queryComment.htm")
    Call<VitoJsonTemplateBean<QueryRateRootBean>> query(@Field("orderId") String orderId);
}
