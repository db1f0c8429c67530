/*
 * Holds one shop from the nearby-shops response as Jackson binds it. Each key matches its field's
 * name. The class has only getters, so values come in through the annotated fields during
 * deserialization and are read-only afterwards. Because the class is Serializable, the whole
 * object can be passed on, which also requires NearbyGoodBean to be serializable.
 */
package com.ralbelio.data.NearbyBeans;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 附近店铺列表的一家店铺，adDataList 为店内商品分类。
 */
public class NearbyShopBean implements Serializable {
    @JsonProperty("shopId")
    private String shopId;
    @JsonProperty("shopName")
    private String shopName;
    @JsonProperty("shopPic")
    private String shopPic;
    @JsonProperty("shopCategory")
    private String shopCategory;
    /**
     * shopGrade is the only numeric field here; a missing key leaves it at 0 rather than null.
     */
    @JsonProperty("shopGrade")
    private int shopGrade;
    @JsonProperty("geoDistance")
    private String geoDistance;
    @JsonProperty("delivery")
    private String delivery;
    @JsonProperty("amount")
    private String amount;
    @JsonProperty("goodsNum")
    private String goodsNum;
    @JsonProperty("orderNum")
    private String orderNum;
    @JsonProperty("ticket")
    private String ticket;
    /**
     * Declared as ArrayList rather than List, so Jackson fills an ArrayList; it stays null when
     * the key is absent.
     */
    @JsonProperty("adDataList")
    private ArrayList<NearbyGoodBean> adDataList;

    public String getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopPic() {
        return shopPic;
    }

    public String getShopCategory() {
        return shopCategory;
    }

    public int getShopGrade() {
        return shopGrade;
    }

    public String getGeoDistance() {
        return geoDistance;
    }

    public String getDelivery() {
        return delivery;
    }

    public String getAmount() {
        return amount;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getTicket() {
        return ticket;
    }

    public ArrayList<NearbyGoodBean> getAdDataList() {
        return adDataList;
    }
}
