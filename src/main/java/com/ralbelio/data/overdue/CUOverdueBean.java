/*
 * Carries an account's billing query result and payment data as Jackson maps the object to and
 * from JSON. Account identity and the amounts use upper-case keys, while merchant, phone, return
 * code and user fields use camel-case keys. Every value is a string behind a plain getter and
 * setter with no checks, so amounts are parsed by the caller and a key missing from the JSON
 * leaves its field null.
 */
package com.ralbelio.data.overdue;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CUOverdueBean implements Serializable {
    /**
     * Each annotation spells the exact JSON key, so a payload must match the case shown here
     * letter for letter.
     */
    @JsonProperty("ACCOUNT_NO")
    private String ACCOUNT_NO; // 账户号码
    @JsonProperty("ACCOUNT_NAME")
    private String ACCOUNT_NAME; // 账户名称
    // 公众欠费
    @JsonProperty("PUBLIC_AMOUNT")
    private String PUBLIC_AMOUNT;
    // 私有欠费
    @JsonProperty("PRIVATE_AMOUNT")
    private String PRIVATE_AMOUNT;
    // 当前欠费
    @JsonProperty("PRESENT_AMOUNT")
    private String PRESENT_AMOUNT;
    // 费用
    @JsonProperty("PAYMENT_AMOUNT")
    private String PAYMENT_AMOUNT;
    // 缴费金额
    @JsonProperty("PAYABLE_AMOUNT")
    private String PAYABLE_AMOUNT;
    // 商户号
    @JsonProperty("merchantNo")
    private String merchantNo;
    // 手机号
    @JsonProperty("phoneNo")
    private String phoneNo;
    // 内部返回码
    @JsonProperty("retcode")
    private String retcode;
    // 展示信息
    @JsonProperty("retshow")
    private String retshow;
    // 用户的唯一标识符
    @JsonProperty("userId")
    private String userId;

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    /**
     * Returned as received; nothing in this class reads it to tell success from failure.
     */
    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    /**
     * Comes back exactly as the JSON string carried it, with whatever format and decimal places
     * the sender used.
     */
    public String getPAYABLE_AMOUNT() {
        return PAYABLE_AMOUNT;
    }

    public void setPAYABLE_AMOUNT(String pAYABLE_AMOUNT) {
        this.PAYABLE_AMOUNT = pAYABLE_AMOUNT;
    }

    public String getACCOUNT_NO() {
        return ACCOUNT_NO;
    }

    public void setACCOUNT_NO(String aCCOUNT_NO) {
        this.ACCOUNT_NO = aCCOUNT_NO;
    }

    public String getRetshow() {
        return retshow;
    }

    public void setRetshow(String retshow) {
        this.retshow = retshow;
    }

    public String getACCOUNT_NAME() {
        return ACCOUNT_NAME;
    }

    public void setACCOUNT_NAME(String aCCOUNT_NAME) {
        this.ACCOUNT_NAME = aCCOUNT_NAME;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The amount fields are independent strings; no sum, difference or balance among them is
     * derived here.
     */
    public String getPUBLIC_AMOUNT() {
        return PUBLIC_AMOUNT;
    }

    public void setPUBLIC_AMOUNT(String pUBLIC_AMOUNT) {
        this.PUBLIC_AMOUNT = pUBLIC_AMOUNT;
    }

    public String getPAYMENT_AMOUNT() {
        return PAYMENT_AMOUNT;
    }

    public void setPAYMENT_AMOUNT(String pAYMENT_AMOUNT) {
        this.PAYMENT_AMOUNT = pAYMENT_AMOUNT;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getPRIVATE_AMOUNT() {
        return PRIVATE_AMOUNT;
    }

    public void setPRIVATE_AMOUNT(String pRIVATE_AMOUNT) {
        this.PRIVATE_AMOUNT = pRIVATE_AMOUNT;
    }

    public String getPRESENT_AMOUNT() {
        return PRESENT_AMOUNT;
    }

    public void setPRESENT_AMOUNT(String pRESENT_AMOUNT) {
        this.PRESENT_AMOUNT = pRESENT_AMOUNT;
    }

}
