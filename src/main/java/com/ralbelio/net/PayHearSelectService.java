/*
 * Posts form fields taken from a map and reads LinkageBean items wrapped in VitoListJsonTempBean
 * inside the common envelope.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.bean.VitoListJsonTempBean;
import com.ralbelio.data.MyInfoBeans.LinkageBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 查询我的小区列表
 */
public interface PayHearSelectService {
    /**
     * Each map entry becomes one form field; Retrofit throws if the map holds a null key or value.
     */
    @FormUrlEncoded
    @POST("pro/comm/proCommunity/queryMyCommunity.htm")
    Call<VitoJsonTemplateBean<VitoListJsonTempBean<LinkageBean>>> query(@FieldMap Map<String, String> map);
}
