/*
 * Saves the user's community choice through a form-encoded POST whose fields come entirely from a
 * map the caller builds.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface saveCommunityService {
    /**
     * Each map entry becomes one form field, and a null key or value makes Retrofit throw.
     */
    @FormUrlEncoded
    @POST("pro/comm/proCommunity/saveMyCommunity.htm")
    Call<VitoJsonTemplateBean> save(@FieldMap Map<String, String> params);
}
