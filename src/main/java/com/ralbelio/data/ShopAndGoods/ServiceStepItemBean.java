/*
 * Serializable Jackson-mapped service step record with od ids, string flags named cancelable,
 * caneditable and isend, and a detaillist of string-keyed maps, each read through a getter.
 */
package com.ralbelio.data.ShopAndGoods;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ServiceStepItemBean implements Serializable {

	@JsonProperty("cancelable")
	String cancelable;
	/**
	 * isend starts as "1" and keeps that value when the JSON has no isend key, because Jackson
	 * only overwrites fields whose key is present.
	 */
	@JsonProperty("isend")
	String isend = "1";
	@JsonProperty("od_sn")
	String od_sn;
	@JsonProperty("od_id")
	String od_id;
	/**
	 * Each detail step is a raw string-keyed map, so callers read its entries by JSON key.
	 */
	@JsonProperty("detaillist")
	List<Map<String, String>> detaillist;
	@JsonProperty("caneditable")
	String caneditable;

	
	
	public String getCancelable() {
		return cancelable;
	}
	public String getOd_sn() {
		return od_sn;
	}
	public String getOd_id() {
		return od_id;
	}
	
	public List<Map<String, String>> getDetaillist() {
		return detaillist;
	}
	public String getCaneditable() {
		return caneditable;
	}
	
	public String getIsend() {
		return isend;
	}

	

	
}
