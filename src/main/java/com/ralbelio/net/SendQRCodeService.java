/*
 * Saves a visitor pass for a house through a form-encoded POST that sends the visitor's details, a
 * start and end time, and the visit type, then returns the raw wrapper.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Some parameter names differ from their wire keys; for example, visitor_tel is sent as visitorTel
 * and type as visitorType.
 */
public interface SendQRCodeService {
    ///pro/guard/saveGuard.htm
    @FormUrlEncoded
    @POST("pro/guard/saveGuard.htm")
    Call<VitoJsonTemplateBean> check(
            @Field("visitor") String visitor,//访客姓名
            @Field("visitorTel") String visitor_tel,//手机号码
            @Field("visitorDesc") String visitor_desc,//访客描述
            @Field("userId") String userId,
            @Field("houseId") String houseId,
            @Field("startTime") String startTime,//格式2018-12-11 14:28
            @Field("endTime") String endTime,
            @Field("visitorType") String type,//1当天 2重复访客
            @Field("uuid") String uuid
    );
}
