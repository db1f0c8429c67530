/*
 * Retrofit form POST to the consumption details path. The paymentNo and password fields identify
 * the card, pageNo and pageSize page the results, and a ConsumerBean comes back.
 * ChongzhiCardService sends the same fields to the recharge path.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.Payment.ConsumerBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 用户中心-智能卡易卖米消费记录
 */

public interface ConsumerHistoryService {

    @FormUrlEncoded
    @POST("pro/cost/proSmartTable/queryConDetails.htm")
    Call<VitoJsonTemplateBean<ConsumerBean>> getData(@Field("paymentNo") String paymentNo,
                                                     @Field("password") String password,
                                                     @Field("pageNo") String pageNo,
                                                     @Field("pageSize") String pageSize
    );
}
