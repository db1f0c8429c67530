/*
 * Posts a kType form field and reads HotWord items wrapped in VitoListJsonTempBean from the
 * envelope; a null kType is left out of the form.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.bean.VitoListJsonTempBean;
import com.ralbelio.data.SearchResult.HotWord;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface QueryHisKeywordService {
    /**
     * 按类型查询搜索关键词
     */
    @FormUrlEncoded
    @POST("ecs/common/ecsKeyword/queryKeyword.htm")
    Call<VitoJsonTemplateBean<VitoListJsonTempBean<HotWord>>> query(@Field("kType") String kType);
}
