/*
 * Posts a form that pages through payment history filtered by bussType, isPark and houseid, and
 * reads PaymentHistoryBean items.
 */
package com.ralbelio.net.community;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.bean.VitoListJsonTempBean;
import com.ralbelio.data.Payment.PaymentHistoryBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PayOderService {

    @FormUrlEncoded
    @POST("payment/payOrder/findPayListByType.htm")
    Call<VitoJsonTemplateBean<VitoListJsonTempBean<PaymentHistoryBean>>> pay(@Field("bussType") String bussType,
                                                                             @Field("isPark") String isPark,
                                                                             @Field("houseid") String houseid,
                                                                             @Field("pageSize") String pageSize,
                                                                             @Field("pageNo") String pageNo);
}
