/*
 * Posts search fields from a map to queryShop.htm and reads a SearchPageBean of SearchShopBean
 * results.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.SearchResult.SearchPageBean;
import com.ralbelio.data.SearchResult.SearchShopBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface QueryShopService {
    @FormUrlEncoded
    @POST("ecs/es/search/queryShop.htm")
    Call<VitoJsonTemplateBean<SearchPageBean<SearchShopBean>>> query(@FieldMap Map<String, String> field);
}
