/*
 * One delivery address as bound by Jackson, plus two list-screen flags. consignee, mobile,
 * province, city, district, positioningName and address have setters, so an edit screen can change
 * them in place. gender, label, street, community, positioningAddress, lat, lng, is_sange and both
 * default flags have getters only.
 */
package com.ralbelio.data.address;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 收货地址。isDefault 为 0 表示默认地址（1 为其他），isDefault_check 非 0 时可点选设为默认；is_sange 为 "yes" 表示在配送范围内。
 * check 与 first 只是列表界面的状态，不来自服务端。
 */
public class DeliveryAddressBean implements Serializable {
    @JsonProperty("addressId")
    private String addressId;
    @JsonProperty("consignee")
    private String consignee;
    @JsonProperty("mobile")
    private String mobile;
    @JsonProperty("gender")
    private String gender;
    @JsonProperty("label")
    private String label;
    @JsonProperty("province")
    private String province;
    @JsonProperty("city")
    private String city;
    @JsonProperty("district")
    private String district;
    @JsonProperty("street")
    private String street;
    @JsonProperty("community")
    private String community;
    @JsonProperty("positioningName")
    private String positioningName;
    @JsonProperty("positioningAddress")
    private String positioningAddress;
    @JsonProperty("address")
    private String address;
    /**
     * lat and lng are kept as text and must be parsed before use as coordinates.
     */
    @JsonProperty("lat")
    private String lat;
    @JsonProperty("lng")
    private String lng;
    @JsonProperty("is_sange")
    private String is_sange;
    /**
     * An int, so a missing key reads as 0, and by the class's own rule 0 marks the address as the
     * default.
     */
    @JsonProperty("isDefault")
    private int isDefault;
    /**
     * Likewise, a missing isDefault_check reads as 0, the value that does not allow choosing this
     * address as default.
     */
    @JsonProperty("isDefault_check")
    private int isDefault_check;
    private boolean check;
    private boolean first;

    public String getAddressId() {
        return addressId;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGender() {
        return gender;
    }

    public String getLabel() {
        return label;
    }

    public String getProvince() {
        return province;
    }

    /**
     * province, city and district each have their own setter, so a region picker can update them
     * one at a time. Nothing here keeps them consistent with each other or with lat and lng.
     */
    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getStreet() {
        return street;
    }

    public String getCommunity() {
        return community;
    }

    public String getPositioningName() {
        return positioningName;
    }

    public void setPositioningName(String positioningName) {
        this.positioningName = positioningName;
    }

    public String getPositioningAddress() {
        return positioningAddress;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getIs_sange() {
        return is_sange;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public int getIsDefault_check() {
        return isDefault_check;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
