/*
 * Form POST that sends the phone, user id, new password and old password as four named fields; the
 * reply is read as a raw, untyped template bean.
 */
package com.ralbelio.net.profile;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ChangePwdService {
    @FormUrlEncoded
    @POST("base/authoriza/user/updPsd.htm")
    Call<VitoJsonTemplateBean> change(@Field("phone") String phone, @Field("userId") String userId, @Field("password") String newPwd, @Field("oldPassword") String oldPwd);
}
