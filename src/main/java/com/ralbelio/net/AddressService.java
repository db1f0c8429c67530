/*
 * Two Retrofit form POSTs: one lists delivery addresses for a shopId, and the other runs a common
 * data query by queryId and decodes AddBean items.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.address.AddBean;
import com.ralbelio.data.address.DeliveryAddressBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AddressService {

    @FormUrlEncoded
    @POST("ecs/user/ecsUserAddress/queryUserAddressByUserId.htm")
    Call<VitoJsonTemplateBean<List<DeliveryAddressBean>>> getAddressDistance(@Field("shopId") String shopId);

    @FormUrlEncoded
    @POST("http://service.example/base/authoriza/conmonData/queryData.htm")
    Call<VitoJsonTemplateBean<List<AddBean>>> getData(@Field("queryId") String queryId);
}
