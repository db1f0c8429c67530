/*
 * Retrofit POST with no fields, returning an Integer count in the template's data.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 *我的卡券未使用个数
 */

public interface CouponNumService {

    @POST("ecs/shop/couponApp/findCouponNumByType.htm")
    Call<VitoJsonTemplateBean<Integer>> getNum();
}
