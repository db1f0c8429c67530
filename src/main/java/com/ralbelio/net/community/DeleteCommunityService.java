/*
 * Posts a form to the delMyCommunity path with a house id and a community id.
 */
package com.ralbelio.net.community;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DeleteCommunityService {
    /**
     * A null id is left out of the form rather than sent as an empty value.
     */
    @FormUrlEncoded
    @POST("pro/comm/proCommunity/delMyCommunity.htm")
    Call<VitoJsonTemplateBean> delete(@Field("houseid") String houseId, @Field("communityId") String communityId);
}
