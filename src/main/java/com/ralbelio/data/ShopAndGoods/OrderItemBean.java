/*
 * Holds one order as a compact list entry bound by Jackson: ids, status codes, amounts, add and
 * close times, the shop name and status, an on-sale flag, the goods as GoodsBean items and an
 * OrderActions object. Unlike OrderDetailBean, goods_amount, shipping_fee and real_count are
 * Strings here. They reach callers exactly as the payload wrote them and need parsing before any
 * arithmetic. Most fields have both accessors, but real_count and close_date have only getters.
 */
package com.ralbelio.data.ShopAndGoods;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderItemBean implements Serializable {
	/**
	 * Returns the public close_date field, which starts at 0L and has no setter in this class, so
	 * other code changes it by assigning the field directly.
	 */
	public Long getClose_date() {
		return this.close_date;
	}

	public String getReal_count() {
		return real_count;
	}

	public String getClose_time() {
		return close_time;
	}

	public String getOrder_status() {
		return this.order_status;
	}

	public String getIs_refund() {
		return this.is_refund;
	}

	public String getIs_refund_name() {
		return this.is_refund_name;
	}

	public String getPayed_status_name() {
		return this.payed_status_name;
	}

	public String getShop_id() {
		return this.shop_id;
	}

	public String getPayed_status() {
		return this.payed_status;
	}

	public String getSo_id() {
		return this.so_id;
	}

	public ArrayList<GoodsBean> getGoods() {
		return this.goods;
	}

	public String getOrder_sn() {
		return this.order_sn;
	}

	public String getAdd_time() {
		return this.add_time;
	}

	/**
	 * Amounts are Strings here, so a value such as "12.50" stays text, and a missing key gives
	 * null rather than 0.
	 */
	public String getShipping_fee() {
		return this.shipping_fee;
	}

	public String getShop_name() {
		return this.shop_name;
	}

	public String getGoods_amount() {
		return this.goods_amount;
	}

	public OrderActions getActions() {
		return this.actions;
	}

	public void setClose_time(String close_time) {
		this.close_time = close_time;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public void setIs_refund(String is_refund) {
		this.is_refund = is_refund;
	}

	public void setIs_refund_name(String is_refund_name) {
		this.is_refund_name = is_refund_name;
	}

	public void setPayed_status_name(String payed_status_name) {
		this.payed_status_name = payed_status_name;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public void setPayed_status(String payed_status) {
		this.payed_status = payed_status;
	}

	public void setSo_id(String so_id) {
		this.so_id = so_id;
	}

	public void setGoods(ArrayList<GoodsBean> goods) {
		this.goods = goods;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public void setShipping_fee(String shipping_fee) {
		this.shipping_fee = shipping_fee;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public void setGoods_amount(String goods_amount) {
		this.goods_amount = goods_amount;
	}

	public void setActions(OrderActions actions) {
		this.actions = actions;
	}

	@JsonProperty("so_id")
	String so_id;
	@JsonProperty("order_sn")
	String order_sn;
	@JsonProperty("shop_id")
	String shop_id;
	@JsonProperty("order_status")
	String order_status;
	@JsonProperty("payed_status")
	String payed_status;
	@JsonProperty("payed_status_name")
	String payed_status_name;
	@JsonProperty("is_refund")
	String is_refund;
	@JsonProperty("is_refund_name")
	String is_refund_name;

	@JsonProperty("goods_amount")
	String goods_amount;

	@JsonProperty("shipping_fee")
	String shipping_fee;

	@JsonProperty("real_count")
	String real_count;

	@JsonProperty("actions")
	OrderActions actions;

	/**
	 * Null when the goods key is absent. Otherwise each element is a GoodsBean whose good_stock
	 * defaults to -1.
	 */
	@JsonProperty("goods")
	ArrayList<GoodsBean> goods;
	@JsonProperty("add_time")
	String add_time;

	@JsonProperty("shop_name")
	String shop_name;

	public Long close_date = 0l;
	@JsonProperty("close_time")
	String close_time;
	/**
	 * isonsale and shopstatus are plain Strings read from their own keys. This class never
	 * interprets their values.
	 */
	@JsonProperty("isonsale")
	String isonsale;
	@JsonProperty("shopstatus")
	String shopstatus;

	public String getShopstatus() {
		return shopstatus;
	}

	public void setShopstatus(String shopstatus) {
		this.shopstatus = shopstatus;
	}

	public String getIsonsale() {
		return isonsale;
	}

	public void setIsonsale(String isonsale) {
		this.isonsale = isonsale;
	}
}
