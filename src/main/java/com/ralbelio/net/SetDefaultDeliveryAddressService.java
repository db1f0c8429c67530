/*
 * Sets whether one delivery address is the default through a form-encoded POST that carries the
 * address id and a flag.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The flag is sent exactly as the caller passes it, and the reply uses the raw wrapper type.
 */
public interface SetDefaultDeliveryAddressService {
    ///ecs/user/ecsUserAddress/setEcsUserAddress.htm

    /**
     * @param addressId 地址id
     * @param isDefault 默认 2   n
     */
    @FormUrlEncoded
    @POST("ecs/user/ecsUserAddress/setEcsUserAddress.htm")
    Call<VitoJsonTemplateBean> setDefault(
            @Field("addressId") String addressId,
            @Field("isDefault") String isDefault);
}
