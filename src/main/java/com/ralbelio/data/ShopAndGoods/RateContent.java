/*
 * Jackson-mapped comment record for one order, carrying an order id, a creation time string, three
 * float scores and the per-goods comments. The goods comments arrive under the JSON key commodity.
 */
package com.ralbelio.data.ShopAndGoods;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class RateContent {
 
	@JsonProperty("mcId")
	String mcId;
	@JsonProperty("createTime")
	String createTime;
	@JsonProperty("orderId")
	String orderId;
	/**
	 * servicePoint, packagePoint and expressPoint are primitive floats, so a missing key reads as
	 * 0.0 and cannot be told apart from a real zero score.
	 */
	@JsonProperty("servicePoint")
	float servicePoint;
	@JsonProperty("packagePoint")
	float packagePoint;
	@JsonProperty("expressPoint")
	float expressPoint;
	/**
	 * The JSON key commodity maps to this differently named field, which getGoodCommdityList
	 * returns; it stays null when the key is absent.
	 */
	@JsonProperty("commodity")
	List<RateGoodsContent> goodCommdityList;

	
	
	
	public String getMcId() {
		return mcId;
	}
	public String getCreateTime() {
		return createTime;
	}
	
	public List<RateGoodsContent> getGoodCommdityList() {
		return goodCommdityList;
	}
	
	
	public String getOrderId() {
		return orderId;
	}
	public float getServicePoint() {
		return servicePoint;
	}
	public float getPackagePoint() {
		return packagePoint;
	}
	public float getExpressPoint() {
		return expressPoint;
	}
	
	
}
