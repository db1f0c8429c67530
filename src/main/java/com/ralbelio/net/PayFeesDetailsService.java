/*
 * Posts an order number and a type as form fields and reads a list of MyFeesDetailsBean from the
 * VitoJsonTemplateBean envelope.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.MyFeesDetailsBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 费用详情接口
 */
public interface PayFeesDetailsService {
    @FormUrlEncoded
    @POST("pro/order/payCostOrder/queryProOrderDetailByChargeids.htm?")
    Call<VitoJsonTemplateBean<ArrayList<MyFeesDetailsBean>>>  query(@Field("order_no") String order_no, @Field("type") String type);
}
