/*
 * Posts with no parameters and returns CommunityBean entries in a list wrapper inside the JSON
 * template.
 */
package com.ralbelio.net.community;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.bean.VitoListJsonTempBean;
import com.ralbelio.data.MyInfoBeans.CommunityBean;

import retrofit2.Call;
import retrofit2.http.POST;

public interface GetMyCommunityService {

    /**
     * There is no form annotation because the request sends no values.
     */
    @POST("pro/comm/proCommunity/getMyCommunity.htm")
    Call<VitoJsonTemplateBean<VitoListJsonTempBean<CommunityBean>>> getData();
}
