/*
 * Posts a form to the subEleOrder path with paymentno and paymentAmout, and reads
 * ElectricityOrderBean.
 */
package com.ralbelio.net.order;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.Payment.ElectricityOrderBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ElectricityOrderService {

    /**
     * Amounts are sent as strings, so formatting them is the caller's job.
     */
    @FormUrlEncoded
    @POST("pro/cost/proSmartTable/subEleOrder.htm")
    Call<VitoJsonTemplateBean<ElectricityOrderBean>> pay(@Field("paymentno") String paymentno,
                                                         @Field("paymentAmout") String paymentAmout);
}
