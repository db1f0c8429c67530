/*
 * Jackson binds the shop name and its stock. Because stock is text, it can be shown directly, but
 * any arithmetic needs a parse first.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 按商品查询到的有货店铺一项（SpinnerAdapter 显示店名和库存）。
 */
public class ShopGoodsBean implements Serializable {
    @JsonProperty("shopName")
    private String shopName;
    /**
     * 库存，和 GoodStoreBean 一样按文本保存
     */
    @JsonProperty("stock")
    private String stock;

    public String getShopName() {
        return shopName;
    }

    public String getStock() {
        return stock;
    }
}
