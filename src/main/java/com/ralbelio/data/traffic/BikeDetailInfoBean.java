/*
 * Holds the live rent and return counts for one bike station, as Strings read from JSON, matched
 * to a base record by info_id.
 */
package com.ralbelio.data.traffic;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class BikeDetailInfoBean implements Serializable {

	@JsonProperty("id")
	public String info_id;

	//租借数量
	@JsonProperty("rentcount")
	public String info_rentcount;

	//停靠数量
	@JsonProperty("restorecount")
	public String info_restorecount;

	/**
	 * The key must match the JSON spelling "updatatime" exactly, or the field stays null.
	 */
	@JsonProperty("updatatime")
	public String info_updatatime;


}
