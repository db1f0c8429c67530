/*
 * One station entry that carries two key sets: colonyNo, colonyName, colonyAddr, rtLat and rtLon,
 * or serial_number, name, address, latitude, longitude and chargers_count. Jackson fills whichever
 * set a response contains and leaves the others null. Coordinates and the charger count are
 * strings, so callers must parse them, and check for null, before map or arithmetic use.
 */
package com.ralbelio.data.traffic;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 充电站/公交站点一项，经纬度为文本。
 */
public class ChargeListInfo implements Serializable {
    @JsonProperty("colonyNo")
    private String colonyNo;
    @JsonProperty("colonyName")
    private String colonyName;
    @JsonProperty("colonyAddr")
    private String colonyAddr;
    /**
     * rtLat/rtLon and latitude/longitude are separate pairs; read the pair that the response
     * actually filled.
     */
    @JsonProperty("rtLat")
    private String rtLat;
    @JsonProperty("rtLon")
    private String rtLon;
    @JsonProperty("serial_number")
    private String serial_number;
    @JsonProperty("name")
    private String name;
    @JsonProperty("address")
    private String address;
    @JsonProperty("latitude")
    private String latitude;
    @JsonProperty("longitude")
    private String longitude;
    @JsonProperty("chargers_count")
    private String chargers_count;

    public String getColonyNo() {
        return colonyNo;
    }

    public String getColonyName() {
        return colonyName;
    }

    public String getColonyAddr() {
        return colonyAddr;
    }

    public String getRtLat() {
        return rtLat;
    }

    public String getRtLon() {
        return rtLon;
    }

    public String getSerial_number() {
        return serial_number;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getChargers_count() {
        return chargers_count;
    }
}
