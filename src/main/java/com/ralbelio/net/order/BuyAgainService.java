/*
 * Posts one order id under so_id to the saveOrderBuyAgain path and reads an untyped template.
 */
package com.ralbelio.net.order;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BuyAgainService {

    @FormUrlEncoded
    @POST("ecs/order/generateOrder/saveOrderBuyAgain.htm")
    Call<VitoJsonTemplateBean> save(@Field("so_id") String orderId);
}
