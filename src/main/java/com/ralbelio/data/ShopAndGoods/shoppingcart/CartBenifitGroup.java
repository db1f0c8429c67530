/*
 * Jackson bean for one benefit group in a cart: a description, a group id and the group's cart
 * goods. It has getters only, so the fields are filled by deserialization through the annotated
 * keys.
 */
package com.ralbelio.data.ShopAndGoods.shoppingcart;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralbelio.data.ShopAndGoods.ShopCartGoodsBean;

import java.io.Serializable;
import java.util.List;

public class CartBenifitGroup implements Serializable {
	@JsonProperty("benefit_desc")
	protected String benefit_desc;
	@JsonProperty("group_id")
	protected String group_id;
	@JsonProperty("goods")
	protected List<ShopCartGoodsBean> goods;

	public String getGroup_id() {
		return group_id;
	}

	public String getBenefit_desc() {
		return benefit_desc;
	}

	/**
	 * ShoppingCartBean calls size() on this list in every traversal, so it must not be null there.
	 */
	public List<ShopCartGoodsBean> getGoods() {
		return goods;

	}

}
