/*
 * Models one row of a store listing; the sample above shows such rows inside a rows array next to
 * a total count, the shape VitoListRootBean reads.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * {"" rows":[{"groDes":"老式砖龙窑柴烧白瓷鬼谷子茶盘(紧发现又出了新的)","gsPrice":"350","stock":0,"uuId":"59322022437ce77aa14543cd"}],"total":1}
 */

public class StoresBean implements Serializable {
    @JsonProperty("groDes")
    private String groDes;
    @JsonProperty("gsPrice")
    private String gsPrice;
    /**
     * Declared as a String although the sample sends the number 0; Jackson's default coercion
     * stores it as "0".
     */
    @JsonProperty("stock")
    private String stock;
    @JsonProperty("uuId")
    private String uuId;
    public String getGroDes() {
        return groDes;
    }

    public void setGroDes(String groDes) {
        this.groDes = groDes;
    }

    public String getGsPrice() {
        return gsPrice;
    }

    public void setGsPrice(String gsPrice) {
        this.gsPrice = gsPrice;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }
}
