/*
 * Jackson-mapped record that holds two String ids, two double amounts and an int order count, with
 * a getter and setter for each field.
 */
package com.ralbelio.data.Advertise;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ItemsBean implements Serializable {
    @JsonProperty("biId")
    private String biId;

    @JsonProperty("bId")
    private String bId;

    /**
     * As primitives, both amounts read 0.0 and orderNum reads 0 when their keys are missing, so a
     * missing key cannot be told apart from an explicit zero.
     */
    @JsonProperty("bFullPrice")
    private double bFullPrice;

    /**
     * Doubles cannot hold most decimal fractions exactly, so for example 0.1 + 0.2 gives
     * 0.30000000000000004; round before you show or compare such sums.
     */
    @JsonProperty("bReducePrice")
    private double bReducePrice;

    @JsonProperty("orderNum")
    private int orderNum;

    public String getBiId() {
        return biId;
    }

    public void setBiId(String biId) {
        this.biId = biId;
    }

    public String getbId() {
        return bId;
    }

    public void setbId(String bId) {
        this.bId = bId;
    }

    public double getbFullPrice() {
        return bFullPrice;
    }

    public void setbFullPrice(double bFullPrice) {
        this.bFullPrice = bFullPrice;
    }

    public double getbReducePrice() {
        return bReducePrice;
    }

    public void setbReducePrice(double bReducePrice) {
        this.bReducePrice = bReducePrice;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }
}
