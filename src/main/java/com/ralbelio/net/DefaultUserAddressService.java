/*
 * Retrofit form POST for the default delivery address that sends lng and lat as string fields. It
 * decodes a single DeliveryAddressBean rather than a list.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.address.DeliveryAddressBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DefaultUserAddressService {
    @FormUrlEncoded
    @POST("ecs/user/ecsUserAddress/queryDefaultEcsUserAddress.htm")
    Call<VitoJsonTemplateBean<DeliveryAddressBean>> query(@Field("lng") String lng,
                                                         @Field("lat") String lat);
}
