/*
 * Jackson-mapped, read-only record for one advertised shop, holding its id, name, logo, grade,
 * goods and sales counts and a freight description, all as Strings. Nothing here parses or checks
 * them.
 */
package com.ralbelio.data.Advertise;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class AdShopDataBean implements Serializable {
	@JsonProperty("shopid")
	private String shopid;
	@JsonProperty("shopname")
	private String shopname;
	@JsonProperty("shoplogo")
	private String shoplogo;
	@JsonProperty("shopgrade")
	private String shopgrade;
	@JsonProperty("goodsnum")
	private String goodsnum;
	@JsonProperty("salesnum")
	private String salesnum;
	@JsonProperty("shopbenefit")
	private List<Map<String,Object>> shopbenefit;
	@JsonProperty("freightDesc")
	private String freightDesc;

	public String getShopid() {
		return shopid;
	}

	public String getShopname() {
		return shopname;
	}

	public String getShoplogo() {
		return shoplogo;
	}

	public String getShopgrade() {
		return shopgrade;
	}

	public String getGoodsnum() {
		return goodsnum;
	}

	public String getSalesnum() {
		return salesnum;
	}

	public String getFreightDesc() {
		return freightDesc;
	}

	public List<Map<String, Object>> getShopbenefit() {
		return shopbenefit;
	}
}
