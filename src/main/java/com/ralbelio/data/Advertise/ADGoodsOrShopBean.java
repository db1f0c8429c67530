/*
 * Jackson-mapped response wrapper that holds a status code, a message and a message id around a
 * list of T items read from the "data" key.
 */
package com.ralbelio.data.Advertise;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class ADGoodsOrShopBean<T> implements Serializable {
	@JsonProperty("code")
	private int code;
	@JsonProperty("msg")
	private String msg;
	@JsonProperty("msgId")
	private String msgId;
	@JsonProperty("data")
	private ArrayList<T> mAdDataList;

	public ArrayList<T> getAdDataList(){
		return mAdDataList;
	}

}
