/*
 * Holds one rating of a goods item as Jackson binds it from JSON: the buyer's text and int score,
 * the shop's reply and its int state, both timestamps as Strings, and a list of image entries. It
 * has only getters, so every value is set through the annotated fields. The two ints read 0 when
 * their keys are absent.
 */
package com.ralbelio.data.ShopAndGoods;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class GoodsRateBean implements Serializable {
	public String getShopid() {
		return shopid;
	}

	public List<Map<String, String>> getImplist() {
		return implist;
	}

	public String getGoodscontent() {
		return goodscontent;
	}

	public int getGoodspoint() {
		return goodspoint;
	}

	public String getGoodsid() {
		return goodsid;
	}

	public String getReplytime() {
		return replytime;
	}

	public String getCommenttime() {
		return commenttime;
	}

	public String getReplycontent() {
		return replycontent;
	}

	public String getUsername() {
		return username;
	}

	public int getReplystate() {
		return replystate;
	}

	@JsonProperty("shopid")
	private String shopid;

	/**
	 * Each list entry is a String-to-String map taken as-is from the payload. This class reads no
	 * particular key from it.
	 */
	@JsonProperty("implist")
	private List<Map<String, String>> implist;

	@JsonProperty("goodscontent")
	private String goodscontent;

	@JsonProperty("goodspoint")
	private int goodspoint;

	@JsonProperty("goodsid")
	private String goodsid;

	@JsonProperty("replytime")
	private String replytime;

	@JsonProperty("commenttime")
	private String commenttime;

	@JsonProperty("replycontent")
	private String replycontent;

	@JsonProperty("username")
	private String username;

	@JsonProperty("replystate")
	private int replystate;
}
