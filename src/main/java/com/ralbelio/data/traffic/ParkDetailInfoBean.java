/*
 * Holds the full detail of one parking lot as Jackson reads it from JSON: its name, city, business
 * circle, opening time, coordinates, address, phone, capacity and pricing text. Every value is
 * kept as a public String field.
 */
package com.ralbelio.data.traffic;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ParkDetailInfoBean implements Serializable {

	@JsonProperty("id")
	public String info_id;

	//停车场名称
	@JsonProperty("parking_name")
	public String info_parking_name;

	// 所属城市名称
	@JsonProperty("city_name")
	public String info_city_name;

	//商圈id
	@JsonProperty("business_circle")
	public String info_business_circle;

	//开放时间
	@JsonProperty("open_time")
	public String info_open_time;

	/**
	 * Coordinates arrive as text under point_x and point_y, and they must be parsed before map
	 * use.
	 */
	@JsonProperty("point_x")
	public String info_point_x;

	@JsonProperty("point_y")
	public String info_point_y;

	@JsonProperty("parking_address")
	public String info_parking_address;

	/**
	 * The phone number is kept as raw text, exactly as it was delivered.
	 */
	@JsonProperty("parking_tel")
	public String info_parking_tel;

	// 车位总数
	@JsonProperty("total_carport")
	public String info_total_carport;

	// 剩余车位数
	@JsonProperty("remaining_carport")
	public String info_remaining_carport;

	//收费说明
	@JsonProperty("charge_describe")
	public String info_charge_describe;

}
