/*
 * Retrofit POST with no parameters to the activity image query path, returning an untyped template
 * bean.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * 活动图片
 */

public interface ActivityImageService {
    @POST("pro/bbs/party/queryBbsActivityImg.htm")
    Call<VitoJsonTemplateBean> getData();
}
