/*
 * Fetches community info by GET from a caller-supplied URL and parses the data as DataBean.
 */
package com.ralbelio.net.community;

import com.ralbelio.data.CommunityInfoBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface CommunityInfo2Service {

    @GET
    Call<CommunityInfoBean<CommunityInfoBean.DataBean>> getData(@Url String path);
}
