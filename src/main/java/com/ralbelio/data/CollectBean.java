/*
 * Jackson maps each private field from its same-named JSON key, and the class offers getters only.
 * All seven values are Strings, including the counts and the grade, so an absent key returns null
 * and numeric use needs a parse that can fail.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 我的收藏：一家收藏的店铺。shopGrade 是文本，显示前由调用方转成数字。
 */
public class CollectBean implements Serializable {
    @JsonProperty("shopId")
    private String shopId;
    @JsonProperty("shopName")
    private String shopName;
    @JsonProperty("pic")
    private String pic;
    @JsonProperty("shopGrade")
    private String shopGrade;
    @JsonProperty("companyAddress")
    private String companyAddress;
    @JsonProperty("goodsNum")
    private String goodsNum;
    @JsonProperty("salesNum")
    private String salesNum;

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getPic() {
        return pic;
    }

    public String getShopGrade() {
        return shopGrade;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public String getSalesNum() {
        return salesNum;
    }
}
