/*
 * Retrofit form POST to the user integral save path with flag and userId fields, returning a
 * SignonCommitBean in the template's data.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.SignonBeans.SignonCommitBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 用户签到接口
 */

public interface DailySignService {

    @FormUrlEncoded
    @POST("ecs/user/ecsUserIntegral/saveUserIntegral.htm")
    Call<VitoJsonTemplateBean<SignonCommitBean>> sign(@Field("flag") String flag,
                                                      @Field("userId") String userId);
}
