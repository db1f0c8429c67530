/*
 * Carries one record read from JSON, binding each key by @JsonProperty to a String field named
 * with the rec prefix. The fields are exposed through getter and setter pairs with no checks.
 * recOrder and recCreateDate are kept as text, so any sorting or date handling must parse them
 * elsewhere.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class HomeViewBean implements Serializable {

	@JsonProperty("recId")
	private String recId;

	@JsonProperty("recImg")
	private String recImg;

	@JsonProperty("recType")
	private String recType;

	@JsonProperty("recSCId")
	private String recSCId;

	@JsonProperty("recSCName")
	private String recSCName;

	@JsonProperty("recOrder")
	private String recOrder;

	@JsonProperty("recCreateDate")
	private String recCreateDate;

	public String getRecId() {
		return recId;
	}

	public void setRecId(String recId) {
		this.recId = recId;
	}

	public String getRecImg() {
		return recImg;
	}

	public void setRecImg(String recImg) {
		this.recImg = recImg;
	}

	public String getRecType() {
		return recType;
	}

	public void setRecType(String recType) {
		this.recType = recType;
	}

	public String getRecSCId() {
		return recSCId;
	}

	public void setRecSCId(String recSCId) {
		this.recSCId = recSCId;
	}

	public String getRecSCName() {
		return recSCName;
	}

	public void setRecSCName(String recSCName) {
		this.recSCName = recSCName;
	}

	/**
	 * Because recOrder is a String, sorting it as is compares it as text, so "10" sorts before
	 * "9".
	 */
	public String getRecOrder() {
		return recOrder;
	}

	public void setRecOrder(String recOrder) {
		this.recOrder = recOrder;
	}

	public String getRecCreateDate() {
		return recCreateDate;
	}

	public void setRecCreateDate(String recCreateDate) {
		this.recCreateDate = recCreateDate;
	}

}
