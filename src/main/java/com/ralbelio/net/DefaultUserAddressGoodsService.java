/*
 * Retrofit form POST to the shop type query path keyed by shopId. It decodes an ArrayList of
 * AddBean, the bean AddressService uses for its common data query.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.address.AddBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DefaultUserAddressGoodsService {
    @FormUrlEncoded
    @POST("ecs/ecsShop/queryShopingType.htm")
    Call<VitoJsonTemplateBean<ArrayList<AddBean>>> queryGood(@Field("shopId") String shopId);
}
