/*
 * Declares two paged browsing-history queries, one for goods and one for shops. Each posts
 * pageSize and pageNo as strings and returns a list template of the matching bean type.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.bean.VitoListJsonTempBean;
import com.ralbelio.data.MyTrackGoodBean;
import com.ralbelio.data.MyTrackShopBean;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 商品浏览记录
 */

public interface MyTrackService {
    /**
     * Page size comes first in the signature, so callers pass the size and then the page number.
     * For example, ("20", "1") asks for page 1 at twenty items per page.
     */
    @FormUrlEncoded
    @POST("ecs/goods/ecsGoods/findUserGoodsBrowseByPage.htm")
    Call<VitoJsonTemplateBean<VitoListJsonTempBean<MyTrackGoodBean>>> queryGood(@Field("pageSize") String pageSizeStr,
                                                                                @Field("pageNo") String pageNoStr);
    /**
     *商店浏览记录
     */
    @FormUrlEncoded
    @POST("ecs/ecsShop/findUserShopBrowseByPage.htm")
    Call<VitoJsonTemplateBean<VitoListJsonTempBean<MyTrackShopBean>>> queryShop(@Field("pageSize") String pageSizeStr,
                                                                                @Field("pageNo") String pageNoStr);
}
