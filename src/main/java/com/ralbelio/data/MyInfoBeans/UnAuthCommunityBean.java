/*
 * Jackson-mapped community entry holding house id, name, house name, community id and a house
 * message. It has no accessors, so its fields are reachable only in this package or by reflection.
 */
package com.ralbelio.data.MyInfoBeans;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 我的信息-认证
 */

public class UnAuthCommunityBean implements Serializable {
	@JsonProperty("houseId")
	String houseId;

	@JsonProperty("name")
	String name;

	@JsonProperty("houseName")
	String houseName;

	@JsonProperty("communityid")
	String communityId;

	@JsonProperty("housemsg")
	private String mHouseMsg;

}
