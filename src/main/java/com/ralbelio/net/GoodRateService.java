/*
 * Declares the goods review query. It posts the goods id, page number, page size and star-rating
 * filter as string form fields and returns one page of GoodsRateBean reviews.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.ShopAndGoods.GoodsRateBean;
import com.ralbelio.data.VitoListRootBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * ecs/comment/comment/findCommentsByGoods.htm
 *
 * goodsId	商品id
 * pageNo	当前页
 * pageSize	每页条数
 * goodsPoint	星级
 */

public interface GoodRateService {
    /**
     * Paging values are strings, so callers convert the numbers themselves. For example, page 2 at
     * ten per page is sent as pageNo "2" and pageSize "10".
     */
    @FormUrlEncoded
    @POST("ecs/comment/comment/findCommentsByGoods.htm")
    Call<VitoJsonTemplateBean<VitoListRootBean<GoodsRateBean>>> get(@Field("goodsId") String goodsId,
                                                                    @Field("pageNo") String pageNo,
                                                                    @Field("pageSize") String pageSize,
                                                                    @Field("goodsPoint") String goodsPoint);
}
