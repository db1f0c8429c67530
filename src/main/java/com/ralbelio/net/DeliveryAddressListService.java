/*
 * Declares a Retrofit POST with no parameters that returns the delivery address list. Each address
 * is read as a DeliveryAddressBean inside a paged list wrapper, all inside the common response
 * template.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.VitoListRootBean;
import com.ralbelio.data.address.DeliveryAddressBean;

import retrofit2.Call;
import retrofit2.http.POST;

/**
 * 2.	地址列表
 * /ecs/user/ecsUserAddress/queryEcsUserAddressByPage.htm
 * isCheck (是否选中0否1是)
 */

public interface DeliveryAddressListService {

    @POST("ecs/user/ecsUserAddress/queryEcsUserAddressByPage.htm")
    Call<VitoJsonTemplateBean<VitoListRootBean<DeliveryAddressBean>>> getData();

}
