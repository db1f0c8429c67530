/*
 * Posts six login values as a form and reads LoginInfoBean from the JSON template.
 */
package com.ralbelio.net.login;

import com.ralbelio.account.LoginInfoBean;
import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LoginService {
    /**
     * The Java names differ from the form keys, for example phoneNum is sent as userCode and
     * retryType is sent as rType.
     */
    @FormUrlEncoded
    @POST("base/authoriza/login/userLogin.htm")
    Call<VitoJsonTemplateBean<LoginInfoBean>> login(@Field("date") String timeStamp, @Field("device") String deviceID,
                                                    @Field("deviceType") String deviceType, @Field("password") String passWord,
                                                    @Field("rType") String retryType, @Field("userCode") String phoneNum);
}
