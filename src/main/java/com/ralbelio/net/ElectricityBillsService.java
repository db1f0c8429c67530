/*
 * Declares a Retrofit call that looks up electricity billing data for one payment number, sent as
 * a form field, and returns a DianFeiQueryBean in the common template.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.Payment.DianFeiQueryBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 *电费
 */

public interface ElectricityBillsService {

    @FormUrlEncoded
    @POST("pro/cost/proSmartTable/queryEle.htm")
    Call<VitoJsonTemplateBean<DianFeiQueryBean>> query(@Field("paymentNo") String paymentNo);

}
