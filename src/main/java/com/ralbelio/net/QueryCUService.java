/*
 * Posts a phone number as the phoneNo form field to queryCU.htm and reads one CUOverdueBean from
 * the envelope.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.overdue.CUOverdueBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface QueryCUService {
    @FormUrlEncoded
    @POST("pro/cost/proSmartTable/queryCU.htm")
    Call<VitoJsonTemplateBean<CUOverdueBean>> query(@Field("phoneNo") String phoneNo);
}
