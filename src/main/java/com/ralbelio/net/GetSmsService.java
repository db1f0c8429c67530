/*
 * Declares two form POSTs to the same SMS send endpoint. They differ only in whether an image
 * captcha code is included.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 发送验证码
 */

public interface GetSmsService {

    @FormUrlEncoded
    @POST("base/authoriza/user/sendSms.htm")
    Call<VitoJsonTemplateBean> getSms(@Field("telphone") String mobile,
                                      @Field("sysFlag") String sysFlag);


    /**
     * Uses the same path as getSms but adds an imgCode field. Retrofit omits a null field, so
     * passing null for imgCode yields the same request as getSms.
     */
    @FormUrlEncoded
    @POST("base/authoriza/user/sendSms.htm")
    Call<VitoJsonTemplateBean> getSmsNew(@Field("telphone") String mobile,
                                      @Field("sysFlag") String sysFlag,
                                         @Field("imgCode") String imgCode);
}
