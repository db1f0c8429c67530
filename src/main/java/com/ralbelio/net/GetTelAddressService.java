/*
 * Declares a form POST that sends a telephone number and expects the lookup result as an org.json
 * JSONObject.
 */
package com.ralbelio.net;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * @description:获取电话归属地
 */

public interface GetTelAddressService {

    @FormUrlEncoded
    @POST("dianhua_api/open/location")
    Call<JSONObject> getTelAddress(@Field("tel")String tel);
}
