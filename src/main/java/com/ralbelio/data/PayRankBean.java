/*
 * Jackson binds goodsname and goodsnum. goodsnum is an int, so a missing key reads as 0 rather
 * than null.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 商品购买力排行的一项：商品名和数量。
 */
public class PayRankBean implements Serializable {
    @JsonProperty("goodsname")
    private String goodsname;
    @JsonProperty("goodsnum")
    private int goodsnum;

    public String getGoodsname() {
        return goodsname;
    }

    public int getGoodsnum() {
        return goodsnum;
    }
}
