/*
 * Holds six int flags that Jackson binds from an order's actions object, and both OrderDetailBean
 * and OrderItemBean keep one of these. The values are only stored and returned here; nothing in
 * this class interprets them.
 */
package com.ralbelio.data.ShopAndGoods;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class OrderActions implements Serializable {
	@JsonProperty("buyable")
	int buyable;
	@JsonProperty("payable")
	int payable;
	@JsonProperty("commentable")
	int commentable;
	@JsonProperty("deletable")
	int deletable;
	/**
	 * Unlike the other five flags, refundable has a getter but no setter, so Jackson fills it
	 * through the field.
	 */
	@JsonProperty("refundable")
	int refundable;
	@JsonProperty("cancelable")
	int cancelable;

	public void setPayable(int payable) {
		this.payable = payable;
	}

	public void setBuyable(int buyable) {
		this.buyable = buyable;
	}

	public void setCommentable(int commentable) {
		this.commentable = commentable;
	}

	public void setDeletable(int deletable) {
		this.deletable = deletable;
	}

	public void setCancelable(int cancelable) {
		this.cancelable = cancelable;
	}

	public int getPayable() {
		return payable;
	}

	public int getBuyable() {
		return buyable;
	}

	public int getCommentable() {
		return commentable;
	}

	public int getDeletable() {
		return deletable;
	}

	public int getCancelable() {
		return cancelable;
	}

	public int getRefundable() {
		return refundable;
	}

}
