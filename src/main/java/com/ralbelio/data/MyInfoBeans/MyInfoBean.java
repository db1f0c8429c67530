/*
 * Read-only Jackson record pairing an image URL with a text label, mapped from the cImageResUrl
 * and cText keys.
 */
package com.ralbelio.data.MyInfoBeans;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class MyInfoBean implements Serializable{
	
	@JsonProperty("cImageResUrl")
	String mImageUrl;
	
	@JsonProperty("cText")
	String mText;

	public String getImageUrl() {
		return mImageUrl;
	}

	public String getText() {
		return mText;
	}
	
}
