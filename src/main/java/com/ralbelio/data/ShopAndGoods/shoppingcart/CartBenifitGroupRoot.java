/*
 * Read-only Jackson bean that ties a shop id to that shop's benefit groups. CartRoot holds lists
 * of these, and each group holds its own goods.
 */
package com.ralbelio.data.ShopAndGoods.shoppingcart;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class CartBenifitGroupRoot implements Serializable {
	@JsonProperty("shop_id")
	protected String shop_id;
	@JsonProperty("groups")
	protected List<CartBenifitGroup> groups;

	public String getShop_id() {
		return shop_id;
	}

	public List<CartBenifitGroup> getGroups() {
		return groups;
	}
}
