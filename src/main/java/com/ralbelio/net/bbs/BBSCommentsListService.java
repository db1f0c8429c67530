/*
 * Fetches the comments of one post by its bbsId through a form-encoded POST, decoded into a
 * wrapped list root bean.
 */
package com.ralbelio.net.bbs;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.VitoListRootBean;
import com.ralbelio.data.bbs.BBSCommentsData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BBSCommentsListService {

    /**
     * Only bbsId is sent; no page number or size goes with it.
     */
    @FormUrlEncoded
    @POST("pro/bbs/comment/queryBbsCommentByPage.htm")
    Call<VitoJsonTemplateBean<VitoListRootBean<BBSCommentsData>>> getCommentsList(
            @Field("bbsId") String bbsId);
}
