/*
 * Jackson-mapped order summary for rating, giving the shop name and id, a postscript, and the
 * order's goods held in two lists, commentgoods and nocommentgoods.
 */
package com.ralbelio.data.ShopAndGoods;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class RateOrderState {
	
	/**
	 * The fields keep the snake_case JSON names, so getters such as getShop_name match the keys.
	 */
	@JsonProperty("shop_name")
	String shop_name;
	@JsonProperty("commentgoods")
	ArrayList<GoodsBean> commentgoods;
	@JsonProperty("postscript")
	String postscript;
	@JsonProperty("shop_id")
	String shop_id;
	/**
	 * Goods under nocommentgoods are kept apart from commentgoods; either list stays null when its
	 * key is missing from the JSON.
	 */
	@JsonProperty("nocommentgoods")
	ArrayList<GoodsBean> nocommentgoods;
	

	
	
	
	public ArrayList<GoodsBean> getCommentgoods() {
		return commentgoods;
	}
	
	
	public ArrayList<GoodsBean> getNocommentgoods() {
		return nocommentgoods;
	}
	
	public String getPostscript() {
		return postscript;
	}
	public String getShop_id() {
		return shop_id;
	}
	
	public String getShop_name() {
		return shop_name;
	}
	

}
