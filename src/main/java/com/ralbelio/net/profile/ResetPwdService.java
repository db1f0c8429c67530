package com.ralbelio.net.profile;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ResetPwdService {
    /**
     * Sent as a form POST, so the new password and the SMS code stay out of the URL.
     */
    @FormUrlEncoded
    @POST("base/authoriza/user/updPwdByMobile.htm")
    Call<VitoJsonTemplateBean> reset(@Field("mobile") String phone, @Field("password") String newPwd, @Field("smsCode") String code);
}
