/*
 * Retrofit form POST to the common data query path with queryId and param fields, yielding a
 * template whose data is a list of string-to-string maps.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 地址管理下面的地点信息，省市县
 */
public interface AddressInfoService {

    @FormUrlEncoded
    @POST("base/authoriza/conmonData/queryData.htm")
    Call<VitoJsonTemplateBean<List<Map<String,String>>>> getData(@Field("queryId") String queryId,@Field("param") String param);

}
