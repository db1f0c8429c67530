/*
 * Carries the full view of one order as Jackson binds it from JSON. This covers identifiers,
 * status codes each paired with a display name, the consignee's address and contacts, money
 * amounts as floats, the ordered goods as GoodsBean items, the allowed actions as an OrderActions
 * object and a trace map. Almost every field has a getter and setter pair, so code can adjust the
 * order after loading. The shop type, platform and shop money and store name have getters only.
 * close_date is the one field without an annotation, and it starts at 0.
 */
package com.ralbelio.data.ShopAndGoods;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class OrderDetailBean implements Serializable {


	/**
	 * Reading or writing shipping_type only moves the String. Nothing checks it against
	 * shipping_status or shipping_fee.
	 */
	public String getShipping_type() {
		return shipping_type;
	}

	public void setShipping_type(String shipping_type) {
		this.shipping_type = shipping_type;
	}
	@JsonProperty("shipping_type")
	protected String shipping_type;

	public String getSpecification_description() {
		return specification_description;
	}

	public void setSpecification_description(String specification_description) {
		this.specification_description = specification_description;
	}

	@JsonProperty("specification_description")
	protected String specification_description;


	public String getShop_type() {
		return shop_type;
	}

	/**
	 * money_payed and money_payed_benifit are separate floats read from their own keys. Nothing
	 * here adds, subtracts or checks them against goods_amount, discount or shipping_fee.
	 */
	public float getMoney_payed() {
		return money_payed;
	}

	public float getMoney_payed_benifit() {
		return money_payed_benifit;
	}

	/**
	 * real_count is a float here, whereas OrderItemBean keeps the key of the same name as a
	 * String, so a value moved between the two needs a conversion.
	 */
	public float getReal_count() {
		return this.real_count;
	}

	public float getDiscount() {
		return this.discount;
	}

	/**
	 * discount_desc and shipping_fee_desc are text that travels beside the numeric discount and
	 * shipping_fee. Nothing ties each text to its number.
	 */
	public String getDiscount_desc() {
		return this.discount_desc;
	}

	public String getPostscript() {
		return this.postscript;
	}

	public String getConsignee() {
		return this.consignee;
	}

	public String getTel() {
		return this.tel;
	}

	/**
	 * Returns the list held by the bean, not a copy, so changes made through it show in this
	 * order. It is null when the goods key is absent.
	 */
	public ArrayList<GoodsBean> getGoods() {
		return this.goods;
	}

	public String getOrder_status_name() {
		return this.order_status_name;
	}

	public float getGoods_amount() {
		return this.goods_amount;
	}

	public String getCity() {
		return this.city;
	}

	public String getTo_buyer() {
		return this.to_buyer;
	}

	public String getPayed_status() {
		return this.payed_status;
	}

	public String getProvince() {
		return this.province;
	}

	public String getSo_id() {
		return this.so_id;
	}

	public String getShipping_status() {
		return this.shipping_status;
	}

	public String getDistrict() {
		return this.district;
	}

	public String getShipping_fee_desc() {
		return this.shipping_fee_desc;
	}

	public String getShop_id() {
		return this.shop_id;
	}

	public String getPayed_status_name() {
		return this.payed_status_name;
	}

	public String getShipping_status_name() {
		return this.shipping_status_name;
	}

	public String getZipcode() {
		return this.zipcode;
	}

	public String getPay_type_name() {
		return this.pay_type_name;
	}

	public String getPositioning_address() {
		return this.positioning_address;
	}

	public String getIs_refund_name() {
		return this.is_refund_name;
	}

	public float getShipping_fee() {
		return this.shipping_fee;
	}

	public String getOrder_status() {
		return this.order_status;
	}

	public String getShop_name() {
		return this.shop_name;
	}

	public String getIs_refund() {
		return this.is_refund;
	}

	public String getAddress() {
		return this.address;
	}

	public String getOrder_sn() {
		return this.order_sn;
	}

	public float getRefund_money() {
		return this.refund_money;
	}

	public String getMobile() {
		return this.mobile;
	}

	public String getPositioning_name() {
		return this.positioning_name;
	}

	public String getDelivery_time() {
		return delivery_time;
	}

	public String getClose_time() {
		return close_time;
	}

	/**
	 * The trace map is returned as held. Its keys and values are whatever Strings the payload
	 * supplied.
	 */
	public Map<String, String> getOrder_trace() {
		return this.order_trace;
	}

	public OrderActions getActions() {
		return this.actions;
	}


	/**
	 * close_date is a boxed Long, so setClose_date accepts null, and getClose_date then returns
	 * null instead of the initial 0.
	 */
	public Long getClose_date() {
		return this.close_date;
	}

	public void setClose_date(Long close_date) {
		this.close_date = close_date;
	}


	public void setDelivery_time(String delivery_time) {
		this.delivery_time = delivery_time;
	}

	public void setClose_time(String close_time) {
		this.close_time = close_time;
	}

	public void setPostscript(String postscript) {
		this.postscript = postscript;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setGoods(ArrayList<GoodsBean> goods) {
		this.goods = goods;
	}

	public void setOrder_status_name(String order_status_name) {
		this.order_status_name = order_status_name;
	}

	public void setGoods_amount(float goods_amount) {
		this.goods_amount = goods_amount;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setTo_buyer(String to_buyer) {
		this.to_buyer = to_buyer;
	}

	public void setPayed_status(String payed_status) {
		this.payed_status = payed_status;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setSo_id(String so_id) {
		this.so_id = so_id;
	}

	public void setShipping_status(String shipping_status) {
		this.shipping_status = shipping_status;
	}

	public void setDistrict(String district) {
		this.district = district;
	}


	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public void setPayed_status_name(String payed_status_name) {
		this.payed_status_name = payed_status_name;
	}

	public void setShipping_status_name(String shipping_status_name) {
		this.shipping_status_name = shipping_status_name;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public void setPay_type_name(String pay_type_name) {
		this.pay_type_name = pay_type_name;
	}

	public void setPositioning_address(String positioning_address) {
		this.positioning_address = positioning_address;
	}

	public void setIs_refund_name(String is_refund_name) {
		this.is_refund_name = is_refund_name;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public void setIs_refund(String is_refund) {
		this.is_refund = is_refund;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public void setRefund_money(float refund_money) {
		this.refund_money = refund_money;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPositioning_name(String positioning_name) {
		this.positioning_name = positioning_name;
	}

	public void setOrder_trace(Map<String, String> order_trace) {
		this.order_trace = order_trace;
	}

	public void setActions(OrderActions actions) {
		this.actions = actions;
	}

	public void setShipping_fee_desc(String shipping_fee_desc) {
		this.shipping_fee_desc = shipping_fee_desc;
	}

	public void setDiscount(float discount) {
		this.discount = discount;
	}

	public void setShipping_fee(float shipping_fee) {
		this.shipping_fee = shipping_fee;
	}

	public void setDiscount_desc(String discount_desc) {
		this.discount_desc = discount_desc;
	}

	public void setReal_count(float real_count) {
		this.real_count = real_count;
	}

	public void setMoney_payed(float money_payed) {
		this.money_payed = money_payed;
	}

	public void setMoney_payed_benifit(float money_payed_benifit) {
		this.money_payed_benifit = money_payed_benifit;
	}


	/**
	 * platform_money and shop_money are floats without setters. Like the other float amounts, they
	 * read 0 when their key is absent.
	 */
	public float getPlatform_money() {
		return platform_money;
	}

	public float getShop_money() {
		return shop_money;
	}

	public String getStore_name() {
		return store_name;
	}

	/**
	 * so_id and order_sn are two distinct String identifiers, each copied straight from its own
	 * key.
	 */
	@JsonProperty("so_id")
	protected String so_id;
	@JsonProperty("order_sn")
	protected String order_sn;
	@JsonProperty("consignee")
	protected String consignee;
	@JsonProperty("address")
	protected String address;
	/**
	 * Each status code is a String with a companion _name field for display. The bean never checks
	 * that the two agree.
	 */
	@JsonProperty("order_status")
	protected String order_status;
	@JsonProperty("order_status_name")
	protected String order_status_name;
	@JsonProperty("payed_status")
	protected String payed_status;
	@JsonProperty("is_refund")
	protected String is_refund;

	@JsonProperty("platform_money")
	protected float platform_money;
	@JsonProperty("shop_money")
	protected float shop_money;

	@JsonProperty("is_refund_name")
	protected String is_refund_name;
	@JsonProperty("shipping_status")
	protected String shipping_status;
	@JsonProperty("payed_status_name")
	protected String payed_status_name;
	@JsonProperty("shipping_status_name")
	protected String shipping_status_name;
	/**
	 * The float amounts are primitives, so an absent key leaves 0.0, which cannot be told apart
	 * from a zero the payload actually sent.
	 */
	@JsonProperty("shipping_fee")
	protected float shipping_fee;
	@JsonProperty("close_time")
	protected String close_time;
	/**
	 * positioning_address and positioning_name are stored beside the province, city, district and
	 * address fields and are never combined with them.
	 */
	@JsonProperty("positioning_address")
	protected String positioning_address;
	@JsonProperty("positioning_name")
	protected String positioning_name;
	@JsonProperty("refund_money")
	protected float refund_money;
	@JsonProperty("shop_name")
	protected String shop_name;
	@JsonProperty("province")
	protected String province;
	@JsonProperty("city")
	protected String city;
	@JsonProperty("district")
	protected String district;
	@JsonProperty("zipcode")
	protected String zipcode;
	@JsonProperty("tel")
	protected String tel;
	@JsonProperty("mobile")
	protected String mobile;
	@JsonProperty("delivery_time")
	protected String delivery_time;
	@JsonProperty("postscript")
	protected String postscript;
	@JsonProperty("to_buyer")
	protected String to_buyer;
	@JsonProperty("pay_type_name")
	protected String pay_type_name;
	@JsonProperty("goods_amount")
	protected float goods_amount;
	@JsonProperty("discount")
	protected float discount;
	@JsonProperty("discount_desc")
	protected String discount_desc;
	@JsonProperty("shipping_fee_desc")
	protected String shipping_fee_desc;
	@JsonProperty("real_count")
	protected float real_count;
	@JsonProperty("money_payed")
	protected float money_payed;
	@JsonProperty("money_payed_benifit")
	protected float money_payed_benifit;
	@JsonProperty("shop_id")
	protected String shop_id;
	@JsonProperty("shop_type")
	protected String shop_type;

	@JsonProperty("store_name")//店铺名
	protected String store_name;
	/**
	 * Public and unannotated, unlike the other fields. It starts at 0L, so getClose_date returns 0
	 * rather than null until something assigns it.
	 */
	public Long close_date = 0l;
	/**
	 * Holds GoodsBean items, so each line keeps the -1 stock default when its good_stock key is
	 * missing.
	 */
	@JsonProperty("goods")
	protected ArrayList<GoodsBean> goods;
	/**
	 * Package-private and reached through getActions and setActions. It is null when the actions
	 * key is absent, so code reading its flags has to handle that case.
	 */
	@JsonProperty("actions")
	OrderActions actions;
	@JsonProperty("order_trace")
	protected Map<String, String> order_trace;

}
