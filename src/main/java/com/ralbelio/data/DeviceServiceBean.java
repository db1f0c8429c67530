/*
 * Holds two ints from one response, the device count and the house count, both 0 when their keys
 * are absent, with plain get/set pairs.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

//设备与房屋数量
public class DeviceServiceBean implements Serializable {

    @JsonProperty("devicenum")
    private int devicenum;//:设备数量
    @JsonProperty("housenum")
    private int housenum;//:房屋数量

    public int getDevicenum() {
        return devicenum;
    }

    public void setDevicenum(int devicenum) {
        this.devicenum = devicenum;
    }

    public int getHousenum() {
        return housenum;
    }

    public void setHousenum(int housenum) {
        this.housenum = housenum;
    }
}
