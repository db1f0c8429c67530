/*
 * Holds order details that arrive as JSON through Jackson and can then be passed between Android
 * components as a Parcelable. writeToParcel writes the six strings and then the payment channel
 * list. CREATOR rebuilds a bean by reading them back in that same order through the setters. The
 * two sequences must stay aligned, since a Parcel holds no field names and a swapped pair would
 * silently put one value in the other's field.
 */
package com.ralbelio.data.Payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderInfoBean implements Serializable,Parcelable{
    @JsonProperty("orderno")
    private String mOrderNo;
    @JsonProperty("billDate")
    private String mBillDate;
    @JsonProperty("payMentAmout")
    private String mPayMentAmout;
    @JsonProperty("realAmout")
    private String mRealAmout;
    @JsonProperty("personname")
    private String mPersonName;
    @JsonProperty("merchantName")
    private String mMerchantName;
    @JsonProperty("paytrans")
    private ArrayList<PayChannelBean> mPaytrans;

    /**
     * Declared without a type argument, so createFromParcel returns Object; newArray builds an
     * OrderInfoBean array of the requested size for the framework.
     */
    public static final Parcelable.Creator CREATOR=new Parcelable.Creator() {

        @Override
        public Object createFromParcel(Parcel source){
            OrderInfoBean bean=new OrderInfoBean();
            bean.setOrderNo(source.readString());
            bean.setBillDate(source.readString());
            bean.setPayMentAmout(source.readString());
            bean.setRealAmout(source.readString());
            bean.setPersonName(source.readString());
            bean.setMerchantName(source.readString());
            // The class loader lets the Parcel resolve the list elements; PayChannelBean is
            // Serializable, not Parcelable, so its entries travel as serialized objects inside the
            // parcel.
            bean.setPaytrans(source.readArrayList(PayChannelBean.class.getClassLoader()));
            return bean;
        }

        @Override
        public Object[] newArray(int size){
            return new OrderInfoBean[size];
        }
    };


    @Override
    public int describeContents(){
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest,int flags){
        dest.writeString(mOrderNo);
        dest.writeString(mBillDate);
        dest.writeString(mPayMentAmout);
        dest.writeString(mRealAmout);
        dest.writeString(mPersonName);
        dest.writeString(mMerchantName);
        // Written last to match the read order in createFromParcel; a null list is written as such
        // and read back as null.
        dest.writeList(mPaytrans);
    }

    public String getOrderNo() {
        return mOrderNo;
    }

    public void setOrderNo(String orderNo) {
        this.mOrderNo = orderNo;
    }

    public String getBillDate() {
        return mBillDate;
    }

    public void setBillDate(String billDate) {
        this.mBillDate = billDate;
    }

    public String getPayMentAmout() {
        return mPayMentAmout;
    }

    public void setPayMentAmout(String payMentAmout) {
        this.mPayMentAmout = payMentAmout;
    }

    public String getRealAmout() {
        return mRealAmout;
    }

    public void setRealAmout(String realAmout) {
        this.mRealAmout = realAmout;
    }

    public String getPersonName() {
        return mPersonName;
    }

    public void setPersonName(String personName) {
        this.mPersonName = personName;
    }

    public String getMerchantName() {
        return mMerchantName;
    }

    public void setMerchantName(String merchantName) {
        this.mMerchantName = merchantName;
    }

    public ArrayList<PayChannelBean> getPaytrans() {
        return mPaytrans;
    }

    public void setPaytrans(ArrayList<PayChannelBean> paytrans) {
        this.mPaytrans = paytrans;
    }
}
