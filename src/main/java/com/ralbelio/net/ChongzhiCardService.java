/*
 * Retrofit form POST to the recharge details path that sends paymentNo, password, pageNo and
 * pageSize as string fields and decodes a ConsumerBean. ConsumerHistoryService has the same shape
 * but queries a different path.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.Payment.ConsumerBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 用户中心-智能卡充值
 */

public interface ChongzhiCardService {

    @FormUrlEncoded
    @POST("pro/cost/proSmartTable/queryRecDetails.htm")
    Call<VitoJsonTemplateBean<ConsumerBean>> getData(@Field("paymentNo") String paymentNo,
                                                     @Field("password") String password,
                                                     @Field("pageNo") String pageNo,
                                                     @Field("pageSize") String pageSize
    );
}
