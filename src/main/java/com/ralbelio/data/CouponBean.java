/*
 * Describes one coupon entry: threshold and reduction prices, validity times, names, shop, type
 * codes and a received flag, all strings read by Jackson from the annotated keys. Only some fields
 * have accessors. rn, totalamount, maxamount, promotetype, shopid and platformtype have neither
 * getter nor setter, and typename and ctype have only getters. Those eight are filled only by
 * deserialization through their annotated fields, and the six without getters can't be read
 * through this class's methods.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

//优惠券相关
public class CouponBean implements Serializable {
    /**
     * fullprice and reduceprice are strings, so values such as "100" and "10" must be parsed
     * before comparing or subtracting them.
     */
    @JsonProperty("fullprice")
    private String fullprice;
    @JsonProperty("rn")
    private String rn;
    @JsonProperty("stime")
    private String stime;
    @JsonProperty("totalamount")
    private String totalamount;
    @JsonProperty("typename")
    private String typename;
    @JsonProperty("shopname")
    private String shopname;
    @JsonProperty("maxamount")
    private String maxamount;
    @JsonProperty("reduceprice")
    private String reduceprice;
    @JsonProperty("etime")
    private String etime;
    /**
     * The JSON key is isrecerve while the field and its accessors say isreceive, so this flag is
     * filled only when a response uses the key spelled isrecerve.
     */
    @JsonProperty("isrecerve")
    private String isreceive; //是否领取
    @JsonProperty("cid")
    private String cid;
    @JsonProperty("promotetype")
    private String promotetype; //优惠券标题
    @JsonProperty("cname")
    private String cname; //优惠券名称
    @JsonProperty("coupondetail")
    private String coupondetail; //优惠券说明
    @JsonProperty("couponname")
    private String couponname; //优惠券说明
    @JsonProperty("ctype")
    private String ctype;
    @JsonProperty("shopid")
    private String shopid; //商户Id
    @JsonProperty("platformtype")
    private String platformtype;

    public String getFullprice() {
        return fullprice;
    }

    public void setFullprice(String fullprice) {
        this.fullprice = fullprice;
    }

    public String getCoupondetail() {
        return coupondetail;
    }

    public void setCoupondetail(String coupondetail) {
        this.coupondetail = coupondetail;
    }

    public String getCouponname() {
        return couponname;
    }

    public void setCouponname(String couponname) {
        this.couponname = couponname;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getTypename() {
        return typename;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getReduceprice() {
        return reduceprice;
    }

    public void setReduceprice(String reduceprice) {
        this.reduceprice = reduceprice;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getIsreceive() {
        return isreceive;
    }

    public void setIsreceive(String isreceive) {
        this.isreceive = isreceive;
    }

    public String getCtype() {
        return ctype;
    }
}
