/*
 * Declares a Retrofit call that queries gas billing data for a payment number and a charge amount.
 * Both are sent as form fields, and the call returns a list of GasBillsBean records.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.Payment.GasBillsBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 燃气
 */

public interface GasBillsService {

    @FormUrlEncoded
    @POST("pro/cost/proSmartTable/queryCng.htm")
    Call<VitoJsonTemplateBean<ArrayList<GasBillsBean>>> query(@Field("paymentNo") String paymentNo,
                                                            @Field("chargeAmount") String chargeAmount);
}
