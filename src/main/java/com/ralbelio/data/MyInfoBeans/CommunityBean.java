/*
 * Jackson-mapped record of a user's community and house, carrying community, building, unit and
 * house ids and names, a default flag and a house message. Pairs of JSON keys that differ only in
 * case ("houseid"/"houseId", "housename"/"houseName", "communityid"/"communityId") map to separate
 * fields.
 */
package com.ralbelio.data.MyInfoBeans;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CommunityBean implements Serializable{

	/**
	 * The flag is kept as a raw String, and nothing here interprets its value.
	 */
	@JsonProperty("is_def")
	String isDef;

	@JsonProperty("communityid")
	String communityId;

	@JsonProperty("name")
	String name;

	public String getBuildingid() {
		return Buildingid;
	}

	public void setBuildingid(String buildingid) {
		Buildingid = buildingid;
	}

	@JsonProperty("Buildingid")
	String Buildingid;


	public String getUnitid() {
		return unitid;
	}

	public void setUnitid(String unitid) {
		this.unitid = unitid;
	}

	@JsonProperty("unitid")
	String unitid;

	/**
	 * Lowercase key; its camel-case twin "houseId" fills mUnauthHouseId instead.
	 */
	@JsonProperty("houseid")
	String houseId;

	public String getHouseName() {
		return houseName;
	}

	@JsonProperty("housename")
	String houseName;

	public String getHouseId() {
		return houseId;
	}

	public String getCommunityId() {
		return communityId;
	}

	public String getName() {
		return name;
	}

	public String getIsDef() {
		return isDef;
	}

	public void setIsDef(String isDef) {
		this.isDef = isDef;
	}

	@JsonProperty("housemsg")
	private String mHouseMsg;

	public String getHouseMsg() {
		return mHouseMsg;
	}

	public String getUnAuthHouseName() {
		return unAuthHouseName;
	}

	public void setHouseMsg(String mHouseMsg) {
		this.mHouseMsg = mHouseMsg;
	}

	/**
	 * Jackson matches names case-sensitively by default, so a payload that sends only "housename"
	 * leaves this field null, and the reverse also holds.
	 */
	@JsonProperty("houseName")
	String unAuthHouseName;

	public String getUnauthHouseId() {
		return mUnauthHouseId;
	}

	@JsonProperty("houseId")
	private String mUnauthHouseId;


	public String getUnAuthCommunityid() {
		return mUnAuthCommunityid;
	}
	/**
	 * Filled only from "communityId"; a payload that uses "communityid" sets communityId above
	 * instead.
	 */
	@JsonProperty("communityId")
	String mUnAuthCommunityid;

}
