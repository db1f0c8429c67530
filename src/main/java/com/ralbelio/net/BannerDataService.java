/*
 * Retrofit form POST to the ad query path with pageSize, adModule and adType fields, decoded
 * directly into VitoAdBean instead of the generic template.
 */
package com.ralbelio.net;

import com.ralbelio.data.groupdata.VitoAdBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BannerDataService {

    @FormUrlEncoded
    @POST("ecs/common/ad/getAd.htm")
    Call<VitoAdBean> getData(@Field("pageSize") String pageSize,
                             @Field("adModule") String adModule,
                             @Field("adType") String adType);//ad, common
}
