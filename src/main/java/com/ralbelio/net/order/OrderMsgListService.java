/*
 * Posts a form that pages through order messages for a device type, and reads OrderMessageBean
 * entries in a VitoListRootBean.
 */
package com.ralbelio.net.order;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.OrderMessageBean;
import com.ralbelio.data.VitoListRootBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface OrderMsgListService {

    /**
     * Page size comes before page number here, the reverse of the order list call, and both are
     * strings.
     */
    @FormUrlEncoded
    @POST("ecs/order/generateOrder/queryOrderMsgList.htm")
    Call<VitoJsonTemplateBean<VitoListRootBean<OrderMessageBean>>> getList(@Field("pageSize") String pageSize,
                                                                           @Field("pageNo") String pageNo,
                                                                           @Field("deviceType") String deviceType);
}
