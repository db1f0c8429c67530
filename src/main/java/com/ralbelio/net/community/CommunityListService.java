/*
 * Fetches a community list by GET from a path that the caller passes in.
 */
package com.ralbelio.net.community;

import com.ralbelio.data.CommunityBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface CommunityListService {
    @GET
    Call<CommunityBean> getData(@Url String path);

}
