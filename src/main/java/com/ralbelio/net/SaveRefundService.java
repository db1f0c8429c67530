/*
 * Saves a refund request for one order through a form-encoded POST, and uses the raw wrapper type
 * with no typed payload.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SaveRefundService {

    /**
     * Each parameter is sent under its annotation key. The get_type value picks how the goods come
     * back, and address_id gives the pickup location that goes with it.
     */
    @FormUrlEncoded
    @POST("ecs/order/refund/saveRefundInfo.htm")
    Call<VitoJsonTemplateBean> save(
            @Field("so_id") String so_id,//订单号
            @Field("reason") String reason,//退货原因
            @Field("reason_desc") String reason_desc,//退货说明
            @Field("get_type") String get_type,//取件方式：上门取件，1自行寄回
            @Field("address_id") String address_id,//上门取件地点
            @Field("checkeds") String checkeds,//单独一样商品的ID（uu_id）
            @Field("uu_id") String uu_id,//退货处理类型标示
            @Field("goods_number") String goods_number);
}
