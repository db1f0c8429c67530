/*
 * Submits a prepaid cost order through a form-encoded POST and returns the wrapped prepaid order
 * bean.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.Payment.PrepaidOrderBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SavePrepaidService {

    /**
     * All four values are sent as strings, so the caller must format numeric ones such as the
     * month count before calling.
     */
    @FormUrlEncoded
    @POST("pro/cost/proUserCost/savePreCost.htm")
    Call<VitoJsonTemplateBean<PrepaidOrderBean>> query(
            @Field("is_park") String is_park,
            @Field("standardid") String standardid,
            @Field("monthcount") String monthcount,
            @Field("parkingid") String parkingid);
}
