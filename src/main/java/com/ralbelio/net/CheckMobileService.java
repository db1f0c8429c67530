/*
 * Retrofit form POST to the mobile check path; each entry of the params map becomes a form field,
 * so callers choose the field names.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CheckMobileService{

    @FormUrlEncoded
    @POST("pro/comm/proCommunity/checkMobile.htm")
    Call<VitoJsonTemplateBean> check(@FieldMap Map<String, String> params);
}
