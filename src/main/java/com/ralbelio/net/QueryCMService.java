/*
 * Posts a phone number as the phoneNo form field to queryCM.htm and reads one MobileOverdueBean
 * from the envelope.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.overdue.MobileOverdueBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface QueryCMService {
    @FormUrlEncoded
    @POST("pro/cost/proSmartTable/queryCM.htm")
    Call<VitoJsonTemplateBean<MobileOverdueBean>> query(@Field("phoneNo") String phoneNo);
}
