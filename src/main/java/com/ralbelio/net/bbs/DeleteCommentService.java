/*
 * Deletes either one reply by repId or a whole post by bbsId, each through a form-encoded POST
 * that returns the wrapped post detail bean.
 */
package com.ralbelio.net.bbs;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.bbs.BBSDetailData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The two calls use different endpoint roots: pro/party/bbs for replies and pro/bbs/mananger for
 * whole posts.
 */
public interface DeleteCommentService {
    //删除贴吧评论
    @FormUrlEncoded
    @POST("pro/party/bbs/deleteBBSReplyByClient.htm")
    Call<VitoJsonTemplateBean<BBSDetailData>> deleteComment(
            @Field("repId") String repId//	贴吧回复id
    );

    //删除贴吧
    @FormUrlEncoded
    @POST("pro/bbs/mananger/deleteBbsManagerById.htm")
    Call<VitoJsonTemplateBean<BBSDetailData>> deleteDetail(
            @Field("bbsId") String bbsId
    );
}
