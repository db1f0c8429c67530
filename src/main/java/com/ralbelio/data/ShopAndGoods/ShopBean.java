/*
 * Generic Jackson-mapped shop group holding shop identity, benefit text, display strings, shipping
 * fee rules and a list of items of type T under the goods key. Most fields have getter and setter
 * pairs. shipping_fee_desc has only a getter, and mIsEditState is a public flag that no method
 * here touches.
 */
package com.ralbelio.data.ShopAndGoods;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * T is the element type of the goods list, and Jackson can only build T elements when it is given
 * the full parameterized type; with the raw class, the elements come out as maps.
 */
public class ShopBean<T> implements Serializable{

	@JsonProperty("shop_id")
    private String shop_id;
    @JsonProperty("shop_name")
    private String shop_name;
    @JsonProperty("benefit_info")
    private String benefit_info;
    /**
     * JSON key goods fills cart_content, and getCart_content and setCart_content hand that same
     * list object in and out without copying.
     */
    @JsonProperty("goods")
    private ArrayList<T> cart_content;
    /**
     * JSON key shop_logo fills logoURL; the accessors follow the field name while the JSON key
     * stays shop_logo.
     */
    @JsonProperty("shop_logo")
    private String logoURL;
    @JsonProperty("good_count")
    private String goodCount;
    @JsonProperty("sales")
    private String sales;
    @JsonProperty("shipping_fee_desc")
    List<ShoppingFeeDesc> shipping_fee_desc;
    
    /**
     * Public and unannotated, so Jackson's default field detection treats it as a property under
     * its own name.
     */
    public boolean mIsEditState;
    
    public String getShop_name() {
        return shop_name;
    }
    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }
    public String getShop_id() {
        return shop_id;
    }
    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }
    public String getBenefit_info() {
        return benefit_info;
    }
    public void setBenefit_info(String benefit_info) {
        this.benefit_info = benefit_info;
    }
    public ArrayList<T> getCart_content() {
        return cart_content;
    }
    public void setCart_content(ArrayList<T> cart_content) {
        this.cart_content = cart_content;
    }
    public String getLogoURL() {
        return logoURL;
    }
    public void setLogoURL(String logoURL) {
        this.logoURL = logoURL;
    }
    public String getGoodCount() {
        return goodCount;
    }
    public void setGoodCount(String goodCount) {
        this.goodCount = goodCount;
    }
    public String getSales() {
        return sales;
    }
    public void setSales(String sales) {
        this.sales = sales;
    }
    public List<ShoppingFeeDesc> getShipping_fee_desc() {
        return shipping_fee_desc;
    }

}
