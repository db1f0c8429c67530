/*
 * Describes one goods item from a search reply, read by Jackson from camelCase keys, and can also
 * be passed between Android components as a Parcelable. Parceling covers eleven fields:
 * writeToParcel writes them in a fixed order and CREATOR reads them back in that same order
 * through the setters. promoteShow, the two promote dates, goodsUnitName, groId, isGroIdStatus,
 * goodsNumber, mIsPromote, isPromoteShow and goodsum are not parceled. A copy rebuilt from a
 * Parcel therefore has them null, and goodsum at 0.
 */
package com.ralbelio.data.SearchResult;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class SearchGoodsBean implements Serializable, Parcelable {

    @JsonProperty("goodsId")
    String mGoodId;

    @JsonProperty("goodsName")
    String mGoodsName;

    @JsonProperty("goodsBrief")
    String mGoodBrief;

    /**
     * Both prices are boxed Doubles, so a reply without shopPrice or promotePrice leaves null;
     * unbox them only after a null check.
     */
    @JsonProperty("shopPrice")
    Double mShopPrice;

    @JsonProperty("promotePrice")
    Double mPromotePrice;

    @JsonProperty("goodsThumb")
    String mGoodsThumb;

    @JsonProperty("brandId")
    String mBrandId;

    @JsonProperty("categoryId")
    String mCategoryId;

    @JsonProperty("keywords")
    String mKeywords;

    @JsonProperty("shopId")
    String mShopId;

    @JsonProperty("shopName")
    String mShopName;

    /**
     * The promotion flags and dates stay as plain strings as sent, and nothing in this class
     * parses them.
     */
    @JsonProperty("promoteShow")
    String promoteShow;

    @JsonProperty("promoteStartDate")
    String promoteStartDate;

    @JsonProperty("promoteEndDate")
    String promoteEndDate;

    @JsonProperty("goodsUnitName")
    String goodsUnitName;

    @JsonProperty("groId")
    String groId;

    @JsonProperty("isGroIdStatus")
    String isGroIdStatus;

    /**
     * goodsNumber is a boxed Integer and is null when the key is missing.
     */
    @JsonProperty("goodsNumber")
    Integer goodsNumber;

    @JsonProperty("isPromote")
    String mIsPromote;

    @JsonProperty("isPromoteShow")
    String isPromoteShow;

    private int goodsum = 0;

    public String getIsPromoteShow() {
        return isPromoteShow;
    }

    public void setIsPromoteShow(String isPromoteShow) {
        this.isPromoteShow = isPromoteShow;
    }

    public String getPromoteShow() {
        return promoteShow;
    }

    public void setPromoteShow(String promoteShow) {
        this.promoteShow = promoteShow;
    }

    public String getPromoteStartDate() {
        return promoteStartDate;
    }

    public void setPromoteStartDate(String promoteStartDate) {
        this.promoteStartDate = promoteStartDate;
    }

    public String getPromoteEndDate() {
        return promoteEndDate;
    }

    public void setPromoteEndDate(String promoteEndDate) {
        this.promoteEndDate = promoteEndDate;
    }

    public String getGoodsUnitName() {
        return goodsUnitName;
    }

    public void setGoodsUnitName(String goodsUnitName) {
        this.goodsUnitName = goodsUnitName;
    }

    public String getGroId() {
        return groId;
    }

    public void setGroId(String groId) {
        this.groId = groId;
    }

    public String getIsGroIdStatus() {
        return isGroIdStatus;
    }

    public void setIsGroIdStatus(String isGroIdStatus) {
        this.isGroIdStatus = isGroIdStatus;
    }

    public Integer getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(Integer goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public String getIsPromote() {
        return mIsPromote;
    }

    public void setIsPromote(String mIsPromote) {
        this.mIsPromote = mIsPromote;
    }

    /**
     * Rebuilds a bean from a Parcel. The raw Creator type makes createFromParcel return Object, so
     * the result must be cast to SearchGoodsBean.
     */
    public static final Parcelable.Creator CREATOR=new Parcelable.Creator(){

        @Override
        public Object createFromParcel(Parcel parcel) {
            // Fields are read in exactly the order writeToParcel wrote them: goods id, brief,
            // keywords, shop price, thumb, shop name, shop id, category id, brand id, goods name,
            // promote price. A Parcel keeps no field names, so moving one read, say shop id before
            // shop name, would put the name into the id and the id into the name.
            SearchGoodsBean bean=new SearchGoodsBean();
            bean.setGoodId(parcel.readString());
            bean.setGoodBrief(parcel.readString());
            bean.setKeywords(parcel.readString());
            // readValue returns a Double, so a price written as null comes back null.
            bean.setShopPrice((Double) parcel.readValue(Double.class.getClassLoader()));
            bean.setGoodsThumb(parcel.readString());
            bean.setShopName(parcel.readString());
            bean.setShopId(parcel.readString());
            bean.setCategoryId(parcel.readString());
            bean.setBrandId(parcel.readString());
            bean.setGoodsName(parcel.readString());
            // Promote price is the last value written, so it must stay the last one read.
            bean.setPromotePrice((Double) parcel.readValue(Double.class.getClassLoader()));
            return bean;
        }



        @Override
        public Object[] newArray(int size) {
            // Gives a typed SearchGoodsBean array of the requested size rather than an Object
            // array.
            return new SearchGoodsBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mGoodId);
        parcel.writeString(mGoodBrief);
        parcel.writeString(mKeywords);
        // writeValue keeps the Double boxed, so mShopPrice and mPromotePrice may be null when
        // parceling.
        parcel.writeValue(mShopPrice);
        parcel.writeString(mGoodsThumb);
        parcel.writeString(mShopName);
        parcel.writeString(mShopId);
        parcel.writeString(mCategoryId);
        parcel.writeString(mBrandId);
        parcel.writeString(mGoodsName);
        parcel.writeValue(mPromotePrice);
    }

    public String getGoodId() {
        return mGoodId;
    }

    public void setGoodId(String mGoodId) {
        this.mGoodId = mGoodId;
    }

    public String getGoodBrief() {
        return mGoodBrief;
    }

    public void setGoodBrief(String mGoodBrief) {
        this.mGoodBrief = mGoodBrief;
    }

    public String getKeywords() {
        return mKeywords;
    }

    public void setKeywords(String mKeywords) {
        this.mKeywords = mKeywords;
    }

    public Double getShopPrice() {
        return mShopPrice;
    }

    public void setShopPrice(Double mShopPrice) {
        this.mShopPrice = mShopPrice;
    }

    public String getGoodsThumb() {
        return mGoodsThumb;
    }

    public void setGoodsThumb(String mGoodsThumb) {
        this.mGoodsThumb = mGoodsThumb;
    }

    public String getShopName() {
        return mShopName;
    }

    public void setShopName(String mShopName) {
        this.mShopName = mShopName;
    }

    public String getShopId() {
        return mShopId;
    }

    public void setShopId(String mShopId) {
        this.mShopId = mShopId;
    }

    public String getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(String mCategoryId) {
        this.mCategoryId = mCategoryId;
    }

    public String getBrandId() {
        return mBrandId;
    }

    public void setBrandId(String mBrandId) {
        this.mBrandId = mBrandId;
    }

    public String getGoodsName() {
        return mGoodsName;
    }

    public void setGoodsName(String mGoodsName) {
        this.mGoodsName = mGoodsName;
    }

    public Double getPromotePrice() {
        return mPromotePrice;
    }

    public void setPromotePrice(Double mPromotePrice) {
        this.mPromotePrice = mPromotePrice;
    }

    /**
     * Plain setter with no range check, so any int, negative included, is stored as given.
     */
    public void setGoodsum(int goodsum) {
        this.goodsum = goodsum;
    }

    public int getGoodsum() {
        return goodsum;
    }
}
