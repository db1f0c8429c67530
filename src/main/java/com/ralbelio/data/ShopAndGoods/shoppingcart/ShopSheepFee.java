/*
 * Jackson bean that ties a shop id and name to that shop's fee items, read from the
 * "sheepfeeitems" key. CartRoot carries a list of these under "sheep_fee_items".
 */
package com.ralbelio.data.ShopAndGoods.shoppingcart;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopSheepFee implements Serializable {
    @JsonProperty("shop_id")
    protected String shop_id;
    @JsonProperty("shop_name")
    protected String shop_name;
    @JsonProperty("sheepfeeitems")
    protected ArrayList<SheepFeeItem> sheepfeeitems;

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public ArrayList<SheepFeeItem> getSheepfeeitems() {
        return sheepfeeitems;
    }
}
