/*
 * Submits a new post as a JSON request body instead of form fields, and the reply uses the raw
 * wrapper type.
 */
package com.ralbelio.net.bbs;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface BBSCommitService {

    /**
     * The fixed Content-Type header declares JSON, so the RequestBody passed in must hold JSON
     * text.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("pro/bbs/mananger/saveBbsManager.htm")
    Call<VitoJsonTemplateBean> commit(@Body RequestBody body);

}
