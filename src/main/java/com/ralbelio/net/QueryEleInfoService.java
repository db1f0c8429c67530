/*
 * Posts a paymentNo form field to queryEleInfo.htm and reads the reply as a list of
 * DianFeiInfoBean.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.Payment.DianFeiInfoBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface QueryEleInfoService {
    @FormUrlEncoded
    @POST("pro/cost/proSmartTable/queryEleInfo.htm")
    Call<VitoJsonTemplateBean<ArrayList<DianFeiInfoBean>>> query(@Field("paymentNo") String paymentNo);
}
