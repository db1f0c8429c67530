/*
 * Holds one fee-payment order from JSON in thirteen String fields bound by @JsonProperty, each
 * with a getter and setter that store and return values without checks. It shares many keys with
 * MyFeesDetailsBean, such as buss_type, order_no, order_amont, real_amont and fsh. Unlike that
 * class, it adds order_id and order_typ, uses a lower-case "merchant2" key, and has no nested
 * list.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PayFeesBean implements Serializable
{
	
	@JsonProperty("busstypename")
    private String busstypename;
	
	
	/**
	 * real_amont and order_amont stay strings, so parse both before comparing them. As text,
	 * "9.00" sorts after "10.00".
	 */
	@JsonProperty("real_amont")
    private String real_amont;
	
	/**
	 * stime and edate are stored as received, and nothing here parses them or checks that one
	 * comes before the other.
	 */
	@JsonProperty("stime")
    private String stime;
	
	
	
	@JsonProperty("buss_type")
    private String buss_type;
	@JsonProperty("order_id")
    private String order_id;
	@JsonProperty("order_no")
    private String order_no;
	@JsonProperty("order_typ")
    private String order_typ;
	@JsonProperty("merchant1")
    private String merchant1;
	@JsonProperty("merchant2")
    private String merchant2;
	@JsonProperty("payuser")
    private String payuser;
	@JsonProperty("order_amont")
    private String order_amont;
	@JsonProperty("edate")
    private String edate;
	@JsonProperty("fsh")
    private String fsh;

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

	public String getStime() {
		return stime;
	}

	public void setStime(String stime) {
		this.stime = stime;
	}

	public String getBuss_type() {
		return buss_type;
	}

	public void setBuss_type(String buss_type) {
		this.buss_type = buss_type;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public String getOrder_typ() {
		return order_typ;
	}

	public void setOrder_typ(String order_typ) {
		this.order_typ = order_typ;
	}

	public String getMerchant1() {
		return merchant1;
	}

	public void setMerchant1(String merchant1) {
		this.merchant1 = merchant1;
	}

	public String getMerchant2() {
		return merchant2;
	}

	public void setMerchant2(String merchant2) {
		this.merchant2 = merchant2;
	}

	public String getPayuser() {
		return payuser;
	}

	public void setPayuser(String payuser) {
		this.payuser = payuser;
	}

	public String getOrder_amont() {
		return order_amont;
	}

	public void setOrder_amont(String order_amont) {
		this.order_amont = order_amont;
	}

	public String getEdate() {
		return edate;
	}

	public void setEdate(String edate) {
		this.edate = edate;
	}

	public String getFsh() {
		return fsh;
	}

	public void setFsh(String fsh) {
		this.fsh = fsh;
	}
	
    
}
