/*
 * Holds one coupon record mapped from JSON by Jackson, binding each key by @JsonProperty to a
 * String field. Most fields have a getter and a setter. ucid, selected, uctype and canbeselected
 * have only getters, so outside code can read them but cannot change them through this class's
 * methods. Prices, times and flags are all text, so callers must parse them.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class MyCouponBean implements Serializable {

	/**
	 * stime and etime are opaque strings, and nothing here parses them or checks their range.
	 */
	@JsonProperty("stime")
	private String stime;

	@JsonProperty("ucid")
	private String ucid;

	@JsonProperty("benname")
	private String benname;

	@JsonProperty("shopname")
	private String shopname;

	@JsonProperty("username")
	private String username;

	@JsonProperty("cname")
	private String cname;

	@JsonProperty("bentype")
	private String bentype;

	@JsonProperty("shopid")
	private String shopid;

	@JsonProperty("couponname")
	private String couponname;

	@JsonProperty("bencon")
	private String bencon;

	@JsonProperty("benprice")
	private String benprice;

	@JsonProperty("etime")
	private String etime;

	/**
	 * Stored as a String exactly as received.
	 */
	@JsonProperty("rn")
	private String rn;

	@JsonProperty("status")
	private String status;

	/**
	 * creduceprice and cfullprice are Strings, so any threshold check needs numeric parsing first.
	 * Compared directly as text, "100" orders before "20".
	 */
	@JsonProperty("creduceprice")
	private String creduceprice;

	@JsonProperty("cfullprice")
	private String cfullprice;

	@JsonProperty("coupondetail")
	private String coupondetail;

	/**
	 * selected and canbeselected are raw text that this class does not interpret, so whatever
	 * values mark true or false come straight from the JSON.
	 */
	@JsonProperty("selected")
	private String selected;

	@JsonProperty("uctype")
	private String uctype;

	@JsonProperty("canbeselected")
	private String canbeselected;

	public String getCreduceprice() {
		return creduceprice;
	}

	public void setCreduceprice(String creduceprice) {
		this.creduceprice = creduceprice;
	}

	public String getCfullprice() {
		return cfullprice;
	}

	public void setCfullprice(String cfullprice) {
		this.cfullprice = cfullprice;
	}

	public String getCoupondetail() {
		return coupondetail;
	}

	public void setCoupondetail(String coupondetail) {
		this.coupondetail = coupondetail;
	}

	public String getEtime() {
		return etime;
	}

	public void setEtime(String etime) {
		this.etime = etime;
	}

	public String getStime() {
		return stime;
	}

	public void setStime(String stime) {
		this.stime = stime;
	}

	public String getBenname() {
		return benname;
	}

	public void setBenname(String benname) {
		this.benname = benname;
	}

	public String getShopname() {
		return shopname;
	}

	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getBenprice() {
		return benprice;
	}

	public void setBenprice(String benprice) {
		this.benprice = benprice;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getBentype() {
		return bentype;
	}

	public void setBentype(String bentype) {
		this.bentype = bentype;
	}

	public String getShopid() {
		return shopid;
	}

	public void setShopid(String shopid) {
		this.shopid = shopid;
	}

	public String getCouponname() {
		return couponname;
	}

	public void setCouponname(String couponname) {
		this.couponname = couponname;
	}

	public String getBencon() {
		return bencon;
	}

	public void setBencon(String bencon) {
		this.bencon = bencon;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUcid() {
		return ucid;
	}

	public String getSelected() {
		return selected;
	}

	public String getUctype() {
		return uctype;
	}

	public String getCanbeselected() {
		return canbeselected;
	}
}
