/*
 * Holds one goods line as Jackson reads it from JSON, each field bound to the snake_case key named
 * in its @JsonProperty. Values arrive through those field bindings, because only the specification
 * text has a setter, and callers read them back through the getters. PreGenGoodsBean extends it,
 * and both order beans keep their goods as lists of it.
 */
package com.ralbelio.data.ShopAndGoods;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class GoodsBean implements Serializable {
	@JsonProperty("goods_id")
	protected String goods_id;
	@JsonProperty("specification_description")
	protected String specification_description;

	public String getSpecification_description() {
		return specification_description;
	}

	public void setSpecification_description(String specification_description) {
		this.specification_description = specification_description;
	}

	@JsonProperty("unit_price")
	protected float unit_price;
	@JsonProperty("goods_price")
	protected float goods_price;
	@JsonProperty("goods_number")
	protected int goods_number;
	/**
	 * Starts at -1, so a payload without the good_stock key leaves -1 rather than 0, which keeps a
	 * missing stock count apart from a real zero.
	 */
	@JsonProperty("good_stock")
	protected int good_stock = -1;

	public int getGood_stock() {
		return this.good_stock;
	}
	@JsonProperty("goods_name")
	protected String goods_name;
	@JsonProperty("goods_sum")
	protected int goods_sum;
	@JsonProperty("goods_spec")
	protected String goods_spec;
	@JsonProperty("goods_thumb")
	protected String goods_thumb;
	@JsonProperty("shop_name")
	String shopName;

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_spec() {
		return goods_spec;
	}

	public float getUnit_price() {
		return unit_price;
	}

	public int getGoods_sum() {
		return goods_sum;
	}

	public String getGoods_thumb() {
		return goods_thumb;
	}

	public String getShopName() {
		return shopName;
	}

	public float getGoods_price() {
		return goods_price;
	}

	public int getGoods_number() {
		return goods_number;
	}


}
