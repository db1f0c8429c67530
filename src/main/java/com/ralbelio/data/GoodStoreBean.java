/*
 * Holds one stock record of a goods item: UUID, store ID, price, stock and goods number, all kept
 * as strings exactly as received.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

//商品库存信息
public class GoodStoreBean implements Serializable {
    @JsonProperty("uuId")
    private String uuId;//:商品UUID
    @JsonProperty("gsId")
    private String gsId;//:商品仓库ID

    @JsonProperty("gsPrice")
    private String gsPrice;//:商品价格
    /**
     * stock is a string, so a caller checking it must parse it first: "0" is non-empty text yet a
     * count of zero, and a non-numeric value makes Integer.parseInt throw.
     */
    @JsonProperty("stock")
    private String stock;//:库存
    @JsonProperty("goodsNumber")
    private String goodsNumber;//:商品编号


    public String getGsId() {
        return gsId;
    }

    public void setGsId(String gsId) {
        this.gsId = gsId;
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    public String getGsPrice() {
        return gsPrice;
    }

    public void setGsPrice(String gsPrice) {
        this.gsPrice = gsPrice;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }
}
