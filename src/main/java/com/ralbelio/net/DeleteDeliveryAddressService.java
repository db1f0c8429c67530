/*
 * Declares a Retrofit call that deletes a delivery address. It posts the address id and a checkeds
 * value as form-encoded fields, and the reply carries no typed data payload.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * delete地址
 * /ecs/user/ecsUserAddress/deleteEcsUserAddress.htm
 */

public interface DeleteDeliveryAddressService {

    @FormUrlEncoded
    @POST("ecs/user/ecsUserAddress/deleteEcsUserAddress.htm")
    Call<VitoJsonTemplateBean> delete(@Field("addressId") String addressId,
                                      @Field("checkeds") String checkeds);
}
