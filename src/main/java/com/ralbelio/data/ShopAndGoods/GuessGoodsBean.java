/*
 * Holds a short goods summary bound by Jackson: thumbnail, id, name, category and prices, with
 * getters only. Unlike GoodsDetailBean, its shop and promotion prices are floats, so a missing
 * price reads as 0.
 */
package com.ralbelio.data.ShopAndGoods;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class GuessGoodsBean implements Serializable {
	@JsonProperty("goodsThumb")
	protected String goodsThumb;
	@JsonProperty("goodsId")
	protected String goodsId;
	@JsonProperty("shopPrice")
	protected float shopPrice;
	@JsonProperty("goodsName")
	protected String goodsName;
	@JsonProperty("categoryId")
	protected String categoryId;

	public String getIsPromote() {
		return isPromote;
	}

	public float getPromotePrice() {
		return promotePrice;
	}

	/**
	 * The promotion flag stays a String even though the prices beside it are floats.
	 */
	@JsonProperty("isPromote")
	protected String isPromote;
	@JsonProperty("promotePrice")
	protected float promotePrice;

	public String getGoodsThumb() {
		return goodsThumb;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public float getShopPrice() {
		return shopPrice;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getCategoryId() {
		return categoryId;
	}
}
