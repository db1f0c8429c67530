/*
 * Carries one goods entry from a nearby-shop listing as read by Jackson. Every field is kept as
 * the raw JSON string, including the two price fields, pageNo, pageSize and isPromote, so callers
 * parse numbers themselves. A missing key leaves its field null.
 */
package com.ralbelio.data.NearbyBeans;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class NearbyGoodBean implements Serializable {

    @JsonProperty("categoryPid")
    String categoryPid;
    @JsonProperty("pageSize")
    String pageSize;
    @JsonProperty("goodsId")
    String goodsId;
    @JsonProperty("shopPrice")
    String shopPrice;
    @JsonProperty("categoryId")
    String categoryId;
    @JsonProperty("goodsThumb")
    String goodsThumb;
    @JsonProperty("pageNo")
    String pageNo;
    @JsonProperty("goodsName")
    String goodsName;
    /**
     * The value is a String, so a test on it compares text and not a boolean, and equals must be
     * used rather than ==. It is null when the key is absent.
     */
    @JsonProperty("isPromote")
    String isPromote;
    @JsonProperty("promotePrice")
    String promotePrice;

    public String getCategoryPid(){
        return   categoryPid;
    }
    public String getPageSize(){
        return   pageSize;
    }
    public String getGoodsId(){
        return   goodsId;
    }
    public String getShopPrice(){
        return   shopPrice;
    }
    public String getCategoryId(){
        return   categoryId;
    }
    public String getGoodsThumb(){
        return   goodsThumb;
    }
    public String getPageNo(){
        return   pageNo;
    }
    public String getGoodsName(){
        return   goodsName;
    }
    public String getIsPromote(){
        return   isPromote;
    }
    public String getPromotePrice(){
        return   promotePrice;
    }
}
