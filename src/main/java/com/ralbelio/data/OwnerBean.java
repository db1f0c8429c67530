/*
 * Holds one ranking row read from JSON: user, house and name strings plus an int ranking, each
 * with a getter and a setter.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class OwnerBean implements Serializable {

	@JsonProperty("rn")
	private String rn;

	@JsonProperty("name")
	private String name;

	@JsonProperty("s_user")
	private String s_user;

	@JsonProperty("s_houseid")
	private String s_houseid;

	/**
	 * ranking is a primitive int, so it is 0 when the key is missing, which looks like a real
	 * rank. A value that cannot be read as an integer makes Jackson fail to read the object.
	 */
	@JsonProperty("ranking")
	private int ranking;

	@JsonProperty("housename")
	private String housename;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getS_user() {
		return s_user;
	}

	public void setS_user(String s_user) {
		this.s_user = s_user;
	}

	public String getHousename() {
		return housename;
	}

	public void setHousename(String housename) {
		this.housename = housename;
	}

	public String getS_houseid() {
		return s_houseid;
	}

	public void setS_houseid(String s_houseid) {
		this.s_houseid = s_houseid;
	}

	public int getRanking() {
		return ranking;
	}

	public void setRanking(int ranking) {
		this.ranking = ranking;
	}

	public String getRn() {
		return rn;
	}

	public void setRn(String rn) {
		this.rn = rn;
	}

}
