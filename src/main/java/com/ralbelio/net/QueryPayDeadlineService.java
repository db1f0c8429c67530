/*
 * Posts standardid, houseid and isPark as form fields and reads the reply as a String payload
 * inside the envelope.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface QueryPayDeadlineService {
    @FormUrlEncoded
    @POST("pro/cost/proItemStandard/queryStrandardEndTime.htm")
    Call<VitoJsonTemplateBean<String>> query(@Field("standardid") String standardid, @Field("houseid") String houseid, @Field("isPark") String isPark);
}
