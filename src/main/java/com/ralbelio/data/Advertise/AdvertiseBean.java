/*
 * Jackson-mapped shop entry with a generic list of T items, plus the shop's id, name, logo,
 * counts, discount and notice. Several JSON keys are renamed, so shop_logo fills logoURL and
 * good_count fills goodCount. Unlike the sibling beans it is not Serializable.
 */
package com.ralbelio.data.Advertise;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class AdvertiseBean<T> {
	/**
	 * Because of type erasure, Jackson needs the full generic type (for example via a
	 * TypeReference) to build T elements; without it, each element arrives as a Map.
	 */
	@JsonProperty("cart_content")
	private ArrayList<T> cart_content;

	@JsonProperty("good_count")
	private String goodCount;

	@JsonProperty("shop_logo")
	private String logoURL;

	@JsonProperty("sales")
	private String sales;

	@JsonProperty("shop_id")
	private String shop_id;

	@JsonProperty("shop_name")
	private String shop_name;

	@JsonProperty("shop_num")
	private String shop_num;
	
	@JsonProperty("shop_discount")
	private String shop_discount;

	@JsonProperty("shop_notice")
	private String shop_notice;
	
	
	
	public String getShop_notice() {
		return shop_notice;
	}

	public String getShop_discount() {
		return shop_discount;
	}
	
	public String getShop_num() {
		return shop_num;
	}

	public String getShop_name() {
		return shop_name;
	}

	public String getShop_id() {
		return shop_id;
	}
	
	public ArrayList<T> getCart_content() {
		return cart_content;
	}

	public String getLogoURL() {
		return logoURL;
	}

	public String getGoodCount() {
		return goodCount;
	}

	public String getSales() {
		return sales;
	}


	/**
	 * These are compile-time constants, so callers inline the values 0 and 1 rather than reading
	 * the field.
	 */
	public static final int TYPE_GOOD = 0;
	public static final int TYPE_SHOP = 1;
}
