/*
 * Top-level cart bean holding three lists of shop benefit-group roots, bound to the keys "goodsA",
 * "goodsB" and "goodsC". It also holds a list of shop fee entries and a list of shop summaries.
 * Only the fee and summary lists have setters, so callers can replace those after mapping.
 */
package com.ralbelio.data.ShopAndGoods.shoppingcart;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CartRoot implements Serializable {
	@JsonProperty("goodsA")
	protected List<CartBenifitGroupRoot> goodsA;
	@JsonProperty("goodsB")
	protected List<CartBenifitGroupRoot> goodsB;
	@JsonProperty("goodsC")
	protected List<CartBenifitGroupRoot> goodsC;
	/**
	 * The JSON key "sheep_fee_items" differs from the field name. Renaming the field leaves the
	 * binding as it is, but changing the annotation value breaks it.
	 */
	@JsonProperty("sheep_fee_items")
	protected ArrayList<ShopSheepFee> sheep_fee_list;
	@JsonProperty("shop_summary")
	protected ArrayList<SummaryRoot> shop_summary;

	public ArrayList<ShopSheepFee> getSheep_fee_list() {
		return sheep_fee_list;
	}

	public ArrayList<SummaryRoot> getShop_summary() {
		return shop_summary;
	}

	public void setSheep_fee_list(ArrayList<ShopSheepFee> sheep_fee_list) {
		this.sheep_fee_list = sheep_fee_list;
	}

	public void setShop_summary(ArrayList<SummaryRoot> shop_summary) {
		this.shop_summary = shop_summary;
	}

	public List<CartBenifitGroupRoot> getGoodsA() {
		return goodsA;
	}

	public List<CartBenifitGroupRoot> getGoodsB() {
		return goodsB;
	}

	public List<CartBenifitGroupRoot> getGoodsC() {
		return goodsC;
	}

}
