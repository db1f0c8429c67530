/*
 * Posts search fields from a map to queryGoodsBySearch.htm and reads a SearchPageBean of
 * SearchGoodsBean results.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.SearchResult.SearchGoodsBean;
import com.ralbelio.data.SearchResult.SearchPageBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface QueryGoodsBySearchService {
    /**
     * Every map entry is sent as a form field, so the caller chooses the field names.
     */
    @FormUrlEncoded
    @POST("ecs/es/search/queryGoodsBySearch.htm")
    Call<VitoJsonTemplateBean<SearchPageBean<SearchGoodsBean>>> query(@FieldMap Map<String, String> field);
}
