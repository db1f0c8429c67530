package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 订单消息：所属订单的 so_id。
 */
public class OrderMessageBean implements Serializable {
    @JsonProperty("so_id")
    private String so_id;

    public String getSo_id() {
        return so_id;
    }
}
