/*
 * Asks the server to send a validation code for a card id through a form-encoded POST, and returns
 * a wrapped code bean.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.Payment.CodeBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SaveInvalidDateCode {
    @FormUrlEncoded
    @POST("pro/cost/proSmartTable/sendValidateCode.htm")
    Call<VitoJsonTemplateBean<CodeBean>> send(
            @Field("wtcardid") String wtcardid);
}
