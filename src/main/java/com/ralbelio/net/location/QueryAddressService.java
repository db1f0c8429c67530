/*
 * Fetches by GET from a caller-given path and parses the response as AddressBean.
 */
package com.ralbelio.net.location;

import com.ralbelio.data.address.AddressBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface QueryAddressService {   //查地址用这个接口

    @GET
    Call<AddressBean> query(@Url String path);
}
