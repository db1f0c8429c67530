/*
 * Jackson bean for one shop's id, name and cart goods, read from JSON. The public no-argument
 * constructor lets the mapper create the object before it fills the annotated fields.
 */
package com.ralbelio.data.ShopAndGoods.shoppingcart;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralbelio.data.ShopAndGoods.ShopCartGoodsBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 从服务器加载的JsonRoot数据类构形
 *
 */
public class CartGoodsRoot implements Serializable {

	@JsonProperty("shop_id")
	protected String shop_id;
	@JsonProperty("shop_name")
	protected String shop_name;
	@JsonProperty("goods")
	protected ArrayList<ShopCartGoodsBean> goods;

	public CartGoodsRoot() {

	}

	public String getShop_id() {
		return shop_id;
	}

	public String getShop_name() {
		return shop_name;
	}

	/**
	 * Returns the field itself, so any change a caller makes to the list also changes this object.
	 */
	public ArrayList<ShopCartGoodsBean> getGoods() {
		return goods;
	}

}
