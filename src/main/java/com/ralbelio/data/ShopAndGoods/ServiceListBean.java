/*
 * Serializable Jackson-mapped goods line for service listings, holding goods identity, images,
 * price, counts, and int flags named for cancel, view, refund and sales return. Only uu_id,
 * specification_description and is_sales_return have setters. Every other field has just a getter,
 * so its value comes from deserialization.
 */
package com.ralbelio.data.ShopAndGoods;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ServiceListBean implements Serializable{

	@JsonProperty("goods_id")
	String goods_id;
	/**
	 * cancelable, canviewable and canrefundable are primitive ints, so an absent key reads as 0,
	 * the same as an explicit 0 from the server.
	 */
	@JsonProperty("cancelable")
	int cancelable;
	@JsonProperty("so_id")
	String so_id;
	@JsonProperty("goods_number")
	int goods_number;
	@JsonProperty("canviewable")
	int canviewable;
	@JsonProperty("canrefundable")
	int canrefundable;
	@JsonProperty("goods_name")
	String goods_name;
	@JsonProperty("goods_thumb")
	String goods_thumb;
	@JsonProperty("goods_img")
	String goods_img;
	/**
	 * The price is a float, so a value such as 19.9 is stored as the nearest binary float, not
	 * exactly.
	 */
	@JsonProperty("goods_price")
	float goods_price;
	/**
	 * left_num and goods_number are separate counts copied from the JSON; nothing here relates
	 * them or bounds one by the other.
	 */
	@JsonProperty("left_num")
	int left_num;
	@JsonProperty("is_sales_return")
	int is_sales_return;
	@JsonProperty("specification_description")
	String specification_description;
	@JsonProperty("uu_id")
	String uu_id;

	
	
	public String getUu_id() {
		return uu_id;
	}
	/**
	 * setUu_id, together with the other two setters, changes a value in place after
	 * deserialization, and a later serialization then writes the new value.
	 */
	public void setUu_id(String uu_id) {
		this.uu_id = uu_id;
	}
	public String getSpecification_description() {
		return specification_description;
	}
	public void setSpecification_description(String specification_description) {
		this.specification_description = specification_description;
	}
	public int getIs_sales_return() {
		return is_sales_return;
	}
	public void setIs_sales_return(int is_sales_return) {
		this.is_sales_return = is_sales_return;
	}
	public float getGoods_price() {
		return goods_price;
	}
	
	public int getLeft_num() {
		return left_num;
	}
	public int getGoods_number() {
		return goods_number;
	}
	public int getCanviewable() {
		return canviewable;
	}
	
	
	public String getGoods_id() {
		return goods_id;
	}
	public int getCanrefundable() {
		return canrefundable;
	}
	public String getSo_id() {
		return so_id;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public int getCancelable() {
		return cancelable;
	}
	
	
	public String getGoods_thumb() {
		return goods_thumb;
	}
	public String getGoods_img() {
		return goods_img;
	}
	
	
	
	
	
	
}
