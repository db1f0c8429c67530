/*
 * A read-only holder filled by Jackson through the annotated fields. Both ids are kept as strings,
 * so they must be compared with equals, not with == or as numbers.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 店铺商品分类标签：分类名称及其店铺、分类 id。
 */
public class NearbyGoodsTitleBean implements Serializable {
    @JsonProperty("shopId")
    private String shopId;
    @JsonProperty("categoryId")
    private String categoryId;
    @JsonProperty("categoryName")
    private String categoryName;

    public String getShopId() {
        return shopId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
