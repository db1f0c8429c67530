/*
 * Retrofit form POST to the refund cancel path that sends the od_id form field; the template's
 * data is typed as a list of ServiceListBean.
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
 * Title: 退款我不想要了，申请取消
 */
public interface CancelRefundService {
    @FormUrlEncoded
    @POST("ecs/order/refund/updateRefundCancel.htm")
    Call<VitoJsonTemplateBean<List<ServiceListBean>>> cancel(@Field("od_id") String od_id);
}
