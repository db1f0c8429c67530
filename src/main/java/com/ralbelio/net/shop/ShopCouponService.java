/*
 * Form POST that lists a shop's coupons filtered by a platform-type string. The list sits in a
 * VitoListJsonTempBean nested inside the common template bean, so it is unwrapped in two steps.
 */
package com.ralbelio.net.shop;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.bean.VitoListJsonTempBean;
import com.ralbelio.data.CouponBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShopCouponService {
    @FormUrlEncoded
    @POST("ecs/shop/couponApp/findCouponListByType.htm")
    Call<VitoJsonTemplateBean<VitoListJsonTempBean<CouponBean>>> getData(@Field("platformType") String platformType, @Field("shopId") String shopId);
}
