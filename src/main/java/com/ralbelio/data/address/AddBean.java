/*
 * One address item. The same type serves lists (id, name, text) and geocoding results (lat, lng),
 * so a field that a given response lacks stays null. lat and lng are strings and must be parsed
 * before use as coordinates.
 */
package com.ralbelio.data.address;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 地址数据项：id、名称/文本，及地理编码结果的经纬度。
 */
public class AddBean implements Serializable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    @JsonProperty("text")
    private String text;
    @JsonProperty("lat")
    private String lat;
    @JsonProperty("lng")
    private String lng;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
