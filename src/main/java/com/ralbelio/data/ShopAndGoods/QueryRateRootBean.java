/*
 * Holds one rating query response as Jackson fills it: obj carries the order and shop state, and
 * commentList carries the comments; both are read back through getters only.
 */
package com.ralbelio.data.ShopAndGoods;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class QueryRateRootBean {
	
	@JsonProperty("obj")
	RateOrderState obj;

	@JsonProperty("commentList")
	ArrayList<RateContent> commentList;
	
	
	
	public RateOrderState getObj() {
		return obj;
	}


	public ArrayList<RateContent> getCommentList() {
		return commentList;
	}

	
	
	
	

}
