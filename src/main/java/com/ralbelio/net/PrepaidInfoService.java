/*
 * Posts a houseid form field and reads the reply as a list of PrepaidInfoBean inside the common
 * envelope.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.Payment.PrepaidInfoBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PrepaidInfoService {
    @FormUrlEncoded
    @POST("pro/cost/proItemStandard/queryUserHouseStandard.htm")
    Call<VitoJsonTemplateBean<ArrayList<PrepaidInfoBean>>> query(@Field("houseid") String houseid);
}
