/*
 * Read-only Jackson record of a community found near a location, renaming its keys so that
 * communityId becomes id and name becomes text, with the distance kept as a String.
 */
package com.ralbelio.data.MyInfoBeans;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CommunityByLocationBean implements Serializable{


	@JsonProperty("communityId")
	String id;

	@JsonProperty("name")
	String text;

	@JsonProperty("distance")
	String distance;

	public String getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public String getDistance() {
		return distance;
	}
	
}
