/*
 * Retrofit form POST to the house cost query path with houseid, communityid and type fields,
 * returning a PaymentMessageBean in the template's data.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.Payment.PaymentMessageBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 社区交费办理，添加车位时——车位费
 */

public interface CommuityPaymentService {

    @FormUrlEncoded
    @POST("pro/cost/proUserCost/queryHouseCost.htm")
    Call<VitoJsonTemplateBean<PaymentMessageBean>> query(@Field("houseid") String houseid,
                                                                       @Field("communityid") String communityid,
                                                                       @Field("type") String type);// type：1-车辆费，2-车位费
}
