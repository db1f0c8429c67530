/*
 * Declares the coupon list call. Filter and paging fields come from the caller's string map and
 * are sent form-encoded, and the reply is a paged list of MyCouponBean.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.MyCouponBean;
import com.ralbelio.data.VitoListRootBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 获取优惠卷列表
 */

public interface GetCouponListService {
    @FormUrlEncoded
    @POST("ecs/shop/couponApp/findUserCouponList.htm")
    Call<VitoJsonTemplateBean<VitoListRootBean<MyCouponBean>>> getData(@FieldMap Map<String, String> map);
}
