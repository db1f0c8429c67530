/*
 * Queries the user's followed shops from one endpoint, either unfiltered or narrowed by shop name.
 */
package com.ralbelio.net;

import com.ralbelio.base.bean.VitoJsonTemplateBean;
import com.ralbelio.data.CollectBean;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ShopMyCollectService {
    //ecs/userAttShop/queryAttShopByUserId.htm
    @POST("ecs/userAttShop/queryAttShopByUserId.htm")
    Call<VitoJsonTemplateBean<ArrayList<CollectBean>>> getData();

    /**
     * Uses the same endpoint as getData but form-encodes a shopName field, while getData posts
     * with no form fields.
     */
    @FormUrlEncoded
    @POST("ecs/userAttShop/queryAttShopByUserId.htm")
    Call<VitoJsonTemplateBean<ArrayList<CollectBean>>> getNameData(
            @Field("shopName") String storeName);
}
