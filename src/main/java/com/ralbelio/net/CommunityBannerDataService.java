/*
 * Retrofit form POST for the home-page ad list, paged by pageNo and pageSize strings. The data is
 * a list of the nested VitoADBean type from VitoAdBean.VitoAdData, wrapped in the generic
 * template.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.groupdata.VitoAdBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommunityBannerDataService {

    @FormUrlEncoded
    @POST("ecs/ecsAd/queryHomePage.htm")
    Call<VitoJsonTemplateBean<List<VitoAdBean.VitoAdData.VitoADBean>>> getData(@Field("pageNo") String pageNo,
                                                                               @Field("pageSize") String pageSize);
}
