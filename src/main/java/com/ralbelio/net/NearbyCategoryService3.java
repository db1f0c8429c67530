/*
 * Declares a paged form POST whose annotation holds a full URL, so Retrofit sends it to that host
 * instead of the base URL. The reply is read as a list of CategoryBean.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.NearbyBeans.CategoryBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NearbyCategoryService3 {

    @FormUrlEncoded
    @POST("http://203.0.113.10:60080/ecs/order/mngOrder/queryOrder.htm")
    Call<VitoJsonTemplateBean<ArrayList<CategoryBean>>> query(@Field("pageNo") String pageNo,
                                                              @Field("pageSize") String pageSize);
}
