/*
 * Holds the full detail of one charging station as Jackson reads it from JSON. It includes
 * location text, price bounds, contact data and three nested lists. The chargers list holds one
 * Querylist per charging pile, each with its own nested status. Both charging_prices and
 * open_times reuse QueryOpenTimeBean as their element type. Counts come in mixed types: some are
 * boxed Integers and some are Strings, so callers must treat each one according to its declared
 * type.
 */
package com.ralbelio.data.traffic;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralbelio.data.QueryOpenTimeBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ChargeDetailInfoBean implements Serializable {
    @JsonProperty("name")
    private String name;

    /**
     * Coordinates are kept as text. Map code must parse longitude and latitude before it can place
     * a marker.
     */
    @JsonProperty("longitude")
    private String longitude;

    @JsonProperty("latitude")
    private String latitude;

    @JsonProperty("serial_number")
    private String serial_number;

    @JsonProperty("district")
    private String district;

    @JsonProperty("address")
    private String address;

    @JsonProperty("province")
    private String province;
    @JsonProperty("status_name")
    private String status_name;
    @JsonProperty("city")
    private String city;
    /**
     * The charge rate and both price bounds are Strings. To compare floor_price with ceiling_price
     * numerically, parse them first, because text ordering puts "10" before "9".
     */
    @JsonProperty("top_charge_rate")
    private String top_charge_rate;
    @JsonProperty("ceiling_price")
    private String ceiling_price;
    @JsonProperty("floor_price")
    private String floor_price;
    /**
     * The total charger count is a String, while the available counts below are Integers.
     * Arithmetic that mixes them needs a parse first.
     */
    @JsonProperty("chargers_count")
    private String chargers_count;
    @JsonProperty("phone")
    private String phone;
    /**
     * Each element keeps its own nested status object, so per-pile state is read from the
     * elements, not from this bean.
     */
    @JsonProperty("chargers")
    private ArrayList<Querylist> chargers;
    /**
     * Prices are read into the same element type as opening times. A change to QueryOpenTimeBean
     * affects both lists.
     */
    @JsonProperty("charging_prices")
    private ArrayList<QueryOpenTimeBean> charging_prices;
    @JsonProperty("open_times")
    private ArrayList<QueryOpenTimeBean> open_times;
    /**
     * These three counts are boxed, so an absent JSON key leaves null rather than 0. Unboxing them
     * into an int without a null check throws NullPointerException.
     */
    @JsonProperty("available_chargers_count")
    private Integer available_chargers_count;
    @JsonProperty("super_chargers_count")
    private Integer super_chargers_count;
    @JsonProperty("available_fast_chargers_count")
    private Integer available_fast_chargers_count;

    /**
     * Unlike the fast-charger count, the slow-charger count is a String, so it is read and parsed
     * differently.
     */
    @JsonProperty("available_slow_chargers_count")
    private String available_slow_chargers_count;

    public Integer getAvailable_fast_chargers_count() {
        return available_fast_chargers_count;
    }

    public void setAvailable_fast_chargers_count(Integer available_fast_chargers_count) {
        this.available_fast_chargers_count = available_fast_chargers_count;
    }

    public Integer getSuper_chargers_count() {
        return super_chargers_count;
    }

    public void setSuper_chargers_count(Integer super_chargers_count) {
        this.super_chargers_count = super_chargers_count;
    }

    public Integer getAvailable_chargers_count() {
        return available_chargers_count;
    }

    public void setAvailable_chargers_count(Integer available_chargers_count) {
        this.available_chargers_count = available_chargers_count;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are visible through this
     * bean.
     */
    public ArrayList<QueryOpenTimeBean> getOpen_times() {
        return open_times;
    }

    public void setOpen_times(ArrayList<QueryOpenTimeBean> open_times) {
        this.open_times = open_times;
    }

    public ArrayList<QueryOpenTimeBean> getCharging_prices() {
        return charging_prices;
    }

    public void setCharging_prices(ArrayList<QueryOpenTimeBean> charging_prices) {
        this.charging_prices = charging_prices;
    }

    /**
     * Returns null when the JSON carried no "chargers" key, so callers that iterate must check
     * first.
     */
    public ArrayList<Querylist> getChargers() {
        return chargers;
    }

    public void setChargers(ArrayList<Querylist> chargers) {
        this.chargers = chargers;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFloor_price() {
        return floor_price;
    }

    public void setFloor_price(String floor_price) {
        this.floor_price = floor_price;
    }

    public String getCeiling_price() {
        return ceiling_price;
    }

    public void setCeiling_price(String ceiling_price) {
        this.ceiling_price = ceiling_price;
    }

    public String getTop_charge_rate() {
        return top_charge_rate;
    }

    public void setTop_charge_rate(String top_charge_rate) {
        this.top_charge_rate = top_charge_rate;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public void setSerial_number(String serial_number) {
        this.serial_number = serial_number;
    }

    public String getChargers_count() {
        return chargers_count;
    }

    public void setChargers_count(String chargers_count) {
        this.chargers_count = chargers_count;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getAvailable_slow_chargers_count() {
        return available_slow_chargers_count;
    }

    public void setAvailable_slow_chargers_count(String available_slow_chargers_count) {
        this.available_slow_chargers_count = available_slow_chargers_count;
    }
}
