/*
 * Posts a form where the caller supplies both the URL and every field, and reads back an untyped
 * JSON template.
 */
package com.ralbelio.net.location;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface AddLocationService {
    @FormUrlEncoded
    @POST
    Call<VitoJsonTemplateBean> add(@Url String url,@FieldMap Map<String,String> map);

}
