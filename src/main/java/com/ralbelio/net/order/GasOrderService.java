/*
 * Posts a form to the subCngOrder path with paymentno, paymentAmout and chargeAmount, and reads
 * GasOrderBean.
 */
package com.ralbelio.net.order;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.Payment.GasOrderBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GasOrderService {

    /**
     * Unlike the electricity order, this call also sends chargeAmount, and every amount is sent as
     * a caller-formatted string.
     */
    @FormUrlEncoded
    @POST("pro/cost/proSmartTable/subCngOrder.htm")
    Call<VitoJsonTemplateBean<GasOrderBean>> pay(@Field("paymentno") String paymentno,
                                                 @Field("paymentAmout") String paymentAmout,
                                                 @Field("chargeAmount") String chargeAmount);
}
