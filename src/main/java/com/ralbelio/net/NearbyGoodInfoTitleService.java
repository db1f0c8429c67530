/*
 * Declares four independent POSTs behind the shop goods page and the nearby home view. They fetch
 * a shop's parent categories, the goods of one category paged by integer pageNo and pageSize, and
 * the recommended shops for a recommendation type and id near a position given as string lon and
 * lat. The last returns a parameterless list of HomeViewBean. None shares state or depends on
 * another being called first.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.base.bean.VitoListJsonTempBean;
import com.ralbelio.data.HomeNearByShopBean;
import com.ralbelio.data.HomeViewBean;
import com.ralbelio.data.NearbyGoodsListBean;
import com.ralbelio.data.NearbyGoodsTitleBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface NearbyGoodInfoTitleService {

    //shopId
    @FormUrlEncoded
    @POST("ecs/shop/ecsShopCategory/queryShopEcsCategoryParents.htm")
    Call<VitoJsonTemplateBean<ArrayList<NearbyGoodsTitleBean>>> queryTitle(@Field("shopId") String id);

    //shopId
    @FormUrlEncoded
    @POST("ecs/goods/ecsGoods/queryEcsGoodsByParent.htm")
    Call<VitoJsonTemplateBean<VitoListJsonTempBean<NearbyGoodsListBean>>> queryList(@Field("shopId") String id,
                                                                            @Field("categoryId") String Category,
                                                                            @Field("pageNo") int pageNo,
                                                                            @Field("pageSize") int pageSize);

    //recType	推荐类型	recId 商店ID 或数据ID
    @FormUrlEncoded
    @POST("ecs/goods/goodsRecommend/queryPlatGoodsRecommendInfoByParam.htm")
    Call<VitoJsonTemplateBean<ArrayList<HomeNearByShopBean>>> queryShop(@Field("recId") String recId,
                                                                    @Field("recType") String recType,
                                                                    @Field("lon") String lon,
                                                                    @Field("lat") String lat);

    /**
     * Unlike the other three, this call is not form-encoded and takes no arguments, so it posts an
     * empty body. No position is sent here, whereas queryShop passes lon and lat.
     */
    @POST("ecs/shop/speityRec/queryPlatShopSpeityList.htm")
    Call<VitoJsonTemplateBean<ArrayList<HomeViewBean>>> queryImageHome();
}
