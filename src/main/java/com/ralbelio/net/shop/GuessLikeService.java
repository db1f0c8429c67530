/*
 * Form POST for paged queries of liked goods. Shop, category, page number and page size go as form
 * fields, and Retrofit turns the two ints into text. Each page parses into a VitoListRootBean of
 * GuessGoodsBean.
 */
package com.ralbelio.net.shop;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.ShopAndGoods.GuessGoodsBean;
import com.ralbelio.data.VitoListRootBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface GuessLikeService {
  @FormUrlEncoded
  @POST("ecs/goods/ecsGoods/queryUserLikeGoods.htm")
  Call<VitoJsonTemplateBean<VitoListRootBean<GuessGoodsBean>>> query(@Field("shopId") String shopId, @Field("categoryId") String categoryId, @Field("pageNo") int pageNo, @Field("pageSize") int pageSize);
}
