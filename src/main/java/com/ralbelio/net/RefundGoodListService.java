/*
 * Posts an so_id form field to queryRefundGoodsList.htm and reads the reply as a list of
 * ServiceListBean.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.ShopAndGoods.ServiceListBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 售后服务商品列表
 */
public interface RefundGoodListService {
    @FormUrlEncoded
    @POST("ecs/order/refund/queryRefundGoodsList.htm")
    Call<VitoJsonTemplateBean<List<ServiceListBean>>> query(@Field("so_id") String so_id);
}
