/*
 * Groups the community activity requests: the activity type list, one activity's detail, sign-up,
 * posting a comment and the paged activity list. All of them are POSTs decoded into the shared
 * wrapper. The sign-up and comment calls send the activity id under the key activetyId, while the
 * detail call sends it as activityId, so one id travels under two keys. Sign-up and comment
 * replies decode their data only as Object.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.bean.VitoListJsonTempBean;
import com.ralbelio.data.ActivityDetailBean;
import com.ralbelio.data.SociaActivitylTitlebean;
import com.ralbelio.data.SocialListbean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * queryActivityList takes pageNo and pageSize as strings and sends them as given, along with the
 * commId, typeId and type filters.
 */
public interface SocialActivityService {


    //获取活动类型
    @POST("pro/bbs/party/queryActivityTypeList.htm")
    Call<VitoJsonTemplateBean<ArrayList<SociaActivitylTitlebean>>> queryActivityTitle();

    //查询活动详情
    @FormUrlEncoded
    @POST("pro/bbs/party/queryActivityInfoById.htm")
    Call<VitoJsonTemplateBean<ActivityDetailBean>> queryActivityDatail(
            @Field("activityId") String activity);

    //提交活动报名
    @FormUrlEncoded
    @POST("pro/bbs/party/saveJoinActivity.htm")
    Call<VitoJsonTemplateBean<Object>> queryActivityCommit(
            @Field("activetyId") String activityId,
            @Field("partUserName") String Name,
            @Field("partPhone") String userPhone);

    //发送评论
    @FormUrlEncoded
    @POST("pro/bbs/party/saveCommentActivity.htm")
    Call<VitoJsonTemplateBean<Object>> queryActivitySend(
            @Field("activetyId") String activetyId,
            @Field("replyContent") String replyContent);


    //活动首页列表刷新加载
    @FormUrlEncoded
    @POST("pro/bbs/party/queryActivityListByParam.htm")
    Call<VitoJsonTemplateBean<VitoListJsonTempBean<SocialListbean>>> queryActivityList(
            @Field("commId") String commId,
            @Field("typeId") String typeId,
            @Field("type") String type,
            @Field("pageNo") String pageNo,
            @Field("pageSize") String pageSize);

}
