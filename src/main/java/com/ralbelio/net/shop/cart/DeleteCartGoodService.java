/*
 * Form POST that removes cart goods by sending them all as one string in the checkeds field, not
 * as separate fields.
 */
package com.ralbelio.net.shop.cart;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DeleteCartGoodService {
    @FormUrlEncoded
    @POST("ecs/cart/cart/deleteCartGoods.htm")
    Call<VitoJsonTemplateBean> delete(@Field("checkeds") String checkeds);
}
