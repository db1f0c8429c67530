/*
 * Declares a Retrofit endpoint that deletes a registered payment entry by posting its charge id
 * and park flag as form fields.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 删除交费登记明细
 */

public interface DelHouseService {

    @FormUrlEncoded
    @POST("pro/cost/proUserCost/deletePreCost.htm")
    Call<VitoJsonTemplateBean> delete(@Field("chargeid") String chargeId,
                                      @Field("is_park") String is_park);

}
