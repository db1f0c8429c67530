/*
 * Jackson bean for one fee entry, holding a price, a set string, a full price and a reduce price.
 * ShopSheepFee and ShoppingCartBean keep lists of these.
 */
package com.ralbelio.data.ShopAndGoods.shoppingcart;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class SheepFeeItem implements Serializable {
    /**
     * The price fields are primitive floats, so a missing key leaves 0 instead of null.
     */
    @JsonProperty("f_price")
    protected float f_price;
    @JsonProperty("f_set")
    protected String f_set;
    @JsonProperty("f_full_price")
    protected float f_full_price;
    @JsonProperty("f_reduce_price")
    protected float f_reduce_price;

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
