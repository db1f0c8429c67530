/*
 * Serializable Jackson-mapped shop profile with identity, description, location, sales and
 * delivery fields, mostly strings, plus an int grade and a list of ShopbenefitBean offers. Several
 * JSON keys differ from field names, such as isatt mapping to isAtt and isonsale to is_on_sale.
 * Only isseftstatus, freightdesc, sheepfee, begindeliver, isAtt and is_on_sale have setters. Every
 * other field has just a getter.
 */
package com.ralbelio.data.ShopAndGoods;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralbelio.data.Advertise.ShopbenefitBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopDetailBean implements Serializable {
	
	@JsonProperty("id")
    private String id;
    @JsonProperty("address")
    private String address;
    /**
     * goodsnum and salesnum are counts kept as strings, so a caller needing numbers must parse
     * them.
     */
    @JsonProperty("goodsnum")
    private String goodsnum;
    @JsonProperty("shopdesc")
    private String shopdesc;
    @JsonProperty("userid")
    private String userid;
    @JsonProperty("shoplogo")
    private String shoplogo;
    @JsonProperty("businesstime")
    private String businesstime;
    @JsonProperty("shopname")
    private String shopname;
    /**
     * shopgrade is the only int field here; a missing key leaves it 0, while missing string fields
     * stay null.
     */
    @JsonProperty("shopgrade")
    private int shopgrade;
    @JsonProperty("salesnum")
    private String salesnum;
    /**
     * lon and lat stay as strings as received, so numeric use needs parsing, which fails on null
     * or blank values.
     */
    @JsonProperty("lon")
    private String lon;
    @JsonProperty("shopintype")
    private String shopintype;
    @JsonProperty("shopcategory")
    private String shopcategory;
    @JsonProperty("shopkeyword")
    private String shopkeyword;
    @JsonProperty("shoppic")
    private String shoppic;
    /**
     * JSON key isatt fills isAtt, so getIsAtt and setIsAtt use the camel-case name while the wire
     * key stays lowercase.
     */
    @JsonProperty("isatt")
    private String isAtt;
    @JsonProperty("lat")
    private String lat;
    /**
     * JSON key isonsale fills is_on_sale, so getIs_on_sale reflects the isonsale value.
     */
    @JsonProperty("isonsale")
    private String is_on_sale;
    @JsonProperty("sheepfee")
    private String sheepfee;
    @JsonProperty("begindeliver")
    private String begindeliver;
    @JsonProperty("isseftstatus")
    private String isseftstatus;
    @JsonProperty("freightdesc")
    private String freightdesc;
    /**
     * The offers list stays null when shopbenefit is absent, so callers must check for null before
     * iterating.
     */
    @JsonProperty("shopbenefit")
    private ArrayList<ShopbenefitBean> shopbenefit;


    
    /**
     * The six setters from here through setIs_on_sale are the only way to change values in this
     * class after deserialization.
     */
    public String getIsseftstatus() {
		return isseftstatus;
	}
	public void setIsseftstatus(String isseftstatus) {
		this.isseftstatus = isseftstatus;
	}
	public String getFreightdesc() {
		return freightdesc;
	}
	public void setFreightdesc(String freightdesc) {
		this.freightdesc = freightdesc;
	}
	public String getSheepfee() {
		return sheepfee;
	}
	public void setSheepfee(String sheepfee) {
		this.sheepfee = sheepfee;
	}
	public String getBegindeliver() {
		return begindeliver;
	}
	public void setBegindeliver(String begindeliver) {
		this.begindeliver = begindeliver;
	}
	public String getIsAtt() {
        return isAtt;
    }
    public void setIsAtt(String isAtt) {
        this.isAtt = isAtt;
    }
    public String getIs_on_sale() {
        return is_on_sale;
    }
    public void setIs_on_sale(String is_on_sale) {
        this.is_on_sale = is_on_sale;
    }
	public String getId() {
		return id;
	}
	
	public String getAddress() {
		return address;
	}
	public String getGoodsnum() {
		return goodsnum;
	}
	public String getUserid() {
		return userid;
	}
	public String getShopdesc() {
		return shopdesc;
	}
	public String getShoplogo() {
		return shoplogo;
	}
	public String getBusinesstime() {
		return businesstime;
	}
	public String getShopname() {
		return shopname;
	}
	public int getShopgrade() {
		return shopgrade;
	}
	public String getSalesnum() {
		return salesnum;
	}
	public String getLon() {
		return lon;
	}
	public String getShopintype() {
		return shopintype;
	}
	public String getShopcategory() {
		return shopcategory;
	}
	public String getShopkeyword() {
		return shopkeyword;
	}
	public String getShoppic() {
		return shoppic;
	}
	public String getLat() {
		return lat;
	}
	public ArrayList<ShopbenefitBean> getShopbenefit() {
		return shopbenefit;
	}

	
	
}
