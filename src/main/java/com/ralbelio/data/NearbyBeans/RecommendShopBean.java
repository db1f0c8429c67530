/*
 * Extends ShopInfoBean with one more key, shopPic; the inherited fields are filled in the same
 * Jackson pass.
 */
package com.ralbelio.data.NearbyBeans;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralbelio.data.ShopInfoBean;

/**
 * 平台推荐的商品及其店铺：字段同 ShopInfoBean，另有店铺图片 shopPic。
 */
public class RecommendShopBean extends ShopInfoBean {
    @JsonProperty("shopPic")
    private String shopPic;

    public String getShopPic() {
        return shopPic;
    }
}
