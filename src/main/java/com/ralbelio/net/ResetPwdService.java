/*
 * Posts paymentNo, type and two password fields to wteditPwd.htm and reads the raw envelope.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ResetPwdService {
    /**
     * old is sent as password and newOne as newpassword, so the order of the arguments decides
     * which is which.
     */
    @FormUrlEncoded
    @POST("pro/cost/proSmartTable/wteditPwd.htm")
    Call<VitoJsonTemplateBean> fun(@Field("paymentNo") String paymentNo, @Field("password") String old, @Field("type") String type, @Field("newpassword") String newOne);
}
