/*
 * Declares a parameterless POST that returns the user's coupon count as a BenefitNumberBean in the
 * common response template.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.BenefitNumberBean;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 *查询优惠卷个数
 */
public interface GetCouponCountService {
    @POST("ecs/shop/couponApp/findUserCouponCount.htm")
    Call<VitoJsonTemplateBean<BenefitNumberBean>> query();
}
