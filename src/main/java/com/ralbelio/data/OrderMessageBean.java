/*
 * A read-only Jackson binding of one order message. The field names copy the JSON keys,
 * underscores included, and time stays as raw text, so any formatting or ordering by time is left
 * to the reader.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 订单消息：所属订单的 so_id 与订单号 order_sn，消息内容 action_des 及其时间 time。
 */
public class OrderMessageBean implements Serializable {
    @JsonProperty("so_id")
    private String so_id;
    @JsonProperty("order_sn")
    private String order_sn;
    @JsonProperty("action_des")
    private String action_des;
    @JsonProperty("time")
    private String time;

    public String getSo_id() {
        return so_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getAction_des() {
        return action_des;
    }

    public String getTime() {
        return time;
    }
}
