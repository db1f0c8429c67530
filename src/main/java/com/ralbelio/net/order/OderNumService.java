/*
 * Posts with no inputs to the queryOrderShopCountByUser path and reads an Integer from the
 * template.
 */
package com.ralbelio.net.order;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.POST;

public interface OderNumService {



    @POST("ecs/order/generateOrder/queryOrderShopCountByUser.htm")
    Call<VitoJsonTemplateBean<Integer>> query();
}
