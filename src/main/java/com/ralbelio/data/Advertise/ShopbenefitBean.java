/*
 * Jackson fills both private fields from bType and bName. With no setters they are read-only
 * afterwards, and missing keys stay null.
 */
package com.ralbelio.data.Advertise;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 店铺优惠一项：bType "1" 折扣、"2" 满减等，bName 为说明文字。
 */
public class ShopbenefitBean implements Serializable {
    @JsonProperty("bType")
    private String bType;
    @JsonProperty("bName")
    private String bName;

    public String getbType() {
        return bType;
    }

    public String getbName() {
        return bName;
    }
}
