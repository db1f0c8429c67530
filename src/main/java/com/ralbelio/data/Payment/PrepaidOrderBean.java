/*
 * Prepaid order entry that Jackson fills from standardname, money, stime, etime and chargeid, and
 * that callers can also build or change through the setters.
 */
package com.ralbelio.data.Payment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PrepaidOrderBean implements Serializable{
    @JsonProperty("standardname")
    private String mStandardName;
    /**
     * money and the two time fields stay as the raw response text; parse them before comparing or
     * summing.
     */
    @JsonProperty("money")
    private String mMoney;
    @JsonProperty("stime")
    private String mSTime;
    @JsonProperty("etime")
    private String mETime;
    /**
     * chargeid is the one key here not also read by PaymentHistoryDetailBean, which shares the
     * other four.
     */
    @JsonProperty("chargeid")
    private String mChargeid;

    public String getChargeid() {
        return mChargeid;
    }

    public void setChargeid(String chargeid) {
        this.mChargeid = chargeid;
    }

    public String getStandardName() {
        return mStandardName;
    }

    public void setStandardName(String standardName) {
        this.mStandardName = standardName;
    }

    public String getMoney() {
        return mMoney;
    }

    public void setMoney(String money) {
        this.mMoney = money;
    }

    public String getSTime() {
        return mSTime;
    }

    public void setSTime(String STime) {
        this.mSTime = STime;
    }

    public String getETime() {
        return mETime;
    }

    public void setETime(String ETime) {
        this.mETime = ETime;
    }
}
