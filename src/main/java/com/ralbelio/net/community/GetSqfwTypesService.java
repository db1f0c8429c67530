/*
 * Fetches by GET from a caller-given URL and parses the result as NewsTypeBean.
 */
package com.ralbelio.net.community;

import com.ralbelio.data.NewsTypeBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface GetSqfwTypesService {       // 获取社区服务的类型

    /**
     * A null community is left out of the query string.
     */
    @GET
    Call<NewsTypeBean> getData(@Url String url, @Query("community") String community);
}
