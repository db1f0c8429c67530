/*
 * Retrofit GET to the user count query path; telphone and rType go as URL query parameters, and
 * the data is an Integer.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CheckPhoneNumService {
    @GET("base/authoriza/user/queryUserCount.htm")
    Call<VitoJsonTemplateBean<Integer>> check(@Query("telphone") String phoneNum, @Query("rType") String rType);

}
