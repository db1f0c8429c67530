/*
 * Jackson reads attrVal and the nested groAttrValList, building each list element as a
 * GroAttrBean; an absent list stays null rather than empty.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 商品的一个规格属性 (attrVal) 及其可选值列表。
 */
public class GoodSizeInfoBean implements Serializable {
    @JsonProperty("attrVal")
    private String attrVal;
    @JsonProperty("groAttrValList")
    private List<GroAttrBean> groAttrValList;

    public String getAttrVal() {
        return attrVal;
    }

    public List<GroAttrBean> getGroAttrValList() {
        return groAttrValList;
    }
}
