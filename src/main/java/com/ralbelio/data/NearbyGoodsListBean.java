/*
 * Maps one goods entry from JSON, whose keys are upper-case such as "GOODSID". Some fields are
 * renamed (goodsId, shopPrice) and some keep the upper-case name (ISPROMOTE, GOODSTHUMB). The
 * fields are package-private, so classes in the same package can read them without the accessors.
 * Only shopPrice is numeric, while the promotional price and flag are Strings.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class NearbyGoodsListBean implements Serializable {

	@JsonProperty("GROID")
	String groid;

	/**
	 * 是否有拼团信息
	 */
	@JsonProperty("ISPROMOTE")
	String ISPROMOTE;

	/**
	 * 产品服务开始时间
	 */

	@JsonProperty("promoteStartTime")
	String promoteStartTime;

	/**
	 * 产品服务结束时间
	 */

	@JsonProperty("promoteEndTime")
	String promoteEndTime;

	/**
	 * The key is "PROMOTESHOW" while the field and accessors use promteShow. Because the
	 * annotation ties them together, renaming the field does not change the key.
	 */
	@JsonProperty("PROMOTESHOW")
	String promteShow;

	@JsonProperty("GOODSID")
	String goodsId;

	@JsonProperty("GOODSNAME")
	String goodsName;

	/**
	 * shopPrice is a primitive double, so it reads 0.0 rather than null when the key is absent,
	 * and a missing price cannot be told apart from a zero price. A JSON value that cannot be read
	 * as a number makes deserialization fail.
	 */
	@JsonProperty("SHOPPRICE")
	double shopPrice;

	@JsonProperty("PROMOTEPRICE")
	String promotePrice;

	@JsonProperty("GOODSTHUMB")
	String GOODSTHUMB;

	@JsonProperty("GOODSBRIEF")
	String GOODSBRIEF;

	@JsonProperty("GOODSUNIT")
	String goodsUnit;

	public String getGroid() {
		return groid;
	}

	public void setGroid(String groid) {
		this.groid = groid;
	}

	public String getISPROMOTE() {
		return ISPROMOTE;
	}

	public void setISPROMOTE(String iSPROMOTE) {
		ISPROMOTE = iSPROMOTE;
	}

	public String getPromoteStartTime() {
		return promoteStartTime;
	}

	public void setPromoteStartTime(String promoteStartTime) {
		this.promoteStartTime = promoteStartTime;
	}

	public String getPromoteEndTime() {
		return promoteEndTime;
	}

	public void setPromoteEndTime(String promoteEndTime) {
		this.promoteEndTime = promoteEndTime;
	}

	public String getPromteShow() {
		return promteShow;
	}

	public void setPromteShow(String promteShow) {
		this.promteShow = promteShow;
	}

	public String getGOODSBRIEF() {
		return GOODSBRIEF;
	}

	public void setGOODSBRIEF(String gOODSBRIEF) {
		GOODSBRIEF = gOODSBRIEF;
	}

	public String getGOODSTHUMB() {
		return GOODSTHUMB;
	}

	public void setGOODSTHUMB(String gOODSTHUMB) {
		GOODSTHUMB = gOODSTHUMB;
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getGoodsName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public double getShopPrice() {
		return shopPrice;
	}

	public void setShopPrice(double shopPrice) {
		this.shopPrice = shopPrice;
	}

	public String getPromotePrice() {
		return promotePrice;
	}

	public void setPromotePrice(String promotePrice) {
		this.promotePrice = promotePrice;
	}

	public String getGoodsUnit() {
		return goodsUnit;
	}

	public void setGoodsUnit(String goodsUnit) {
		this.goodsUnit = goodsUnit;
	}

}
