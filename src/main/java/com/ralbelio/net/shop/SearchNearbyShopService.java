/*
 * Unlike the form POSTs beside it, this GET carries longitude, latitude, sort type and category as
 * URL query parameters. Its reply uses VitoNearbyShopBaseBean rather than the common template
 * bean.
 */
package com.ralbelio.net.shop;

import com.ralbelio.data.NearbyBeans.NearbyShopBean;
import com.ralbelio.data.NearbyBeans.VitoNearbyShopBaseBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SearchNearbyShopService {
  @GET("ecs/es/search/queryNearbyShop.htm")
  Call<VitoNearbyShopBaseBean<NearbyShopBean>> query(@Query("lon") double lon, @Query("lat") double lat, @Query("sortType") String sortType, @Query("categoryId") String categoryId);
}
