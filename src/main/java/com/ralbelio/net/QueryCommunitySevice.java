/*
 * Sends a POST with no parameters and reads a list of CommunitySelectBean from the common
 * envelope.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.CommunitySelectBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * 获取选择小区列表
 */
public interface QueryCommunitySevice {
    @POST("pro/comm/proCommunity/getMyCommunitySelect.htm")
    Call<VitoJsonTemplateBean<List<CommunitySelectBean>>> query();
}
