/*
 * Jackson bean for a shop's totals: shipping fee, goods amount, real amount, discount, and shop
 * and platform money as floats, with text descriptions for shipping and discount. It also holds a
 * balance both as text and as a double. Only the balance pair has setters, and every other value
 * is fixed once mapped. CartRoot and PreGenOrderRoot hold lists of these, and ShoppingCartBean
 * holds one.
 */
package com.ralbelio.data.ShopAndGoods.shoppingcart;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 合计数据
 *
 */
public class SummaryRoot implements Serializable {
	@JsonProperty("shop_id")
	protected String shop_id;
	/**
	 * Money values are floats, so an amount such as 0.1 is stored only approximately; round it
	 * before showing or comparing it.
	 */
	@JsonProperty("shipping_fee")
	protected float shipping_fee;
	@JsonProperty("shipping_fee_desc")
	protected String shipping_fee_desc;
	@JsonProperty("goods_amount")
	protected float goods_amount;
	@JsonProperty("real_amount")
	protected float real_amount;
	@JsonProperty("discount")
	protected float discount;
	@JsonProperty("discount_desc")
	protected String discount_desc;
	@JsonProperty("shop_type")
	protected String shop_type;
	@JsonProperty("shop_money")
	protected float shop_money;
	@JsonProperty("platform_money")
	protected float platform_money;
	/**
	 * balance and balance_num are separate keys and separate setters, so setting one does not
	 * update the other.
	 */
	@JsonProperty("balance")
	protected String balance;
	@JsonProperty("balance_num")
	protected double balance_num;

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public double getBalance_num() {
		return balance_num;
	}

	public void setBalance_num(double balance_num) {
		this.balance_num = balance_num;
	}

	public String getShop_id() {
		return shop_id;
	}

	public String getShop_type() {
		return shop_type;
	}

	public String getShipping_fee_desc() {
		return shipping_fee_desc;
	}

	public float getDiscount() {
		return discount;
	}

	public float getShipping_fee() {
		return shipping_fee;
	}

	public String getDiscount_desc() {
		return discount_desc;
	}

	public float getReal_amount() {
		return real_amount;
	}

	public float getGoods_amount() {
		return goods_amount;
	}

	public float getShop_money() {
		return shop_money;
	}

	public float getPlatform_money() {
		return platform_money;
	}
}
