/*
 * Fetches the unread comment count through a POST with no body and decodes it into the unread bean
 * inside the wrapper.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.UnReadBean;

import retrofit2.Call;
import retrofit2.http.POST;

public interface UnReadService {
    //    获取未读信息
//pro/bbs/comment/queryUnreadCount.htm
    @POST("pro/bbs/comment/queryUnreadCount.htm")
    Call<VitoJsonTemplateBean<UnReadBean>> getData();


}
