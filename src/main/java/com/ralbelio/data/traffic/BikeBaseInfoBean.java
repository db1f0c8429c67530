/*
 * Holds the base record of one bike station that Jackson fills from JSON, with public fields and
 * no accessors. Every value, including the position count and both coordinate pairs, is kept as a
 * String.
 */
package com.ralbelio.data.traffic;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class BikeBaseInfoBean implements Serializable {

	@JsonProperty("id")
	public String info_id;

	@JsonProperty("name")
	public String info_name;

	@JsonProperty("address")
	public String info_address;

	@JsonProperty("poscount")
	public String info_poscount;

	// 经度
	@JsonProperty("lng")
	public String info_lng;

	// 纬度
	@JsonProperty("lat")
	public String info_lat;

	/**
	 * This coordinate pair is separate from lng and lat. The two pairs are filled from different
	 * JSON keys.
	 */
	@JsonProperty("point_x")
	public String info_point_x;

	@JsonProperty("point_y")
	public String info_point_y;

	@JsonProperty("parking_name")
	public String info_parking_name;

}
