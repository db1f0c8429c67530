/*
 * Retrofit form POST for sub-ads: sends pageSize and adId as strings and decodes the body straight
 * into VitoAdBean rather than the generic template.
 */
package com.ralbelio.net;

import com.ralbelio.data.groupdata.VitoAdBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AdBannerDataService {

    @FormUrlEncoded
    @POST("ecs/common/ad/getSubAd.htm")
    Call<VitoAdBean> getData(@Field("pageSize") String pageSize,
                             @Field("adId") String adId);

}
