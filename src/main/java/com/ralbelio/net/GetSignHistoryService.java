/*
 * Declares the sign-in points history query for one user and month. The userId, year and month are
 * posted as form fields, with the month sent under the name signInMonth, and results arrive as a
 * list.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.SignonBeans.SignonHistoryBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 按年月查询签到积分记录
 */

public interface GetSignHistoryService {

    @FormUrlEncoded
    @POST("ecs/user/ecsUserIntegral/queryEcsUserIntegralByPage.htm")
    Call<VitoJsonTemplateBean<List<SignonHistoryBean>>> query(@Field("userId") String userId,
                                                              @Field("year") String year,
                                                              @Field("signInMonth") String month);
}
