/*
 * Holds one visitor entry, covering visitor name, phone, description, type and status, the house
 * with its community, building and unit names, user id, uuid, guard id and start and end times.
 * Every value is a String, and nothing here parses or validates it. The fields are
 * package-private, so code in this package can write them directly.
 */
package com.ralbelio.data.MyInfoBeans;

import java.io.Serializable;

public class QRCodeBean implements Serializable {
	/**
	 * Start and end times are plain Strings, and no format or ordering between them is checked
	 * here.
	 */
	String endTime;
	/**
	 * Field names differ in case style (communityname, unitname and buildname are lowercase, while
	 * houseName is camel case), so any name-based mapping must match each spelling exactly.
	 */
	String communityname;
	String unitname;
	String buildname;
	String houseName;
	String uuid;
	/**
	 * The status fields have getters but no setters, so outside this package only reflection can
	 * write them.
	 */
	String visitorStatus;
	String visitorStatusName;
	String userId;
	String houseId;
	String startTime;
	String visitorType;

	public String getVisitor() {
		return visitor;
	}

	public void setVisitor(String visitor) {
		this.visitor = visitor;
	}

	String visitor;

	public String getVisitorTel() {
		return visitorTel;
	}

	public void setVisitorTel(String visitorTel) {
		this.visitorTel = visitorTel;
	}

	public String getVisitorDesc() {
		return visitorDesc;
	}

	public void setVisitorDesc(String visitorDesc) {
		this.visitorDesc = visitorDesc;
	}

	String visitorTel;
	String visitorDesc;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getHouseId() {
		return houseId;
	}

	public void setHouseId(String houseId) {
		this.houseId = houseId;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getVisitorType() {
		return visitorType;
	}

	public void setVisitorType(String visitorType) {
		this.visitorType = visitorType;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getVisitorStatus() {
		return visitorStatus;
	}

	public String getCommunityname() {
		return communityname;
	}

	public String getUnitname() {
		return unitname;
	}

	public String getHouseName() {
		return houseName;
	}

	public String getVisitorStatusName() {
		return visitorStatusName;
	}

	public String getBuildname() {
		return buildname;
	}

	public String getGuardId() {
		return guardId;
	}

	/**
	 * Read-only like the status and name fields, with a getter and no setter.
	 */
	String guardId;


}
