package com.ralbelio.net.profile;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ResetPwdService {
    /**
     * Sent as a GET, so the values are query parameters, not form fields.
     */
    @GET("base/authoriza/user/updPwdByMobile.htm")
    Call<VitoJsonTemplateBean> reset(@Query("mobile") String phone, @Query("password") String newPwd, @Query("smsCode") String code);
}
