/*
 * Holds one balance transaction record that Jackson reads from upper-case JSON keys, with a plain
 * getter and setter per field and no parsing or validation. AMOUNT and LASTTIME stay strings, so
 * any arithmetic or date handling is left to callers. Its keys overlap those of ConsumerInfoBean,
 * which lacks STATE, WTCARDID and USERID.
 */
package com.ralbelio.data.Payment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 余额消费记录
 */
public class BalanceBean implements Serializable {
    /**
     * The annotation pins the upper-case key. From getMERCHANTNAME alone, Jackson's default naming
     * would derive the lower-case name merchantname, and the JSON key would not bind.
     */
    @JsonProperty("MERCHANTNAME")
    private String MERCHANTNAME;
    @JsonProperty("STATE")
    private String STATE;
    @JsonProperty("TERBUSINESSNO")
    private String TERBUSINESSNO;
    @JsonProperty("BUSINESSNO")
    private String BUSINESSNO;
    /**
     * AMOUNT holds the text exactly as sent, for example "12.50". Totals need each value parsed,
     * and a missing key gives null rather than zero.
     */
    @JsonProperty("AMOUNT")
    private String AMOUNT;
    @JsonProperty("TYPE")
    private String TYPE;
    @JsonProperty("WTCARDID")
    private String WTCARDID;
    @JsonProperty("LASTTIME")
    private String LASTTIME;
    @JsonProperty("USERID")
    private String USERID;

    public String getMERCHANTNAME() {
        return MERCHANTNAME;
    }

    public void setMERCHANTNAME(String MERCHANTNAME) {
        this.MERCHANTNAME = MERCHANTNAME;
    }

    public String getSTATE() {
        return STATE;
    }

    public void setSTATE(String STATE) {
        this.STATE = STATE;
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

    public String getWTCARDID() {
        return WTCARDID;
    }

    public void setWTCARDID(String WTCARDID) {
        this.WTCARDID = WTCARDID;
    }

    public String getLASTTIME() {
        return LASTTIME;
    }

    public void setLASTTIME(String LASTTIME) {
        this.LASTTIME = LASTTIME;
    }

    public String getUSERID() {
        return USERID;
    }

    public void setUSERID(String USERID) {
        this.USERID = USERID;
    }
}
