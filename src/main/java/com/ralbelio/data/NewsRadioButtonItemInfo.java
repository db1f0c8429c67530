/*
 * A plain holder that pairs a display name with a request URL, plus an untyped tag that callers
 * can attach any object to. It has no JSON mapping.
 */
package com.ralbelio.data;

public class NewsRadioButtonItemInfo {
	private String mName = null;
	private String mRadioButtonRequesturl = null;
	private Object mTag = null;

	public Object getTag() {
		return mTag;
	}

	public void setTag(Object tag) {
		this.mTag = tag;
	}

	/**
	 * The second argument becomes the value that getRequesturl returns.
	 */
	public NewsRadioButtonItemInfo(String mName, String mDataURL) {
		super();
		this.mName = mName;
		this.mRadioButtonRequesturl = mDataURL;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public String getRequesturl() {
		return mRadioButtonRequesturl;
	}

	public void setRequesturl(String dataURL) {
		this.mRadioButtonRequesturl = dataURL;
	}

}
