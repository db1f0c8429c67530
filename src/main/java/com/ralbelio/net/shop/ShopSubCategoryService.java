/*
 * Form POST that queries goods by category using a map the caller builds, so the caller chooses
 * any paging and filter keys. Results parse into a VitoListRootBean of SearchGoodsBean.
 */
package com.ralbelio.net.shop;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.SearchResult.SearchGoodsBean;
import com.ralbelio.data.VitoListRootBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShopSubCategoryService {
  @FormUrlEncoded
  @POST("ecs/goods/ecsGoods/queryGoodsByCategory.htm")
  Call<VitoJsonTemplateBean<VitoListRootBean<SearchGoodsBean>>> getData(@FieldMap Map<String, String> params);
}
