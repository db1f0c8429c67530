/*
 * Describes one shop from a search reply, filled by Jackson from camelCase keys, and passed
 * between Android components as a Parcelable. All eight fields are strings, and writeToParcel and
 * CREATOR move every one of them in the same fixed order, so a parceled copy matches the original
 * field for field. Unlike SearchGoodsBean, it is not Serializable.
 */
package com.ralbelio.data.SearchResult;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SearchShopBean implements Parcelable {



    /**
     * The raw Creator makes createFromParcel return Object, so its result must be cast to
     * SearchShopBean.
     */
    public static final Parcelable.Creator CREATOR=new Parcelable.Creator(){
        @Override
        public Object createFromParcel(Parcel parcel) {
            // Reads follow the write order exactly: pic, name, id, keyword, order number,
            // category, goods number, logo. Adding a field means adding it at the same position in
            // both methods.
            SearchShopBean bean=new SearchShopBean();
            bean.setShopPic(parcel.readString());
            bean.setShopName(parcel.readString());
            bean.setShopId(parcel.readString());
            bean.setShopKeyword(parcel.readString());
            bean.setOrderNum(parcel.readString());
            bean.setShopCategory(parcel.readString());
            bean.setGoodsNum(parcel.readString());
            bean.setShopLogo(parcel.readString());
            return bean;
        }

        @Override
        public Object[] newArray(int size) {
            return new SearchShopBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 since the Parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mShopPic);
        parcel.writeString(mShopName);
        parcel.writeString(mShopId);
        parcel.writeString(mShopKeyword);
        parcel.writeString(mOrderNum);
        parcel.writeString(mShopCategory);
        parcel.writeString(mGoodsNum);
        parcel.writeString(mShopLogo);
    }

    @JsonProperty("shopPic")
    String mShopPic;

    @JsonProperty("shopName")
    String mShopName;

    @JsonProperty("shopId")
    String mShopId;

    @JsonProperty("shopKeyword")
    String mShopKeyword;

    /**
     * Order and goods counts are kept as strings as sent, so they need parsing before any
     * arithmetic.
     */
    @JsonProperty("orderNum")
    String mOrderNum;

    @JsonProperty("shopCategory")
    String mShopCategory;

    @JsonProperty("goodsNum")
    String mGoodsNum;

    @JsonProperty("shopLogo")
    String mShopLogo;

    public String getShopPic() {
        return mShopPic;
    }

    public void setShopPic(String mShopPic) {
        this.mShopPic = mShopPic;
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

    public String getShopKeyword() {
        return mShopKeyword;
    }

    public void setShopKeyword(String mShopKeyword) {
        this.mShopKeyword = mShopKeyword;
    }

    public String getOrderNum() {
        return mOrderNum;
    }

    public void setOrderNum(String mOrderNum) {
        this.mOrderNum = mOrderNum;
    }

    public String getShopCategory() {
        return mShopCategory;
    }

    public void setShopCategory(String mShopCategory) {
        this.mShopCategory = mShopCategory;
    }

    public String getGoodsNum() {
        return mGoodsNum;
    }

    public void setGoodsNum(String mGoodsNum) {
        this.mGoodsNum = mGoodsNum;
    }

    public String getShopLogo() {
        return mShopLogo;
    }

    public void setShopLogo(String mShopLogo) {
        this.mShopLogo = mShopLogo;
    }
}
