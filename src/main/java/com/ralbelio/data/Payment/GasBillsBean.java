/*
 * Carries a gas bill record deserialized by Jackson, with each of its sixteen String fields bound
 * to the JSON key in its annotation and open to read and write through a getter and setter pair.
 * No value is checked or converted here: balances, amounts, price and times are held as the raw
 * text of the response. A blank or non-numeric entry therefore passes through unchanged, and any
 * arithmetic belongs to the caller. Being Serializable and free of nested objects, the whole
 * record can be passed between components as one value.
 */
package com.ralbelio.data.Payment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class GasBillsBean implements Serializable {
    @JsonProperty("accountBalance")
    private String accountBalance;
    @JsonProperty("arrearsBalance")
    private String arrearsBalance;
    /**
     * The JSON keys billingcategory and billingtype are all lower case, unlike the camel-case keys
     * around them; the annotation strings must match the response exactly.
     */
    @JsonProperty("billingcategory")
    private String billingcategory;
    @JsonProperty("billingtype")
    private String billingtype;
    /**
     * curBalance and preBalance are two separate keys and nothing here relates them, so any
     * before-and-after difference must be computed by the caller after parsing.
     */
    @JsonProperty("curBalance")
    private String curBalance;
    @JsonProperty("custName")
    private String custName;
    @JsonProperty("custNo")
    private String custNo;
    @JsonProperty("lateFines")
    private String lateFines;
    @JsonProperty("maximum")
    private String maximum;
    @JsonProperty("merchantNo")
    private String merchantNo;
    @JsonProperty("payableAmount")
    private String payableAmount;
    /**
     * The annotation strings paymentAmout and perMouthAmount are the keys matched in the response
     * and must stay as written; the field names themselves may change freely.
     */
    @JsonProperty("paymentAmout")
    private String paymentAmout;
    @JsonProperty("perMouthAmount")
    private String perMouthAmount;
    @JsonProperty("preBalance")
    private String preBalance;
    @JsonProperty("price")
    private String price;
    /**
     * rechargeTime is kept as received text; no date format is assumed or parsed here.
     */
    @JsonProperty("rechargeTime")
    private String rechargeTime;

    public String getRechargeTime() {
        return rechargeTime;
    }

    public void setRechargeTime(String rechargeTime) {
        this.rechargeTime = rechargeTime;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public String getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(String accountBalance) {
        this.accountBalance = accountBalance;
    }

    public String getBillingtype() {
        return billingtype;
    }

    public void setBillingtype(String billingtype) {
        this.billingtype = billingtype;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public String getPaymentAmout() {
        return paymentAmout;
    }

    public void setPaymentAmout(String paymentAmout) {
        this.paymentAmout = paymentAmout;
    }

    public String getPreBalance() {
        return preBalance;
    }

    public void setPreBalance(String preBalance) {
        this.preBalance = preBalance;
    }

    public String getPerMouthAmount() {
        return perMouthAmount;
    }

    public void setPerMouthAmount(String perMouthAmount) {
        this.perMouthAmount = perMouthAmount;
    }

    public String getBillingcategory() {
        return billingcategory;
    }

    public void setBillingcategory(String billingcategory) {
        this.billingcategory = billingcategory;
    }

    public String getArrearsBalance() {
        return arrearsBalance;
    }

    public void setArrearsBalance(String arrearsBalance) {
        this.arrearsBalance = arrearsBalance;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurBalance() {
        return curBalance;
    }

    public void setCurBalance(String curBalance) {
        this.curBalance = curBalance;
    }

    public String getMaximum() {
        return maximum;
    }

    public void setMaximum(String maximum) {
        this.maximum = maximum;
    }

    public String getLateFines() {
        return lateFines;
    }

    public void setLateFines(String lateFines) {
        this.lateFines = lateFines;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

}
