/*
 * Posts with no inputs to the getNoReadNum path and reads its data as a string-to-string map.
 */
package com.ralbelio.net.community;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;

public interface UnreadNotificationService {

    @POST("base/authoriza/notice/getNoReadNum.htm")
    Call<VitoJsonTemplateBean<Map<String,String>>> query();
}
