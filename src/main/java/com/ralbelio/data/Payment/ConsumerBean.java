/*
 * Holds one page of consumption records: Jackson fills dataList with ConsumerInfoBean items along
 * with paging values, all kept as strings. Only dataList and totalPage have accessors here.
 */
package com.ralbelio.data.Payment;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 圈存消费记录
 */
public class ConsumerBean implements Serializable{
    @JsonProperty("dataList")
    ArrayList<ConsumerInfoBean> dataList;
    @JsonProperty("paymentNo")
    String paymentNo;
    @JsonProperty("totalCount")
    String totalCount;
    @JsonProperty("pageNo")
    String pageNo;
    @JsonProperty("totalPage")
    String totalPage;
    @JsonProperty("pageSize")
    String pageSize;
    @JsonProperty("userId")
    String userId;

    public ArrayList<ConsumerInfoBean> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<ConsumerInfoBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * totalPage is text, so a caller comparing page numbers must parse it first. It is null if the
     * key is missing.
     */
    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }
}
