/*
 * Describes one payable charge item read by Jackson, with amounts and times kept as strings and
 * is_key read as an int. A separate checked flag, bound to no JSON key by annotation and starting
 * true, holds a per-item state that code reads through isChecked and changes through setChecked.
 */
package com.ralbelio.data.Payment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ChargeBean implements Serializable {
    @JsonProperty("etime")
    private String mEndTime;
    @JsonProperty("stime")
    private String mStartTime;
    @JsonProperty("chargeid")
    private String mChargeid;
    /**
     * If the JSON lacks is_key, this keeps the int default of 0.
     */
    @JsonProperty("is_key")
    private int mIsKey;//1:必选
    @JsonProperty("late_fees")
    private String mLateFees;
    @JsonProperty("standardname")
    private String mStandardName;
    @JsonProperty("money")
    private String mMoney;
    @JsonProperty("chargetype")
    private String chargetype;

    @JsonProperty("discmoney")
    private String discmoney;

    public String getChargetype() {
        return chargetype;
    }

    public void setChargetype(String chargetype) {
        this.chargetype = chargetype;
    }

    public int getIsKey() {
        return mIsKey;
    }

    public String getStartTime() {
        return mStartTime;
    }

    public String getEndTime() {
        return mEndTime;
    }

    public String getMoney() {
        return mMoney;
    }


    public String getLateFees() {
        return mLateFees;
    }

    public String getStandardName() {
        return mStandardName;
    }

    public String getChargeid() {
        return mChargeid;
    }
    /**
     * Starts true, so every newly read item counts as checked until setChecked(false) is called.
     * The field is not transient, so its value survives Java serialization.
     */
    private boolean mIsChecked = true;


    public boolean isChecked() {
        return mIsChecked;
    }

    public void setChecked(boolean isChecked) {
        mIsChecked = isChecked;
    }

    public String getDiscmoney() {
        return discmoney;
    }
}
