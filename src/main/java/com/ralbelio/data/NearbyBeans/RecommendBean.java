/*
 * Maps one recommended entry from JSON through Jackson, binding each annotated field to the key of
 * the same name. A getter and setter per field let code build or edit entries by hand. Every value
 * stays a string except the two goods time fields, which are boxed Long, so nothing here parses or
 * checks dates, order or ids. A key missing from the JSON leaves its field null.
 */
package com.ralbelio.data.NearbyBeans;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 推荐（精选）
 */
public class RecommendBean implements Serializable{
    @JsonProperty("recTypeName")
    String recTypeName;
    /**
     * Jackson matches the JSON key exactly as spelled in the annotation. Changing the annotation
     * value stops this field being filled, while the Java field name can be renamed freely.
     */
    @JsonProperty("recActivetyImg")
    String recActivetyImg;
    @JsonProperty("recCreateDate")
    String recCreateDate;
    @JsonProperty("recEndTime")
    String recEndTime;
    @JsonProperty("recType")
    String recType;
    @JsonProperty("recId")
    String recId;
    @JsonProperty("recCreateUser")
    String recCreateUser;
    @JsonProperty("recGoodsImg")
    String recGoodsImg;
    /**
     * This is a boxed Long rather than a long, so an absent or null value stays null. Unboxing it
     * into a primitive, for example in arithmetic or a comparison with a long, throws
     * NullPointerException.
     */
    @JsonProperty("recGoodsEndTime")
    Long recGoodsEndTime;
    /**
     * Unlike recGoodsStartTime, this begin time is a String. Comparing the two therefore needs the
     * text converted first, and nothing in this class does that.
     */
    @JsonProperty("recBeginTime")
    String recBeginTime;
    @JsonProperty("recGoodsId")
    String recGoodsId;
    @JsonProperty("recActivetyImgDown")
    String recActivetyImgDown;
    @JsonProperty("recGoodsStartTime")
    Long recGoodsStartTime;
    @JsonProperty("recActivetyRule")
    String recActivetyRule;
    /**
     * recOrder is text, so sorting entries by it compares strings: "10" sorts before "9" unless
     * the value is first parsed to a number.
     */
    @JsonProperty("recOrder")
    String recOrder;
    @JsonProperty("shopId")
    String shopId;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getRecId() {
        return recId;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    public String getRecCreateUser() {
        return recCreateUser;
    }

    public void setRecCreateUser(String recCreateUser) {
        this.recCreateUser = recCreateUser;
    }

    public String getRecCreateDate() {
        return recCreateDate;
    }

    public void setRecCreateDate(String recCreateDate) {
        this.recCreateDate = recCreateDate;
    }

    public String getRecOrder() {
        return recOrder;
    }

    public void setRecOrder(String recOrder) {
        this.recOrder = recOrder;
    }

    public String getRecType() {
        return recType;
    }

    public void setRecType(String recType) {
        this.recType = recType;
    }

    public String getRecTypeName() {
        return recTypeName;
    }

    public void setRecTypeName(String recTypeName) {
        this.recTypeName = recTypeName;
    }

    public String getRecBeginTime() {
        return recBeginTime;
    }

    public void setRecBeginTime(String recBeginTime) {
        this.recBeginTime = recBeginTime;
    }

    public String getRecEndTime() {
        return recEndTime;
    }

    public void setRecEndTime(String recEndTime) {
        this.recEndTime = recEndTime;
    }

    public String getRecActivetyImg() {
        return recActivetyImg;
    }

    public void setRecActivetyImg(String recActivetyImg) {
        this.recActivetyImg = recActivetyImg;
    }

    public String getRecActivetyImgDown() {
        return recActivetyImgDown;
    }

    public void setRecActivetyImgDown(String recActivetyImgDown) {
        this.recActivetyImgDown = recActivetyImgDown;
    }

    public String getRecActivetyRule() {
        return recActivetyRule;
    }

    public void setRecActivetyRule(String recActivetyRule) {
        this.recActivetyRule = recActivetyRule;
    }

    public String getRecGoodsId() {
        return recGoodsId;
    }

    public void setRecGoodsId(String recGoodsId) {
        this.recGoodsId = recGoodsId;
    }

    public String getRecGoodsImg() {
        return recGoodsImg;
    }

    public void setRecGoodsImg(String recGoodsImg) {
        this.recGoodsImg = recGoodsImg;
    }

    public Long getRecGoodsStartTime() {
        return recGoodsStartTime;
    }

    public void setRecGoodsStartTime(Long recGoodsStartTime) {
        this.recGoodsStartTime = recGoodsStartTime;
    }

    public Long getRecGoodsEndTime() {
        return recGoodsEndTime;
    }

    public void setRecGoodsEndTime(Long recGoodsEndTime) {
        this.recGoodsEndTime = recGoodsEndTime;
    }
}
