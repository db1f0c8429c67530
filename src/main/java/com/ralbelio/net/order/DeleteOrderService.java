/*
 * Posts an order id under so_id to the deleteOrder path and parses the response data as
 * OrderDetailBean.
 */
package com.ralbelio.net.order;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.ShopAndGoods.OrderDetailBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DeleteOrderService {

    @FormUrlEncoded
    @POST("ecs/order/generateOrder/deleteOrder.htm")
    Call<VitoJsonTemplateBean<OrderDetailBean>> delete(@Field("so_id") String orderId);
}
