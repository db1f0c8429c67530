/*
 * Declares a nearby-community lookup. The caller supplies every form field through a string map,
 * and the response wraps a list of CommunityByLocationBean in the list template inside the common
 * JSON template.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.bean.VitoListJsonTempBean;
import com.ralbelio.data.MyInfoBeans.CommunityByLocationBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 附近小区查询
 */

public interface GetCommnityAccPostionService {
    @FormUrlEncoded
    @POST("pro/comm/proCommunity/positionMyCommunity.htm")
    Call<VitoJsonTemplateBean<VitoListJsonTempBean<CommunityByLocationBean>>> query(@FieldMap Map<String, String> map);
}
