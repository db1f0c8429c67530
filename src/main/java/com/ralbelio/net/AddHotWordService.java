/*
 * Retrofit form POST that saves a keyword, sending its name and type as the kName and kType form
 * fields.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AddHotWordService {
    @FormUrlEncoded
    @POST("ecs/common/ecsKeyword/saveKeyword.htm")
    Call<VitoJsonTemplateBean> add(@Field("kName") String kName,
                                   @Field("kType") String kType);

}
