/*
 * Posts an od_id form field to queryRefundItemDetail.htm and reads one ServiceStepItemBean from
 * the envelope.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.ShopAndGoods.ServiceStepItemBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 获取售后服务详情
 */
public interface QueryRefundInfoService {
    @FormUrlEncoded
    @POST("ecs/order/refund/queryRefundItemDetail.htm")
    Call<VitoJsonTemplateBean<ServiceStepItemBean>> query(@Field("od_id") String od_id);
}
