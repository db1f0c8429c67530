/*
 * Retrofit form POST to the smart-card info query path. It sends paymentNo and password as form
 * fields and expects an ArrayList of BalanceBean in the template's data.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.Payment.BalanceBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 查询个人智能卡余额
 */

public interface BalanceQueryService {

    @FormUrlEncoded
    @POST("pro/cost/proSmartTable/queryWtCardInfo.htm")
    Call<VitoJsonTemplateBean<ArrayList<BalanceBean>>> query(@Field("paymentNo") String paymentNo,
                                                                         @Field("password") String password);
}
