/*
 * Posts an order id under so_id and parses that order's details as OrderDetailBean.
 */
package com.ralbelio.net.order;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.ShopAndGoods.OrderDetailBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderDetailsService {


    /**
     * A null id drops so_id from the form.
     */
    @FormUrlEncoded
    @POST("ecs/order/generateOrder/queryOrderDetail.htm")
    Call<VitoJsonTemplateBean<OrderDetailBean>> query(@Field("so_id") String orderId);
}
