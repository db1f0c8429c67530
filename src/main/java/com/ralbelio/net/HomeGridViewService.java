/*
 * Declares a parameterless POST to the news endpoint that returns a list of NewsBean in the common
 * response template.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.NewsBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * 获取网格管家
 */

public interface HomeGridViewService {
    @POST("ecs/common/ecsNews/queryEcsNewsForApp.htm")
    Call<VitoJsonTemplateBean<ArrayList<NewsBean>>> query();
}
