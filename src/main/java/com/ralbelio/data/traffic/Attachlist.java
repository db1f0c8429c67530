/*
 * Holds one attached item of an order or service record as Jackson reads it from JSON. Every value
 * is kept as a String, even the price and the status and unit codes, so callers must parse or
 * compare them as text. Each code field also has a matching display-name field, such as itemstatus
 * with itemstatusname.
 */
package com.ralbelio.data.traffic;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Attachlist {

    /**
     * Has no annotation, so Jackson maps it through setSn and getSn under the key "sn".
     */
    private String sn;

    /**
     * Jackson groups this field with setItemno and getItemno by its Java name, so the accessors
     * also read and write the JSON key "itemNo".
     */
    @JsonProperty("itemNo")
    private String itemno;

    @JsonProperty("itemName")
    private String itemname;

    @JsonProperty("buyType")
    private String buytype;

    @JsonProperty("buyTypeName")
    private String buytypename;

    @JsonProperty("itemType")
    private String itemtype;

    @JsonProperty("itemStatus")
    private String itemstatus;

    @JsonProperty("itemStatusName")
    private String itemstatusname;

    @JsonProperty("itemUnit")
    private String itemunit;

    @JsonProperty("itemUnitName")
    private String itemunitname;

    /**
     * Like sn, this field relies on the default key "remarks", which comes from its accessor
     * names.
     */
    private String remarks;

    /**
     * The JSON key "pBe" differs from the Java name only in case. The annotation is what binds it
     * here.
     */
    @JsonProperty("pBe")
    private String pbe;

    /**
     * The price is kept as raw text, so it has to be parsed before any arithmetic or numeric
     * sorting.
     */
    @JsonProperty("servicePrice")
    private String serviceprice;

    public void setBuytype(String buytype) {
        this.buytype = buytype;
    }

    public String getBuytype() {
        return buytype;
    }

    public void setItemunit(String itemunit) {
        this.itemunit = itemunit;
    }

    public String getItemunit() {
        return itemunit;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getSn() {
        return sn;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemno(String itemno) {
        this.itemno = itemno;
    }

    public String getItemno() {
        return itemno;
    }

    public void setItemstatusname(String itemstatusname) {
        this.itemstatusname = itemstatusname;
    }

    public String getItemstatusname() {
        return itemstatusname;
    }

    public void setBuytypename(String buytypename) {
        this.buytypename = buytypename;
    }

    public String getBuytypename() {
        return buytypename;
    }

    public void setItemtype(String itemtype) {
        this.itemtype = itemtype;
    }

    public String getItemtype() {
        return itemtype;
    }

    public void setItemstatus(String itemstatus) {
        this.itemstatus = itemstatus;
    }

    public String getItemstatus() {
        return itemstatus;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setPbe(String pbe) {
        this.pbe = pbe;
    }

    public String getPbe() {
        return pbe;
    }

    public void setServiceprice(String serviceprice) {
        this.serviceprice = serviceprice;
    }

    public String getServiceprice() {
        return serviceprice;
    }

    public void setItemunitname(String itemunitname) {
        this.itemunitname = itemunitname;
    }

    public String getItemunitname() {
        return itemunitname;
    }
}
