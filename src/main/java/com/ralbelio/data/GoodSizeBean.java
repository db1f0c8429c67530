/*
 * Describes one attribute group of a goods item: the goods, group and shop IDs and the group's
 * name and price as strings, plus a list of GoodSizeInfoBean entries read from groAttrList.
 * Jackson fills it from the annotated keys, and each accessor just reads or replaces one field.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

//商品属性,尺寸等相关信息
public class GoodSizeBean implements Serializable {
    @JsonProperty("goodsId")
    private String goodsId;
    @JsonProperty("groId")
    private String groId;
    @JsonProperty("shopId")
    private String shopId;
    @JsonProperty("groName")
    private String groName;
    @JsonProperty("groPrice")
    private String groPrice;
    /**
     * Null if the response has no groAttrList. The getter returns this same list, so changes made
     * through it show up in the bean, and setGroAttrList stores the caller's list without copying
     * it.
     */
    @JsonProperty("groAttrList")
    private List<GoodSizeInfoBean> groAttrList;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGroId() {
        return groId;
    }

    public void setGroId(String groId) {
        this.groId = groId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getGroName() {
        return groName;
    }

    public void setGroName(String groName) {
        this.groName = groName;
    }

    public String getGroPrice() {
        return groPrice;
    }

    public void setGroPrice(String groPrice) {
        this.groPrice = groPrice;
    }

    public List<GoodSizeInfoBean> getGroAttrList() {
        return groAttrList;
    }

    public void setGroAttrList(List<GoodSizeInfoBean> groAttrList) {
        this.groAttrList = groAttrList;
    }
}
