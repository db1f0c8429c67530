/*
 * Jackson-mapped comment on one goods item, with ids linking it to an order, shop and user, a
 * float score, state strings, and nested reply and image lists. Each of the twelve fields has a
 * getter that returns it unchanged. No setters are declared, so values arrive only through
 * deserialization.
 */
package com.ralbelio.data.ShopAndGoods;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RateGoodsContent {

	@JsonProperty("ccId")
	String ccId;
	/**
	 * Each reply entry is kept as a raw string-keyed map instead of a typed bean, so callers look
	 * values up by JSON key and get null for any key that is not there.
	 */
	@JsonProperty("reply")
	List<Map<String, String>> reply;
	@JsonProperty("orderId")
	String orderId;
	@JsonProperty("goodsId")
	String goodsId;
	@JsonProperty("goodsContent")
	String goodsContent;
	@JsonProperty("userId")
	String userId;
	@JsonProperty("shopId")
	String shopId;
	/**
	 * goodsPoint is a primitive float, so an absent key yields 0.0 rather than null.
	 */
	@JsonProperty("goodsPoint")
	float goodsPoint;
	@JsonProperty("replyState")
	String replyState;
	/**
	 * image uses the same map-per-entry form as reply but is declared as ArrayList, and getImage
	 * returns that same list object.
	 */
	@JsonProperty("image")
	ArrayList<Map<String, String>> image;
	@JsonProperty("createTime")
	String createTime;
	@JsonProperty("commentState")
	String commentState;

	
	
	
	
	
	public String getGoodsId() {
		return goodsId;
	}
	public float getGoodsPoint() {
		return goodsPoint;
	}
	public String getCreateTime() {
		return createTime;
	}
	public String getShopId() {
		return shopId;
	}
	public String getCcId() {
		return ccId;
	}
	public String getUserId() {
		return userId;
	}
	public String getReplyState() {
		return replyState;
	}
	public ArrayList<Map<String, String>> getImage() {
		return image;
	}
	public List<Map<String, String>> getReply() {
		return reply;
	}
	public String getCommentState() {
		return commentState;
	}
	public String getGoodsContent() {
		return goodsContent;
	}
	public String getOrderId() {
		return orderId;
	}
	
	
}
