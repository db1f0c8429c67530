/*
 * Posts a form that requests one page of notices for a community, filtered by notice type and
 * state, and reads NotificationBean items from list wrappers.
 */
package com.ralbelio.net.community;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.bean.VitoListJsonTempBean;
import com.ralbelio.data.NotificationBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NotifictionListService {
    /**
     * All five values are sent as strings, so the caller formats page size and page number before
     * the call, and any null value is dropped from the form.
     */
    @FormUrlEncoded
    @POST("base/authoriza/notice/queryNoticeByPage.htm")
    Call<VitoJsonTemplateBean<VitoListJsonTempBean<NotificationBean>>> query(@Field("communityId") String communityId,
                                                                             @Field("noticeType") String noticeType,
                                                                             @Field("pageSize") String pageSize,
                                                                             @Field("pageNo") String pageNo,
                                                                             @Field("state") String state);
}
