/*
 * Carries a mobile account's billing query result and payment data as Jackson maps the object to
 * and from JSON. The fields cover customer and contract identity, region and office codes, payment
 * method and bank, balances and amounts, and a return code with its display text. Every value is a
 * string behind a plain getter and setter with no checks, so amounts must be parsed by the caller,
 * and a key missing from the JSON leaves its field null.
 */
package com.ralbelio.data.overdue;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class MobileOverdueBean implements Serializable {
    /**
     * The phone number is held here and again in mobile under a separate key; the class never
     * copies one into the other, so each is filled only when its own key is present.
     */
    @JsonProperty("phoneNo")
    private String phoneNo;// 手机号码
    // 客户名称
    @JsonProperty("customerName")
    private String customerName;
    // 代表人证件号码
    @JsonProperty("representNo")
    private String representNo;
    // 手机号码
    @JsonProperty("mobile")
    private String mobile;
    // 银行编号
    @JsonProperty("bankNo")
    private String bankNo;
    // 缴费方式
    @JsonProperty("payMethod")
    private String payMethod;
    // 公私标识
    @JsonProperty("publicMark")
    private String publicMark;
    // 合同编号
    @JsonProperty("contractNoCredit")
    private String contractNoCredit;
    // 合同编号
    @JsonProperty("contractNo")
    private String contractNo;
    // 用户的归属区域代码
    @JsonProperty("homeRegion")
    private String homeRegion;
    // 用户的归属组织代码
    @JsonProperty("homeOffice")
    private String homeOffice;
    // 付费区域代码
    @JsonProperty("payRegion")
    private String payRegion;
    // 付费组织代码
    @JsonProperty("payOffice")
    private String payOffice;
    // 会员权益金额
    @JsonProperty("VIPBenefit")
    private String VIPBenefit;

    // 内部返回码
    @JsonProperty("retcode")
    private String retcode;
    // 展示信息
    @JsonProperty("retshow")
    private String retshow;
    // 商户号
    @JsonProperty("merchantNo")
    private String merchantNo;
    // 用户的唯一标识符
    @JsonProperty("userId")
    private String userId;
    // 缴费前预存结余
    @JsonProperty("prepaidBalance")
    private String prepaidBalance;
    // 缴费后预存结余
    @JsonProperty("afterPrepaidBalance")
    private String afterPrepaidBalance;
    // 应缴金额
    @JsonProperty("payableAmout")
    private String payableAmout;
    // 欠费金额
    @JsonProperty("overdueMoney")
    private String overdueMoney;
    // 滞纳金
    @JsonProperty("lateFines")
    private String lateFines;

    /**
     * Like every amount in this class, kept as text; no balance is added, compared or rounded
     * here.
     */
    @JsonProperty("changeBalance")
    private String changeBalance; // 零钞余额

    public String getPublicMark() {
        return publicMark;
    }

    public void setPublicMark(String publicMark) {
        this.publicMark = publicMark;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getChangeBalance() {
        return changeBalance;
    }

    public void setChangeBalance(String changeBalance) {
        this.changeBalance = changeBalance;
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

    public String getHomeOffice() {
        return homeOffice;
    }

    public void setHomeOffice(String homeOffice) {
        this.homeOffice = homeOffice;
    }

    public String getPayOffice() {
        return payOffice;
    }

    public void setPayOffice(String payOffice) {
        this.payOffice = payOffice;
    }

    /**
     * Overdue money and late fines are independent strings; no total of the two is derived here.
     */
    public String getOverdueMoney() {
        return overdueMoney;
    }

    public void setOverdueMoney(String overdueMoney) {
        this.overdueMoney = overdueMoney;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getRetshow() {
        return retshow;
    }

    public void setRetshow(String retshow) {
        this.retshow = retshow;
    }

    public String getLateFines() {
        return lateFines;
    }

    public void setLateFines(String lateFines) {
        this.lateFines = lateFines;
    }

    /**
     * Pay region and office form one pair of codes and home region and office another; nothing
     * here checks that they agree.
     */
    public String getPayRegion() {
        return payRegion;
    }

    public void setPayRegion(String payRegion) {
        this.payRegion = payRegion;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * contractNoCredit and contractNo are separate keys, each read and written on its own.
     */
    public String getContractNoCredit() {
        return contractNoCredit;
    }

    public void setContractNoCredit(String contractNoCredit) {
        this.contractNoCredit = contractNoCredit;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getAfterPrepaidBalance() {
        return afterPrepaidBalance;
    }

    public void setAfterPrepaidBalance(String afterPrepaidBalance) {
        this.afterPrepaidBalance = afterPrepaidBalance;
    }

    /**
     * Before and after balances are stored side by side without a link; their difference, e.g.
     * "100.00" and "70.50" giving 29.50 once parsed, is left to the caller.
     */
    public String getPrepaidBalance() {
        return prepaidBalance;
    }

    public void setPrepaidBalance(String prepaidBalance) {
        this.prepaidBalance = prepaidBalance;
    }

    public String getHomeRegion() {
        return homeRegion;
    }

    public void setHomeRegion(String homeRegion) {
        this.homeRegion = homeRegion;
    }

    public String getRepresentNo() {
        return representNo;
    }

    public void setRepresentNo(String representNo) {
        this.representNo = representNo;
    }

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    /**
     * The JSON key is matched letter for letter as payableAmout, so the payload must use that
     * spelling.
     */
    public String getPayableAmout() {
        return payableAmout;
    }

    public void setPayableAmout(String payableAmout) {
        this.payableAmout = payableAmout;
    }

    public String getVIPBenefit() {
        return VIPBenefit;
    }

    /**
     * The parameter vIPBenefit differs from the field VIPBenefit in the case of its first letter,
     * so the plain assignment without this still writes the field.
     */
    public void setVIPBenefit(String vIPBenefit) {
        VIPBenefit = vIPBenefit;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPayMethod() {
        return payMethod;
    }

    /**
     * The payment method is stored as an opaque string; no set of allowed values is checked here.
     */
    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }
}
