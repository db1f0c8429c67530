/*
 * Serializable Jackson-mapped row for one service record that ties od_id and od_sn to a goods
 * item, an so_id, a quantity, a creation time, and a process status with its description text.
 */
package com.ralbelio.data.ShopAndGoods;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ServiceItemBean implements Serializable {

	@JsonProperty("od_id")
	String od_id;
	/**
	 * goods_number is mapped to a primitive int, so a missing key leaves 0 rather than null.
	 */
	@JsonProperty("goods_number")
	int goods_number;
	@JsonProperty("od_sn")
	String od_sn;
	@JsonProperty("process_status_desc")
	String process_status_desc;
	@JsonProperty("create_time")
	String create_time;
	@JsonProperty("goods_id")
	String goods_id;
	@JsonProperty("so_id")
	String so_id;
	/**
	 * process_status holds the raw status value and process_status_desc its display text; both are
	 * strings, and nothing here checks that they agree.
	 */
	@JsonProperty("process_status")
	String process_status;
	@JsonProperty("goods_name")
	String goods_name;
	
	
	
	public String getProcess_status_desc() {
		return process_status_desc;
	}
	public int getGoods_number() {
		return goods_number;
	}
	public String getOd_sn() {
		return od_sn;
	}
	
	public String getOd_id() {
		return od_id;
	}
	
	public String getGoods_id() {
		return goods_id;
	}
	public String getSo_id() {
		return so_id;
	}
	public String getProcess_status() {
		return process_status;
	}
	public String getCreate_time() {
		return create_time;
	}
	public String getGoods_name() {
		return goods_name;
	}
	
	
	

	
	
	
	

}
