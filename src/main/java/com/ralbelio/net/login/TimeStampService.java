/*
 * Posts with no inputs to the getTimestamp path and reads a string from the JSON template.
 */
package com.ralbelio.net.login;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.POST;

public interface TimeStampService {

    @POST("base/authoriza/login/getTimestamp.htm")
    Call<VitoJsonTemplateBean<String>> getTimeStamp();
}
