/*
 * Retrofit form POST that sends an adId field to the ad update path and returns the untyped
 * response template.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ADClickService {

    @FormUrlEncoded
    @POST("ecs/common/ad/updAd.htm")
    Call<VitoJsonTemplateBean> click(@Field("adId") String adId);
}
