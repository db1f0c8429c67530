/*
 * Holds a list of coupon-collection entries. The outer bean only carries the list, and the nested
 * static class is the element type, each one a pair of price strings read from bFullPrice and
 * bReducePrice.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

//领取优惠券相关信息
public class CollectInfoBean implements Serializable {

    @JsonProperty("items")
    private ArrayList<CollectInfoItemBean> items;

    public ArrayList<CollectInfoItemBean> getItems() {
        return items;
    }
    /**
     * items is null if the response has no items key; the getter hands back the stored list, not a
     * copy.
     */
    public void setItems(ArrayList<CollectInfoItemBean> items) {
        this.items = items;
    }
    public static class CollectInfoItemBean implements Serializable {
        @JsonProperty("bFullPrice")
        private String bFullPrice;
        @JsonProperty("bReducePrice")
        private String bReducePrice;
        /**
         * Both prices stay strings, so any numeric comparison needs parsing by the caller.
         */
        public String getbFullPrice() {
            return bFullPrice;
        }
        public void setbFullPrice(String bFullPrice) {
            this.bFullPrice = bFullPrice;
        }
        public String getbReducePrice() {
            return bReducePrice;
        }
        public void setbReducePrice(String bReducePrice) {
            this.bReducePrice = bReducePrice;
        }
    }
}
