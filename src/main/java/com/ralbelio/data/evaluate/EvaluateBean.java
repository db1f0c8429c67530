/*
 * Holds the review counters of one evaluation summary as Jackson maps them from JSON, one string
 * per counter, each with a getter and setter.
 */
package com.ralbelio.data.evaluate;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 评价实体类
 */
public class EvaluateBean implements Serializable{
	/**
	 * Counts arrive and stay as strings, so callers must parse them before any arithmetic, and a
	 * key absent from the JSON leaves its field null.
	 */
	@JsonProperty("piccount")
	private String piccount; //评价图片
	@JsonProperty("praisecount")
	private String praisecount; //好评数
	@JsonProperty("badcount")
	private String badcount; //差评数
	@JsonProperty("averagecount")
	private String averagecount; //中评数

	public String getPiccount() {
		return piccount;
	}

	public void setPiccount(String piccount) {
		this.piccount = piccount;
	}

	public String getPraisecount() {
		return praisecount;
	}

	public void setPraisecount(String praisecount) {
		this.praisecount = praisecount;
	}

	public String getBadcount() {
		return badcount;
	}

	public void setBadcount(String badcount) {
		this.badcount = badcount;
	}

	public String getAveragecount() {
		return averagecount;
	}

	public void setAveragecount(String averagecount) {
		this.averagecount = averagecount;
	}

}
