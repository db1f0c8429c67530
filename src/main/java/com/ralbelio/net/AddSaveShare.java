/*
 * Retrofit form POST to the share-save path. The share id, type and way go as three string form
 * fields, and the result is an untyped template bean.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Description:专享发表以后调此数据统计用户
 */
public interface AddSaveShare {
    @FormUrlEncoded
    @POST("ecs/share/saveShare.htm")
    Call<VitoJsonTemplateBean> getData(@Field("isShareId") String isShareId,
                                       @Field("shareType") String shareType,
                                       @Field("shareWay") String shareWay);

}
