/*
 * Holds one fee-order detail from JSON as String fields bound by @JsonProperty to snake_case and
 * lower-case keys, plus a nested list of MyFeesDetailsInfoBean under "chargelist". The accessors
 * only store and return values, with no checks or conversion. Amounts such as order_amont,
 * real_amont and money therefore stay text for callers to parse. The chargelist field and its
 * accessors sit at the end of the class but map like any other field.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class MyFeesDetailsBean implements Serializable
{
	
	
	
	/**
	 * Kept as one String exactly as received.
	 */
	@JsonProperty("chargeids")
    private String chargeids;
	
	@JsonProperty("order_no")
    private String order_no;
	@JsonProperty("buss_type")
    private String buss_type;

	
	/**
	 * order_amont and real_amont (below) are both text, so any difference between them must be
	 * computed by parsing each. For example, "100.00" and "95.50" give 4.50.
	 */
	@JsonProperty("order_amont")
    private String order_amont;
	@JsonProperty("stime")
    private String stime;
	
	@JsonProperty("Merchant2")
    private String Merchant2;
	@JsonProperty("merchant1")
    private String merchant1;

	
	@JsonProperty("hou_sn")
    private String hou_sn;
	@JsonProperty("edate")
    private String edate;

	
	@JsonProperty("payuser")
    private String payuser;
	
	@JsonProperty("busstypename")
    private String busstypename;
	@JsonProperty("orderstatusname")
    private String orderstatusname;
	@JsonProperty("fsh")
    private String fsh;
	
	
	@JsonProperty("real_amont")
    private String real_amont;
	@JsonProperty("money")
    private String money;
	@JsonProperty("standardid")
    private String standardid;
	@JsonProperty("standardname")
    private String standardname;
	public String getFsh() {
		return fsh;
	}
	public void setFsh(String fsh) {
		this.fsh = fsh;
	}
	public String getPayuser() {
		return payuser;
	}
	public void setPayuser(String payuser) {
		this.payuser = payuser;
	}
	public String getBuss_type() {
		return buss_type;
	}
	public void setBuss_type(String buss_type) {
		this.buss_type = buss_type;
	}
	public String getBusstypename() {
		return busstypename;
	}
	public void setBusstypename(String busstypename) {
		this.busstypename = busstypename;
	}
	public String getReal_amont() {
		return real_amont;
	}
	public void setReal_amont(String real_amont) {
		this.real_amont = real_amont;
	}
	public String getOrder_no() {
		return order_no;
	}
	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
	public String getChargeids() {
		return chargeids;
	}
	public void setChargeids(String chargeids) {
		this.chargeids = chargeids;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getStandardid() {
		return standardid;
	}
	public void setStandardid(String standardid) {
		this.standardid = standardid;
	}
	public String getStandardname() {
		return standardname;
	}
	public void setStandardname(String standardname) {
		this.standardname = standardname;
	}
	public String getEdate() {
		return edate;
	}
	public void setEdate(String edate) {
		this.edate = edate;
	}
	public String getOrder_amont() {
		return order_amont;
	}
	public void setOrder_amont(String order_amont) {
		this.order_amont = order_amont;
	}
	public String getMerchant1() {
		return merchant1;
	}
	public void setMerchant1(String merchant1) {
		this.merchant1 = merchant1;
	}
	public String getMerchant2() {
		return Merchant2;
	}
	/**
	 * The parameter merchant2 differs in case from the field Merchant2, so the assignment needs no
	 * "this." to reach the field.
	 */
	public void setMerchant2(String merchant2) {
		Merchant2 = merchant2;
	}
	public String getStime() {
		return stime;
	}
	public void setStime(String stime) {
		this.stime = stime;
	}
	public String getHou_sn() {
		return hou_sn;
	}
	public void setHou_sn(String hou_sn) {
		this.hou_sn = hou_sn;
	}
	public String getOrderstatusname() {
		return orderstatusname;
	}
	public void setOrderstatusname(String orderstatusname) {
		this.orderstatusname = orderstatusname;
	}
	
	
	
	@JsonProperty("chargelist")
    private ArrayList<MyFeesDetailsInfoBean> chargelist;
	/**
	 * Returns the stored list itself, so changes made through it show here. It is null if the JSON
	 * had no "chargelist" key.
	 */
	public ArrayList<MyFeesDetailsInfoBean> getChargelist() {
		return chargelist;
	}
	public void setChargelist(ArrayList<MyFeesDetailsInfoBean> chargelist) {
		this.chargelist = chargelist;
	}
    
}
