/*
 * status is an int, so a missing key also reads as 0, the same value as success. Check result for
 * null as well.
 */
package com.ralbelio.data.address;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 地理编码的结果：status 为 0 表示成功，result 中为位置。
 */
public class AddressBean implements Serializable {
    @JsonProperty("status")
    private int status;
    @JsonProperty("result")
    private AddressInfoBean result;

    public int getStatus() {
        return status;
    }

    public AddressInfoBean getResult() {
        return result;
    }
}
