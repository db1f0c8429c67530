/*
 * Posts a parkingid form field and reads a list of PrepaidInfoBean, the same item type
 * PrepaidInfoService returns for houses.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.Payment.PrepaidInfoBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 获取停车标准缴费项目列表
 */
public interface QueryParkStandardService {
    @FormUrlEncoded
    @POST("pro/cost/proItemStandard/queryUserParkStandard.htm")
    Call<VitoJsonTemplateBean<ArrayList<PrepaidInfoBean>>> query(@Field("parkingid") String parkingid);
}
