/*
 * Posts a form to the setMyCommunity path with a house id, a community id and an isDef value.
 */
package com.ralbelio.net.community;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SetDefaultCommunityService {
    /**
     * isDef is a plain string, so the caller decides its exact encoding.
     */
    @FormUrlEncoded
    @POST("pro/comm/proCommunity/setMyCommunity.htm")
    Call<VitoJsonTemplateBean> setDefault(@Field("houseid") String houseId, @Field("communityId") String communityId,
                                          @Field("isDef") String isDef);
}
