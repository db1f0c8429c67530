/*
 * Posts a shop id and an order number to the confirmEcsReminder path and reads an untyped
 * template.
 */
package com.ralbelio.net.order;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReminderOrderService {

    @FormUrlEncoded
    @POST("ecs/order/mngOrder/confirmEcsReminder.htm")
    Call<VitoJsonTemplateBean> remind(@Field("shopId") String shopId, @Field("orderSn") String orderSn);
}
