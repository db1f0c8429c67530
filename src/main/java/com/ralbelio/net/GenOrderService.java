/*
 * Declares the order submission call. Every entry of the string map is sent as a form field, and
 * the reply is an untyped key-value map.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 提交商品订单
 */

public interface GenOrderService {
    @FormUrlEncoded
    @POST("ecs/order/generateOrder/addOrder.htm")
    Call<VitoJsonTemplateBean<Map<String,Object>>> addOrder(@FieldMap Map<String, String> map);

}
