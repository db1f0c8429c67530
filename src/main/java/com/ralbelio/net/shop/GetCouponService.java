/*
 * Form POST that saves a coupon for the user, with the coupon id sent under the short field name
 * cid.
 */
package com.ralbelio.net.shop;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GetCouponService {
    @FormUrlEncoded
    @POST("ecs/shop/couponApp/saveUserCoupon.htm")
    Call<VitoJsonTemplateBean>check(@Field("cid")String couponId);
}
