/*
 * Holds one search result row whose fields cover both shop details and goods details, parsed by
 * Jackson from snake_case keys. All reads go through getters and there are no setters, so values
 * come only from parsing or from subclass code reaching the protected fields.
 */
package com.ralbelio.data.SearchResult;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SearchBean {


    public static final int TYPE_GOOD = 0;
    public static final int TYPE_SHOP = 1;

    @JsonProperty("shop_name")
    private String shopName;

    @JsonProperty("shop_id")
    private String shopId;

    @JsonProperty("shop_logo")
    private String shopLogo;

    @JsonProperty("benefit_info")
    private String shopBenefit;

    @JsonProperty("goods_name")
    protected String goodsName;

    /**
     * A primitive float, so a missing unit_price key leaves 0.0, which cannot be told apart from a
     * real zero price.
     */
    @JsonProperty("unit_price")
    protected float unitPrice;

    @JsonProperty("sales")
    private String sales;

    @JsonProperty("good_count")
    private String goodCount;

    @JsonProperty("goods_thumb")
    protected String goodsThumb;

    public String getShopName() {
        return shopName;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopBenefit() {
        return shopBenefit;
    }

    public String getSales() {
        return sales;
    }

    public String getGoodCount() {
        return goodCount;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public float getUnitPrice() {
        return unitPrice;
    }

    public String getGoodsThumb() {
        return goodsThumb;
    }
}
