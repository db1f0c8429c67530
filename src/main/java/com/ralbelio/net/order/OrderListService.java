/*
 * Posts a form that pages through order items filtered by order status, and reads OrderItemBean
 * entries in a VitoListRootBean.
 */
package com.ralbelio.net.order;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.ShopAndGoods.OrderItemBean;
import com.ralbelio.data.VitoListRootBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderListService {

    /**
     * The arguments run status, page number, page size, while the message list takes page size
     * before page number, so swapped arguments would still compile.
     */
    @FormUrlEncoded
    @POST("ecs/order/generateOrder/queryOrderShopDetailByUser.htm")
    Call<VitoJsonTemplateBean<VitoListRootBean<OrderItemBean>>> getList(@Field("order_status") String orderStatus,
                                                                        @Field("pageNo") String pageNo,
                                                                        @Field("pageSize") String pageSize);
}
