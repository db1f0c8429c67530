/*
 * Posts a comment on a post, or a reply to a user or floor, and returns the wrapped post detail
 * bean.
 */
package com.ralbelio.net.bbs;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.bbs.BBSDetailData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BBSCommentsService {
    /**
     * The floorRepId argument is sent as floorRep. Passing null for any optional field leaves it
     * out, because Retrofit skips null field values.
     */
    @FormUrlEncoded
    @POST("pro/bbs/comment/saveBbsComment.htm")
    Call<VitoJsonTemplateBean<BBSDetailData>> sendComment(
            @Field("bbsId") String bbsId,
            @Field("replyComment") String replyComment,
            @Field("repedUserid") String repedUserid,//非必填
            @Field("repedName") String repedName,//非必填
            @Field("floorRep") String floorRepId//非必填
    );
}
