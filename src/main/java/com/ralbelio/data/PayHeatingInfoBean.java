/*
 * Carries one fee line of a payment as parsed from JSON, each key bound by name to a private field
 * and exposed through plain getters and setters. Every value, amounts and times included, is held
 * as text, so nothing is parsed or computed here and callers must convert.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PayHeatingInfoBean implements Serializable {
    @JsonProperty("chargeid")
    private String chargeid;//费用id
    @JsonProperty("chargetypename")
    private String chargetypename;//费用类型
    /**
     * Starts as an empty string, so when the JSON has no late_fees key the getter returns ""
     * instead of null; an explicit JSON null still replaces it.
     */
    @JsonProperty("late_fees")
    private String late_fees = "";//滞纳金
    @JsonProperty("standardname")
    private String standardname;//费用名称
    @JsonProperty("money")
    private String money;//缴费金额
    @JsonProperty("stime")
    private String stime;//开始时间
    @JsonProperty("etime")
    private String etime;//结束时间
    @JsonProperty("chargepid")
    private String chargepid;//此处就是价格id
    /**
     * No setter exists for this value, so Jackson fills it directly through the annotated field.
     */
    @JsonProperty("discmoney")
    private String discmoney;//优惠的

    public String getChargeid() {
        return chargeid;
    }

    public void setChargeid(String chargeid) {
        this.chargeid = chargeid;
    }

    public String getChargetypename() {
        return chargetypename;
    }

    public void setChargetypename(String chargetypename) {
        this.chargetypename = chargetypename;
    }

    public String getLate_fees() {
        return late_fees;
    }

    public void setLate_fees(String late_fees) {
        this.late_fees = late_fees;
    }

    public String getStandardname() {
        return standardname;
    }

    public void setStandardname(String standardname) {
        this.standardname = standardname;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getChargepid() {
        return chargepid;
    }

    public String getDiscmoney() {

        return discmoney;
    }

    public void setChargepid(String chargepid) {
        this.chargepid = chargepid;
    }
}
