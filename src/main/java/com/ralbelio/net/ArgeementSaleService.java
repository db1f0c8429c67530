/*
 * Retrofit form POST that sends a status field to the coupon list path and decodes a template
 * wrapping a VitoListJsonTempBean of MyCouponBean.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.bean.VitoListJsonTempBean;
import com.ralbelio.data.MyCouponBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ArgeementSaleService {

    @FormUrlEncoded
    @POST("ecs/shop/coupon/findProCouponList.htm")
    Call<VitoJsonTemplateBean<VitoListJsonTempBean<MyCouponBean>>> change(@Field("status") String status);

}
