/*
 * Extends GoodsBean with a float is_benefit, a goods_img String and a group id, all bound by
 * Jackson and none with getters.
 */
package com.ralbelio.data.ShopAndGoods;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PreGenGoodsBean extends GoodsBean implements Serializable {
	@JsonProperty("is_benefit")
	protected float is_benefit;
	@JsonProperty("goods_img")
	protected String goods_img;
	@JsonProperty("group_id")
	protected String group_id;
}
