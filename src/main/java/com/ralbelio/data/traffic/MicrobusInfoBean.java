/*
 * Holds one rental point as Jackson reads it from JSON: its name, number, address, phone, car
 * count, area, distance and coordinates. All values are public Strings, also exposed through
 * getters.
 */
package com.ralbelio.data.traffic;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class MicrobusInfoBean implements Serializable {

	@JsonProperty("distance")
	public String distance;

	@JsonProperty("county")
	public String county;

	@JsonProperty("rtAddr")
	public String rtAddr;

	/**
	 * The area points are kept as one raw string. Any splitting into coordinates is left to the
	 * caller.
	 */
	@JsonProperty("arerPoints")
	public String arerPoints;

	@JsonProperty("rtName")
	public String rtName;

	@JsonProperty("rtNo")
	public String rtNo;

	@JsonProperty("rtCarNum")
	public String rtCarNum;

	@JsonProperty("city")
	public String city;

	@JsonProperty("rtTel")
	public String rtTel;

	/**
	 * Latitude and longitude are text, so they must be parsed before distance or map use.
	 */
	@JsonProperty("rtLat")
	public String rtLat;

	@JsonProperty("rtLon")
	public String rtLon;

	/**
	 * The distance is a String as delivered. Sorting by it numerically requires parsing first.
	 */
	public String getDistance() {
		return distance;
	}

	public String getCounty() {
		return county;
	}

	public String getRtAddr() {
		return rtAddr;
	}

	public String getArerPoints() {
		return arerPoints;
	}

	public String getRtName() {
		return rtName;
	}

	public String getRtNo() {
		return rtNo;
	}

	public String getRtCarNum() {
		return rtCarNum;
	}

	public String getCity() {
		return city;
	}

	public String getRtTel() {
		return rtTel;
	}

	public String getRtLat() {
		return rtLat;
	}

	public String getRtLon() {
		return rtLon;
	}
}
