/*
 * Posts eight form fields to saveRegisterUser.htm and reads the raw envelope.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RegisterService {
    /**
     * Field names on the wire are the annotation values, such as telphone and referalCode; a null
     * argument leaves its field out of the form.
     */
    @FormUrlEncoded
    @POST("base/authoriza/user/saveRegisterUser.htm")
    Call<VitoJsonTemplateBean> register(@Field("userName") String userName, @Field("telphone") String telphone, @Field("password") String password, @Field("smsCode") String smsCode, @Field("device") String device, @Field("deviceType") String deviceType, @Field("rType") String rType, @Field("referalCode") String referalCode);

}
