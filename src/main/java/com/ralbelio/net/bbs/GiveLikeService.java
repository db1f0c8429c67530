/*
 * Sends a like from one user for one post through a form-encoded POST.
 */
package com.ralbelio.net.bbs;

import com.ralbelio.data.bbs.GIveLikeData;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GiveLikeService {
    /**
     * The reply here is decoded straight into GIveLikeData instead of the shared wrapper.
     */
    @FormUrlEncoded
    @POST("pro/bbs/mananger/giveLike.htm")
    Call<GIveLikeData> giveLike(
            @Field("bbsId") String bbsId,
            @Field("userId") String userId
    );
}
