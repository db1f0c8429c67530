/*
 * Posts a form to the subWaterOrder path with custNo, amout and billDate, and reads
 * WaterOrderBean.
 */
package com.ralbelio.net.order;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.Payment.WaterOrderBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface WaterOrderService {

    /**
     * All three values are strings, so the caller must format the amount and the bill date before
     * the call.
     */
    @FormUrlEncoded
    @POST("pro/cost/proSmartTable/subWaterOrder.htm")
    Call<VitoJsonTemplateBean<WaterOrderBean>> pay(@Field("custNo") String custNo,
                                                   @Field("amout") String amout,
                                                   @Field("billDate") String billDate);
}
