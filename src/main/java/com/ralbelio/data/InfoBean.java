/*
 * Wraps the array read from the JSON key "myinfodata", which stays null until it is set or filled.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

public class InfoBean {

	@JsonProperty("myinfodata")
	protected GroupItemData[] mItemInfo = null;

	public GroupItemData[] getItemInfo() {
		return mItemInfo;
	}

	public void setItemInfo(GroupItemData[] mItemInfo) {
		this.mItemInfo = mItemInfo;
	}
}
