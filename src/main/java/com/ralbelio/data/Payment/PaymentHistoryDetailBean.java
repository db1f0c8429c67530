/*
 * Detail row of a payment history response, filled by Jackson from the annotated keys. batchid,
 * houseid, latefees, searchmonth, mem and searchyear have setters, while standardname, money,
 * stime, etime and housemsg can only be read back.
 */
package com.ralbelio.data.Payment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PaymentHistoryDetailBean implements Serializable {
    @JsonProperty("batchid")
    String batchid;
    /**
     * batchid and houseid repeat keys that PaymentHistoryBean also reads, so rows and their parent
     * record can be compared on them.
     */
    @JsonProperty("houseid")
    String houseid;
    @JsonProperty("latefees")
    String latefees;
    @JsonProperty("standardname")
    String mStandardName;
    @JsonProperty("money")
    String mMoney;
    @JsonProperty("stime")
    String mSTime;
    @JsonProperty("etime")
    String mETime;
    @JsonProperty("housemsg")
    String mHousemsg;
    /**
     * searchmonth and searchyear are separate Strings; no combined date is built here.
     */
    @JsonProperty("searchmonth")
    String searchmonth;
    @JsonProperty("mem")
    String mem;
    @JsonProperty("searchyear")
    String searchyear;

    public String getSearchyear() {
        return searchyear;
    }

    public void setSearchyear(String searchyear) {
        this.searchyear = searchyear;
    }

    public String getBatchid() {
        return batchid;
    }

    public void setBatchid(String batchid) {
        this.batchid = batchid;
    }

    public String getHouseid() {
        return houseid;
    }

    public void setHouseid(String houseid) {
        this.houseid = houseid;
    }

    public String getLatefees() {
        return latefees;
    }

    public void setLatefees(String latefees) {
        this.latefees = latefees;
    }

    public String getSearchmonth() {
        return searchmonth;
    }

    public void setSearchmonth(String searchmonth) {
        this.searchmonth = searchmonth;
    }

    public String getMem() {
        return mem;
    }

    public void setMem(String mem) {
        this.mem = mem;
    }

    public String getStandardName() {
        return mStandardName;
    }

    public String getMoney() {
        return mMoney;
    }

    public String getSTime() {
        return mSTime;
    }

    public String getETime() {
        return mETime;
    }

    /**
     * This getter keeps the m prefix in its name, unlike the other getters here, so callers must
     * use getmHousemsg.
     */
    public String getmHousemsg() {
        return mHousemsg;
    }
}
