/*
 * Fetches by GET from a caller-built URL and parses the data as a plain list of
 * RecommendCommunityBean inside the JSON template.
 */
package com.ralbelio.net.community;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.RecommendCommunityBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface RecomCommunityListService {      //获取推荐小区列表

    @GET
    Call<VitoJsonTemplateBean<List<RecommendCommunityBean>>> getData(@Url String url);
}
