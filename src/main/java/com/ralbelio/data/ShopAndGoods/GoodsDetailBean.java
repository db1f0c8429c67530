/*
 * Carries the full detail of one goods item as Jackson binds it from JSON: prices, a promotion
 * window, business hours, shop data, a stock list of RepertoryListBean and images held in the
 * nested IMg type. Every value, prices included, is a String except the two time limits, which are
 * ints, and nothing here parses or computes. Most fields have only getters and are filled through
 * their annotated private fields. Only the business times, the b-prefixed type and description,
 * the sales count, the group id and price and the stock list have setters for changes after
 * loading.
 */
package com.ralbelio.data.ShopAndGoods;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralbelio.data.RepertoryListBean;

import java.io.Serializable;
import java.util.ArrayList;

public class GoodsDetailBean implements Serializable {

	public String getOpenBusinessTime() {
		return openBusinessTime;
	}

	public void setOpenBusinessTime(String openBusinessTime) {
		this.openBusinessTime = openBusinessTime;
	}

	public String getBusinessTime() {
		return businessTime;
	}

	public void setBusinessTime(String businessTime) {
		this.businessTime = businessTime;
	}

	/**
	 * The b-prefixed start, end, type and description fields are bound under keys equal to their
	 * field names. Start and end have getters but no setters.
	 */
	@JsonProperty("bStartTime")
	private String bStartTime;
	public String getbStartTime() {
		return bStartTime;
	}

	public String getbEndTime() {
		return bEndTime;
	}

	public String getbType() {
		return bType;
	}

	public void setbType(String bType) {
		this.bType = bType;
	}

	public String getbDesc() {
		return bDesc;
	}

	public void setbDesc(String bDesc) {
		this.bDesc = bDesc;
	}

	@JsonProperty("bEndTime")
	private String bEndTime;

	@JsonProperty("bType")
	private String bType;

	@JsonProperty("bDesc")
	private String bDesc;
	@JsonProperty("businessTime")
	private String businessTime;

	public String getSalesNum() {
		return salesNum;
	}

	public void setSalesNum(String salesNum) {
		this.salesNum = salesNum;
	}
	@JsonProperty("salesNum")
	private String salesNum;
	@JsonProperty("goodsId")
	private String goodsId;
	public String getGroId() {
		return groId;
	}

	public void setGroId(String groId) {
		this.groId = groId;
	}


	@JsonProperty("groId")
	private String groId;
	@JsonProperty("openBusinessTime")
	private String openBusinessTime;
	/**
	 * Stays null when the repertoryList key is absent, since no initializer supplies an empty
	 * list.
	 */
	@JsonProperty("repertoryList")
	private ArrayList<RepertoryListBean>  repertoryList;

	public String getGoodsId() {
		return goodsId;
	}

	public String getShopPrice() {
		return shopPrice;
	}

	public String getPromotePrice() {
		return promotePrice;
	}

	@JsonProperty("shopPrice")
	private String shopPrice;

	public String getGroPrice() {
		return groPrice;
	}

	public void setGroPrice(String groPrice) {
		this.groPrice = groPrice;
	}

	@JsonProperty("groPrice")
	private String groPrice;

	public ArrayList<RepertoryListBean> getRepertoryList() {
		return repertoryList;
	}

	public void setRepertoryList(ArrayList<RepertoryListBean> repertoryList) {
		this.repertoryList = repertoryList;
	}

	@JsonProperty("promotePrice")
	private String promotePrice;

	public String getGoodsName() {
		return goodsName;
	}

	@JsonProperty("goodsName")
	private String goodsName;

	public String getGoodsDesc() {
		return goodsDesc;
	}

	@JsonProperty("goodsDesc")
	private String goodsDesc;

	public String getCategoryId() {
		return categoryId;
	}

	@JsonProperty("categoryId")
	private String categoryId;

	public String getIsPromote() {
		return isPromote;
	}

	@JsonProperty("isPromote")
	private String isPromote;

	public String getPromoteDesc() {
		return promoteDesc;
	}

	@JsonProperty("promoteDesc")
	private String promoteDesc;

	public String getPromoteStartDate() {
		return promoteStartDate;
	}

	@JsonProperty("promoteStartDate")
	private String promoteStartDate;

	public String getPromoteEndDate() {
		return promoteEndDate;
	}

	@JsonProperty("promoteEndDate")
	private String promoteEndDate;

	/**
	 * Returns the same list object as getmIMgs, namely the images bound from the goodsImgs key.
	 */
	public ArrayList<IMg> getIMgs() {
		return mIMgs;
	}

	@JsonProperty("goodsImgs")
	ArrayList<IMg> mIMgs;

	public String getShopId() {
		return shopId;
	}

	@JsonProperty("shopId")
	private String shopId;

	public String getGoodsBrief() {
		return goodsBrief;
	}

	@JsonProperty("goodsBrief")
	private String goodsBrief;


	public ArrayList<IMg> getmIMgs() {
		return mIMgs;
	}

	public String getShopName() {
		return shopName;
	}

	@JsonProperty("shopName")
	private String shopName;

	/**
	 * Both time limits start at 0 and keep that value when their keys are missing from the
	 * payload.
	 */
	@JsonProperty("startTimeLimit")
	private int startTimeLimit = 0;

	@JsonProperty("endTimeLimit")
	private int endTimeLimit = 0;


	public String getCompanyPhone() {
		return companyPhone;
	}

	@JsonProperty("companyPhone")
	private String companyPhone;

	/**
	 * One entry of the goodsImgs array, with a full-size URL and a thumbnail URL. It has no
	 * setters, so Jackson fills both through the private fields.
	 */
	public static class IMg {
		public String getImgUrl() {
			return imgUrl;
		}

		@JsonProperty("imgUrl")
		private String imgUrl;

		public String getThumbUrl() {
			return thumbUrl;
		}

		@JsonProperty("thumbUrl")
		private String thumbUrl;

	}

	public int getStartTimeLimit() {
		return startTimeLimit;
	}
	public int getEndTimeLimit() {
		return endTimeLimit;
	}
}
