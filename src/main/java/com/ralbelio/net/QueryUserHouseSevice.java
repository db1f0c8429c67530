/*
 * Sends a POST with no fields and reads a list of CommunityBean from the common envelope.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.MyInfoBeans.CommunityBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.POST;

public interface QueryUserHouseSevice {
    @POST("pro/cost/proUserInfo/queryUserHouses.htm")
    Call<VitoJsonTemplateBean<List<CommunityBean>>> query();
}
