/*
 * Wraps one parking-lot detail response: an int result code plus the nested ParkDetailInfoBean.
 */
package com.ralbelio.data.traffic;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ParkDetailInfoBaseBean implements Serializable {

	@JsonProperty("result")
	public int base_result;

	@JsonProperty("parkingInfo")
	public ParkDetailInfoBean base_data;

	/**
	 * Not annotated, so Jackson maps it under its own field name "info_updatetime".
	 */
	public String info_updatetime;

}
