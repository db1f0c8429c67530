/*
 * Posts a form to the basecode getType path, the same request OrderTypeService makes, and returns
 * a list of string maps for the checkeds value.
 */
package com.ralbelio.net.order;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CancelOrderTypeService {

    @FormUrlEncoded
    @POST("base/authoriza/basecode/getType.htm")
    Call<VitoJsonTemplateBean<List<Map<String,String>>>> query(@Field("checkeds") String checkeds);
}
