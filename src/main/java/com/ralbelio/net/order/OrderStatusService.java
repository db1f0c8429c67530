/*
 * Posts an order id under so_id and reads the order's status entries as an ArrayList of
 * string-to-string maps, so the caller reads values by key name rather than through a bean.
 */
package com.ralbelio.net.order;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderStatusService {


    @FormUrlEncoded
    @POST("ecs/order/generateOrder/queryOrderStatus.htm")
    Call<VitoJsonTemplateBean<ArrayList<Map<String, String>>>> query(@Field("so_id") String orderId);


}
