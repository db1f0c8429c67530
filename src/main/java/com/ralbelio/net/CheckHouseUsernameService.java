/*
 * Retrofit form POST to the house user name check path. houseId, username and type go as form
 * fields, and the untyped template carries the outcome.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 校验昵称是否重复
 */

public interface CheckHouseUsernameService {

    @FormUrlEncoded
    @POST("pro/comm/proHouse/checkHouseUserName.htm")
    Call<VitoJsonTemplateBean> check(@Field("houseId") String houseId,
                                     @Field("username") String username,
                                     @Field("type") String type);// 1,昵称，2手机号
}
