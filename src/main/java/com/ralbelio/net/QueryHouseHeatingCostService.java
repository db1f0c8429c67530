/*
 * The method pay posts houseSn and type as form fields and reads one PayHeatingBean from the
 * envelope.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.PayHeatingBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface QueryHouseHeatingCostService {
    @FormUrlEncoded
    @POST("pro/cost/proUserCost/queryHouseHeatingCost.htm")
    Call<VitoJsonTemplateBean<PayHeatingBean>> pay(@Field("houseSn") String houseSn, @Field("type") String type);
}
