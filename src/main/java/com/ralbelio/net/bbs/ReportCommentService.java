/*
 * Files a complaint against a post comment through a form-encoded POST, and decodes the reply into
 * the wrapped post detail bean.
 */
package com.ralbelio.net.bbs;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.bbs.BBSDetailData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Passing null for the optional userId or bbsId leaves that field out, because Retrofit skips null
 * field values.
 */
public interface ReportCommentService {
    //贴吧评论投诉

    @FormUrlEncoded
    @POST("pro/party/bbs/saveInform.htm")
    Call<VitoJsonTemplateBean<BBSDetailData>> reportComment(
            @Field("userId") String userId,//	贴吧主贴发布人(可不传)
            @Field("bbsId") String bbsId,//	贴吧主贴内容(可不传)
            @Field("repId") String repId//	贴吧评论内容(必填)	联合主键：贴吧id和贴吧回复id
    );
}
