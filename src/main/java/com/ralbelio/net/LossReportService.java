/*
 * Declares the card loss report call. It posts a card id under wtcardid together with a validation
 * code and returns a CodeBean in the common template.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.Payment.CodeBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 手表挂失
 * 燃气
 */

public interface LossReportService {
    @FormUrlEncoded
    @POST("pro/cost/proSmartTable/lossReport.htm")
    Call<VitoJsonTemplateBean<CodeBean>> report(@Field("wtcardid") String cardId,
                                                @Field("validatecode") String validatecode);
}
