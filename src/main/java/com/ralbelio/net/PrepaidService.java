/*
 * Posts queryId and param as form fields to queryData.htm and reads the reply as a list of
 * PrepaidMonthBean.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.Payment.PrepaidMonthBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PrepaidService {
    @FormUrlEncoded
    @POST("base/authoriza/conmonData/queryData.htm")
    Call<VitoJsonTemplateBean<ArrayList<PrepaidMonthBean>>> query(@Field("queryId") String queryId,@Field("param") String param);
}
