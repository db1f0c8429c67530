/*
 * Serializable Jackson-mapped shipping fee rule made of a string f_set, a base f_price, and an
 * f_full_price and f_reduce_price pair, each read through a getter with no setters.
 */
package com.ralbelio.data.ShopAndGoods;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ShoppingFeeDesc implements Serializable {
    @JsonProperty("f_set")
    private String f_set;

    @JsonProperty("f_price")
    private float f_price;

    /**
     * f_full_price and f_reduce_price are primitive floats, so an absent key reads as 0.0, which
     * callers cannot tell apart from a real zero.
     */
    @JsonProperty("f_full_price")
    private float f_full_price;

    @JsonProperty("f_reduce_price")
    private float f_reduce_price;

    public float getF_price() {
        return f_price;
    }

    public String getF_set() {
        return f_set;
    }

    public float getF_full_price() {
        return f_full_price;
    }

    public float getF_reduce_price() {
        return f_reduce_price;
    }
}
