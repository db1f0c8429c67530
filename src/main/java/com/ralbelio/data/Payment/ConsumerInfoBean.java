/*
 * Holds one record inside ConsumerBean's dataList. Jackson binds it from upper-case keys, and each
 * field has a getter and setter with no conversion.
 */
package com.ralbelio.data.Payment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ConsumerInfoBean implements Serializable {
    @JsonProperty("MERCHANTNAME")
    String MERCHANTNAME;
    @JsonProperty("TERBUSINESSNO")
    String TERBUSINESSNO;
    @JsonProperty("BUSINESSNO")
    String BUSINESSNO;
    /**
     * AMOUNT stays text exactly as sent, so a caller totalling records must parse each value. A
     * missing key gives null, not zero.
     */
    @JsonProperty("AMOUNT")
    String AMOUNT;
    @JsonProperty("TYPE")
    String TYPE;
    @JsonProperty("LASTTIME")
    String LASTTIME;

    public String getMERCHANTNAME() {
        return MERCHANTNAME;
    }

    public void setMERCHANTNAME(String MERCHANTNAME) {
        this.MERCHANTNAME = MERCHANTNAME;
    }

    public String getTERBUSINESSNO() {
        return TERBUSINESSNO;
    }

    public void setTERBUSINESSNO(String TERBUSINESSNO) {
        this.TERBUSINESSNO = TERBUSINESSNO;
    }

    public String getBUSINESSNO() {
        return BUSINESSNO;
    }

    public void setBUSINESSNO(String BUSINESSNO) {
        this.BUSINESSNO = BUSINESSNO;
    }

    public String getAMOUNT() {
        return AMOUNT;
    }

    public void setAMOUNT(String AMOUNT) {
        this.AMOUNT = AMOUNT;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getLASTTIME() {
        return LASTTIME;
    }

    public void setLASTTIME(String LASTTIME) {
        this.LASTTIME = LASTTIME;
    }
}
