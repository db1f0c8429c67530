/*
 * Loads one post's detail by id through a form-encoded POST into the wrapped detail bean, which
 * the comment, delete and report calls also return.
 */
package com.ralbelio.net.bbs;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.bbs.BBSDetailData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BBSDetailService {

    @FormUrlEncoded
    @POST("pro/bbs/mananger/queryBbsManagerById.htm")
    Call<VitoJsonTemplateBean<BBSDetailData>> getDetail(
            @Field("bbsId") String bbsID);
}
