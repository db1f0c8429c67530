/*
 * Holds one shop entry read from JSON by Jackson, with each field bound to its key by
 * @JsonProperty and plain getters and setters that contain no logic. Every value is kept as a
 * String, including those named for prices, counts and distance, so callers must parse them.
 * goodsList nests a list of ShopInfoBean objects.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Because the class is Serializable, the nested ShopInfoBean type must also be serializable, or
 * writing this object out fails.
 */
public class HomeNearByShopBean implements Serializable {
	
	@JsonProperty("beginDeliver")
	private String beginDeliver;

	@JsonProperty("fPrice")
	private String fPrice;

	@JsonProperty("goodsList")
	private ArrayList<ShopInfoBean> goodsList;

	@JsonProperty("shopName")
	private String shopName;

	@JsonProperty("shopId")
	private String shopId;

	@JsonProperty("shopLogo")
	private String shopLogo;

	@JsonProperty("shopCategory")
	private String shopCategory;

	@JsonProperty("monthNum")
	private String monthNum;

	@JsonProperty("dist")
	private String dist;

	public String getBeginDeliver() {
		return beginDeliver;
	}

	public void setBeginDeliver(String beginDeliver) {
		this.beginDeliver = beginDeliver;
	}

	public String getfPrice() {
		return fPrice;
	}

	public void setfPrice(String fPrice) {
		this.fPrice = fPrice;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through it show in this bean. It
	 * is null when the JSON had no "goodsList" key.
	 */
	public ArrayList<ShopInfoBean> getGoodsList() {
		return goodsList;
	}

	public void setGoodsList(ArrayList<ShopInfoBean> goodsList) {
		this.goodsList = goodsList;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getShopLogo() {
		return shopLogo;
	}

	public void setShopLogo(String shopLogo) {
		this.shopLogo = shopLogo;
	}

	public String getShopCategory() {
		return shopCategory;
	}

	public void setShopCategory(String shopCategory) {
		this.shopCategory = shopCategory;
	}

	public String getMonthNum() {
		return monthNum;
	}

	public void setMonthNum(String monthNum) {
		this.monthNum = monthNum;
	}

	public String getDist() {
		return dist;
	}

	public void setDist(String dist) {
		this.dist = dist;
	}

}
