/*
 * Describes one property-service fee standard: the fee item name, standard name, type, interval
 * and price, all kept as strings exactly as the JSON sent them.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

//物业服务收费标准
public class CompanyFeesBean implements Serializable {
    @JsonProperty("itemname")
    private String itemname;//:物业收费项目名称
    @JsonProperty("standardname")
    private String standardname;//:标准名称
    @JsonProperty("standardtype")
    private String standardtype;//:标准类型
    /**
     * The interval is one string, not a parsed range, so any bounds have to be read out of the
     * text by the caller.
     */
    @JsonProperty("standardinterval")
    private String standardinterval;//:标准区间
    /**
     * price is text as well, so "1.50" keeps its trailing zero, and no rounding or currency is
     * applied here.
     */
    @JsonProperty("price")
    private String price;//:价格

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getStandardname() {
        return standardname;
    }

    public void setStandardname(String standardname) {
        this.standardname = standardname;
    }

    public String getStandardtype() {
        return standardtype;
    }

    public void setStandardtype(String standardtype) {
        this.standardtype = standardtype;
    }

    public String getStandardinterval() {
        return standardinterval;
    }

    public void setStandardinterval(String standardinterval) {
        this.standardinterval = standardinterval;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
