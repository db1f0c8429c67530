/*
 * Form POST whose fields all come from a map the caller builds, with each entry sent as one form
 * field. The reply parses into an ArrayList of CategoryBean.
 */
package com.ralbelio.net.shop;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.NearbyBeans.CategoryBean;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShopCategoryService {
  @FormUrlEncoded
  @POST("ecs/goods/ecsGoods/queryShopInfo.htm")
  Call<VitoJsonTemplateBean<ArrayList<CategoryBean>>> getList(@FieldMap Map<String, String> params);
}
