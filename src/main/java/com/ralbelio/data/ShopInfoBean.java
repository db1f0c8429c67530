/*
 * Describes one goods item together with the shop that offers it, as delivered in JSON, with every
 * key bound by name to a private String field and exposed through plain getters and setters.
 * Nothing is validated or converted: prices, counts and ids stay text exactly as sent, and a key
 * absent from the JSON leaves its field null.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ShopInfoBean implements Serializable {

    /**
     * The class sets no ignore-unknown option, so with Jackson's default settings a JSON key that
     * matches none of these fields makes deserialization fail; a new server key needs a field here
     * or a mapper configured to skip it.
     */
    @JsonProperty("goodsId")
    private String goodsId;
    @JsonProperty("goodsBrief")
    private String goodsBrief;
    /**
     * price and shopPrice are separate values; the class neither compares them nor computes one
     * from the other.
     */
    @JsonProperty("price")
    private String price;
    @JsonProperty("groId")
    private String groId;
    @JsonProperty("recId")
    private String recId;
    @JsonProperty("recSGId")
    private String recSGId;
    @JsonProperty("shopPrice")
    private String shopPrice;
    /**
     * goodsImg and goodsThumb are independent strings; neither is derived from the other.
     */
    @JsonProperty("goodsImg")
    private String goodsImg;
    @JsonProperty("shopId")
    private String shopId;
    @JsonProperty("shopName")
    private String shopName;
    /**
     * Kept as text, so a caller needing a number must parse it and handle null or non-numeric
     * input itself.
     */
    @JsonProperty("orderNum")
    private String orderNum;
    @JsonProperty("shopCategoryIdName")
    private String shopCategoryIdName;
    @JsonProperty("goodsThumb")
    private String goodsThumb;
    @JsonProperty("goodsName")
    private String goodsName;
    @JsonProperty("groDes")
    private String groDes;

    /**
     * shopType and shopTypeName, like shopIntype and shopIntypeName, are stored and set
     * independently; nothing keeps each pair consistent.
     */
    @JsonProperty("shopTypeName")
    private String shopTypeName;
    @JsonProperty("shopType")
    private String shopType;
    @JsonProperty("shopIntype")
    private String shopIntype;
    @JsonProperty("shopIntypeName")
    private String shopIntypeName;






    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsBrief() {
        return goodsBrief;
    }

    public void setGoodsBrief(String goodsBrief) {
        this.goodsBrief = goodsBrief;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGroId() {
        return groId;
    }

    public void setGroId(String groId) {
        this.groId = groId;
    }

    public String getRecId() {
        return recId;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    public String getRecSGId() {
        return recSGId;
    }

    public void setRecSGId(String recSGId) {
        this.recSGId = recSGId;
    }

    public String getShopPrice() {
        return shopPrice;
    }

    public void setShopPrice(String shopPrice) {
        this.shopPrice = shopPrice;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getShopCategoryIdName() {
        return shopCategoryIdName;
    }

    public void setShopCategoryIdName(String shopCategoryIdName) {
        this.shopCategoryIdName = shopCategoryIdName;
    }

    public String getGoodsThumb() {
        return goodsThumb;
    }

    public void setGoodsThumb(String goodsThumb) {
        this.goodsThumb = goodsThumb;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGroDes() {
        return groDes;
    }

    public void setGroDes(String groDes) {
        this.groDes = groDes;
    }

    public String getShopTypeName() {
        return shopTypeName;
    }

    public void setShopTypeName(String shopTypeName) {
        this.shopTypeName = shopTypeName;
    }

    public String getShopType() {
        return shopType;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public String getShopIntype() {
        return shopIntype;
    }

    public void setShopIntype(String shopIntype) {
        this.shopIntype = shopIntype;
    }

    public String getShopIntypeName() {
        return shopIntypeName;
    }

    public void setShopIntypeName(String shopIntypeName) {
        this.shopIntypeName = shopIntypeName;
    }
}
