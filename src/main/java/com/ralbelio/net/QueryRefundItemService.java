/*
 * Posts so_id, uu_id and goods_number as form fields; the payload is parsed as a map of string
 * keys to string values.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface QueryRefundItemService {
    @FormUrlEncoded
    @POST("ecs/order/refund/queryRefundItemMoney.htm")
    Call<VitoJsonTemplateBean<Map<String,String>>> query(@Field("so_id") String so_id,@Field("uu_id") String uu_id,@Field("goods_number") String goods_number);
}
