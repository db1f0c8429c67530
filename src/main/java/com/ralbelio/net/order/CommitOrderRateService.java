/*
 * Posts a form that saves a comment, with all of its content sent in a single params string, and
 * reads an untyped template.
 */
package com.ralbelio.net.order;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CommitOrderRateService {

    @FormUrlEncoded
    @POST("ecs/comment/comment/saveComment.htm")
    Call<VitoJsonTemplateBean> commitData(@Field("params") String params);
}
