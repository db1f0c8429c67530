/*
 * Read-only Jackson record of a user profile, holding name, code, sex and avatar image as Strings.
 * With no setters, its fields are filled only by deserialization.
 */
package com.ralbelio.data.MyInfoBeans;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 个人信息实体类
 */
public class NewInfoBean implements Serializable {

	@JsonProperty("userName")
	String	userName;

	@JsonProperty("userCode")
	String	userCode;

	@JsonProperty("sex")
	String	sex;
	
	@JsonProperty("userImg")
	String userImg;

	public String getUserName() {
		return userName;
	}

	public String getUserCode() {
		return userCode;
	}

	public String getSex() {
		return sex;
	}

	public String getUserImg(){
		return userImg;
	}
}
