/*
 * The method getList posts so_id and uu_id as form fields and reads a list of ServiceItemBean from
 * the envelope.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.ShopAndGoods.ServiceItemBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 售后服务项目列表
 */
public interface RefundListService {
    @FormUrlEncoded
    @POST("ecs/order/refund/queryRefundItemList.htm")
    Call<VitoJsonTemplateBean<List<ServiceItemBean>>> getList(@Field("so_id") String so_id, @Field("uu_id") String uu_id);
}
