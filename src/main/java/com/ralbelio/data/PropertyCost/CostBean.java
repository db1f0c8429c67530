/*
 * Carries one charge line from a property cost reply, and Jackson writes each public field
 * straight from the JSON key in its annotation. There are getters but no setters, so after parsing
 * the values change only by assigning the public fields. Numbers use boxed types, so a key missing
 * from the reply leaves null rather than zero.
 */
package com.ralbelio.data.PropertyCost;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CostBean {

    @JsonProperty("chargeid")
    public String mChargeid;
    @JsonProperty("costname")
    public String mCostname;
    /**
     * Damages is a Double while money and deadline are Integer, and unboxing any of them without a
     * null check throws when the key was absent.
     */
    @JsonProperty("damages")
    public Double mDamages;
    @JsonProperty("deadline")
    public Integer mDeadline;
    @JsonProperty("des")
    public String mDes;
    @JsonProperty("etime")
    public String mETime;
    @JsonProperty("houseid")
    public String mHouseId;
    /**
     * The is_key, is_park and is_take_damages flags stay as strings exactly as sent, not booleans.
     */
    @JsonProperty("is_key")
    public String mIsKey;
    @JsonProperty("is_park")
    public String mIsPark;
    @JsonProperty("is_take_damages")
    public String mIsTakeDamages;
    @JsonProperty("money")
    public Integer mMoney;
    @JsonProperty("personid")
    public String mPersonid;
    @JsonProperty("personname")
    public String mPersonname;
    @JsonProperty("stime")
    public String mSTime;
    @JsonProperty("standardid")
    public String mStandardid;


    public String getIsKey() {
        return mIsKey;
    }

    public String getIsPark() {
        return mIsPark;
    }

    public Double getDamages() {
        return mDamages;
    }

    public String getDes() {
        return mDes;
    }

    public String getHouseId() {
        return mHouseId;
    }

    public String getSTime() {
        return mSTime;
    }

    public String getETime() {
        return mETime;
    }

    public String getPersonid() {
        return mPersonid;
    }

    public Integer getMoney() {
        return mMoney;
    }

    public String getCostname() {
        return mCostname;
    }

    public String getIsTakeDamages() {
        return mIsTakeDamages;
    }

    public String getStandardid() {
        return mStandardid;
    }

    public String getPersonname() {
        return mPersonname;
    }

    public Integer getDeadline() {
        return mDeadline;
    }

    public String getChargeid() {
        return mChargeid;
    }

}
