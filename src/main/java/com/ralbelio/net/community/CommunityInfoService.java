/*
 * Fetches community info by GET from a caller-supplied path and parses the response data as
 * DataBean2.
 */
package com.ralbelio.net.community;

import com.ralbelio.data.CommunityInfoBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface CommunityInfoService {


    @GET
    Call<CommunityInfoBean<CommunityInfoBean.DataBean2>> getData(@Url String path);
}
