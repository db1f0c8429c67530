/*
 * Posts a form with an order id as so_id and a reason string to the cancelOrder path, and parses
 * the response data as OrderDetailBean.
 */
package com.ralbelio.net.order;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.ShopAndGoods.OrderDetailBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CancelOrderService {

    @FormUrlEncoded
    @POST("ecs/order/generateOrder/cancelOrder.htm")
    Call<VitoJsonTemplateBean<OrderDetailBean>> cancel(@Field("so_id") String orderId, @Field("reason_of_cancel") String reason);
}
