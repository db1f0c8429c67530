/*
 * Registers a care worker by mobile number and user name through a form-encoded POST.
 */
package com.ralbelio.net.auth;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CareWorkerAuthService {

    /**
     * mobile is marked encoded, so Retrofit sends it as given without URL-encoding it, and callers
     * must pass it already encoded.
     */
    @FormUrlEncoded
    @POST("homnur/introduction/register.htm")
    Call<VitoJsonTemplateBean<String>> auth(
            @Field(value = "mobile", encoded = true) String mobile,
            @Field("userName") String userName);
}
