/*
 * Holds one notice read from JSON in package-private fields that have getters only, except
 * mIsRead, which setmIsRead can change after loading. Every value, including the click count and
 * the read flag, is kept as a String.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class NotificationBean implements Serializable {

	/**
	 * id
	 */
	@JsonProperty("noticeId")
	String mId;

	/**
	 * 标题
	 */
	@JsonProperty("title")
	String mTitle;

	/**
	 * 详情链接
	 */
	@JsonProperty("contentUrl")
	String mContentUrl;

	/**
	 * 类型
	 */
	@JsonProperty("noticeType")
	String mType;

	/**
	 * 图片链接
	 */
	@JsonProperty("pic")
	String mImageUrl;

	/**
	 * 是否已读
	 */
	@JsonProperty("isRead")
	String mIsRead;

	/**
	 * 创建时间
	 */
	@JsonProperty("createTime")
	String mCreateTime;

	/**
	 * 点击数
	 */
	@JsonProperty("click_Num")
	String mClickNum;

	public String getId() {
		return mId;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getContentUrl() {
		return mContentUrl;
	}

	public String getType() {
		return mType;
	}

	public String getImageUrl() {
		return mImageUrl;
	}

	public String getCreateTime() {
		return mCreateTime;
	}

	public String getIsRead() {
		return mIsRead;
	}

	/**
	 * Overwrites the read flag in this object only; the class itself sends no update anywhere.
	 */
	public void setmIsRead(String mIsRead) {
		this.mIsRead = mIsRead;
	}

	public String getClickNum() {
		return mClickNum;
	}
}
