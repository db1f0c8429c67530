/*
 * Holds one parking lot entry as Jackson reads it from JSON: its id, name, address and a
 * coordinate pair, all as Strings. Fields are public, and getters also expose them.
 */
package com.ralbelio.data.traffic;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PakingInfoBean implements Serializable {

	/**
	 * Fields are public as well as having getters, so Jackson can fill them directly and callers
	 * may use either form.
	 */
	@JsonProperty("id")
	public String info_id;

	// GPS经度
	@JsonProperty("point_y")
	public String info_point_y;

	// GPS纬度
	@JsonProperty("point_x")
	public String info_point_x;

	@JsonProperty("parking_name")
	public String info_parking_name;

	@JsonProperty("parking_address")
	public String info_parking_address;

	/**
	 * Each getter returns the raw string or null when the key was absent.
	 */
	public String getInfo_id() {
		return info_id;
	}

	public String getInfo_point_y() {
		return info_point_y;
	}

	public String getInfo_point_x() {
		return info_point_x;
	}

	public String getInfo_parking_name() {
		return info_parking_name;
	}

	public String getInfo_parking_address() {
		return info_parking_address;
	}

}
