/*
 * Posts pageSize and pageNo as form fields and reads PayFeesBean items in VitoListJsonTempBean.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.bean.VitoListJsonTempBean;
import com.ralbelio.data.PayFeesBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 分页查询当前用户的缴费记录
 */
public interface QueryProOrderService {
    /**
     * Page values are strings, so callers convert numbers first, for example "20" and "1".
     */
    @FormUrlEncoded
    @POST("pro/order/payCostOrder/queryProOrderByUser.htm?")
    Call<VitoJsonTemplateBean<VitoListJsonTempBean<PayFeesBean>>> query(@Field("pageSize") String pageSize, @Field("pageNo") String pageNo);
}
