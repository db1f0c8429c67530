/*
 * Jackson bean for a pre-generated order: its goods, summaries, benefit coupons, stock entries,
 * and shop, address and delivery fields, plus an out_msg and out_sign pair. Private lists and
 * protected scalars are all bound by their @JsonProperty names, so field visibility does not
 * change how they are mapped. Company phone, delivery time and shop address also have setters, and
 * every other field is read-only once mapped.
 */
package com.ralbelio.data.ShopAndGoods.shoppingcart;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralbelio.data.MyCouponBean;
import com.ralbelio.data.ShopAndGoods.PreGenGoodsBean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PreGenOrderRoot implements Serializable {
	@JsonProperty("goods")
	private List<PreGenGoodsBean> goods;
	@JsonProperty("summary")
	private List<SummaryRoot> summary;
	@JsonProperty("benefit")
	private List<MyCouponBean> benefit;
	@JsonProperty("out_msg")
	protected String out_msg;
	/**
	 * A primitive int, so it reads 0 when the key is missing rather than null.
	 */
	@JsonProperty("out_sign")
	protected int out_sign;
	@JsonProperty("platform_benefit_id")
	protected String platform_benefit_id;
	/**
	 * Each stock entry is a string-to-string map taken from the JSON as it is, and this class
	 * fixes none of its keys.
	 */
	@JsonProperty("repertory")
	private List<Map<String, String>> repertory;
	@JsonProperty("shop_benefit_id")
	protected String shop_benefit_id;
	@JsonProperty("shop_id")
	protected String shop_id;
	/**
	 * Longitude and latitude are kept as strings, so callers must parse them before any numeric
	 * use.
	 */
	@JsonProperty("shop_lon")
	protected String shop_lon;
	@JsonProperty("shop_lat")
	protected String shop_lat;
	@JsonProperty("address_id")
	protected String address_id;
	@JsonProperty("store_id")
	protected String store_id;
	@JsonProperty("shop_address")
	protected String shop_address;
	@JsonProperty("delivery_time")
	protected String delivery_time;
	@JsonProperty("company_phone")
	protected String company_phone;


	public String getCompany_phone() {
		return company_phone;
	}

	public void setCompany_phone(String company_phone) {
		this.company_phone = company_phone;
	}

	public String getDelivery_time() {
		return delivery_time;
	}

	public void setDelivery_time(String delivery_time) {
		this.delivery_time = delivery_time;
	}

	public String getShop_address() {
		return shop_address;
	}

	public void setShop_address(String shop_address) {
		this.shop_address = shop_address;
	}

	public String getShop_id() {
		return shop_id;
	}

	public String getAddress_id() {
		return address_id;
	}

	public String getStore_id() {
		return store_id;
	}

	public String getPlatform_benefit_id() {
		return platform_benefit_id;
	}

	public String getShop_benefit_id() {
		return shop_benefit_id;
	}

	public List<PreGenGoodsBean> getGoods() {
		return goods;
	}

	public List<SummaryRoot> getSummary() {
		return summary;
	}

	public List<MyCouponBean> getBenefit() {
		return benefit;
	}

	public String getOut_msg() {
		return out_msg;
	}

	public int getOut_sign() {
		return out_sign;
	}

	public List<Map<String, String>> getRepertory() {
		return repertory;
	}

}
