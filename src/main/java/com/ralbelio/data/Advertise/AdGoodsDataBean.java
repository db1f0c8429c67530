/*
 * Jackson-mapped record for one advertised goods item, taking its id, name, prices, thumbnail,
 * sales count and flags straight from the matching JSON keys. Every field is a String, including
 * the prices and counts, so any parsing or arithmetic is left to whoever reads them.
 */
package com.ralbelio.data.Advertise;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class AdGoodsDataBean implements Serializable {
	@JsonProperty("goodsId")
	private String goodsId;

	@JsonProperty("goodsName")
	private String goodsName;

	@JsonProperty("shopPrice")
	private String shopPrice;

	@JsonProperty("goodsThumb")
	private String goodsThumb;

	@JsonProperty("salesNum")
	private String salesNum;

	@JsonProperty("isHost")
	private String isHost;

	@JsonProperty("isPromote")
	private String isPromote;

	@JsonProperty("groPrice")
	private String groPrice;


	/**
	 * Only isPromote and groPrice have setters, so the other fields are filled solely by
	 * deserialization.
	 */
	public String getIsPromote() {
		return isPromote;
	}

	public void setIsPromote(String isPromote) {
		this.isPromote = isPromote;
	}

	public String getGroPrice() {
		return groPrice;
	}

	public void setGroPrice(String groPrice) {
		this.groPrice = groPrice;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public String getShopPrice() {
		return shopPrice;
	}

	public String getGoodsThumb() {
		return goodsThumb;
	}

	public String getSalesNum() {
		return salesNum;
	}

	public String getIsHost() {
		return isHost;
	}
}
