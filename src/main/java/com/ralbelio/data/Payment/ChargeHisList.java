/*
 * Holds one charge history entry that Jackson maps from lower-case JSON keys. The class exposes
 * getters only and has no setters.
 */
package com.ralbelio.data.Payment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ChargeHisList implements Serializable {

    @JsonProperty("searchyear")
    String searchyear;
    @JsonProperty("batchid")
    String batchid;
    @JsonProperty("houseid")
    String houseid;
    @JsonProperty("stime")
    String stime;
    /**
     * latefees is the only int field here. A missing key leaves 0, which cannot be told apart from
     * a real zero. A non-numeric string value makes Jackson fail the whole read instead of leaving
     * the field empty.
     */
    @JsonProperty("latefees")
    int latefees;
    @JsonProperty("etime")
    String etime;
    @JsonProperty("searchmonth")
    String searchmonth;
    @JsonProperty("mem")
    String mem;
    @JsonProperty("money")
    String money;

    public String getSearchyear() {
        return searchyear;
    }

    public String getBatchid() {
        return batchid;
    }

    public String getHouseid() {
        return houseid;
    }

    public String getStime() {
        return stime;
    }

    public int getLatefees() {
        return latefees;
    }

    public String getEtime() {
        return etime;
    }

    public String getSearchmonth() {
        return searchmonth;
    }

    public String getMem() {
        return mem;
    }

    public String getMoney() {
        return money;
    }
}
