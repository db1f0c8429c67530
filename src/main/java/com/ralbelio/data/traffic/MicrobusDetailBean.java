/*
 * Holds the detail of one rentable vehicle as Jackson reads it from JSON. The vehicle's specs,
 * owner contact and location are Strings. Two lists are nested in it: rental prices, each paired
 * with a rent type, and car images, each with an id and a URL. The fields are package-private and
 * have read-only getters, so only Jackson, through the annotations, or code in this package sets
 * them.
 */
package com.ralbelio.data.traffic;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class MicrobusDetailBean implements Serializable {
	@JsonProperty("qcRtNo")
	String qcRtNo;
	@JsonProperty("rentType")
	String rentType;
	@JsonProperty("loadNum")
	String loadNum;
	@JsonProperty("rtLat")
	String rtLat;
	@JsonProperty("rtLon")
	String rtLon;
	/**
	 * One entry per rent type. Each Price pairs a unitPrice string with its own rentType, which
	 * can differ from the top-level rentType.
	 */
	@JsonProperty("priceList")
	ArrayList<Price> priceList;

	@JsonProperty("addr")
	String addr;
	@JsonProperty("ownerNo")
	String ownerNo;
	@JsonProperty("ownerName")
	String ownerName;
	@JsonProperty("distance")
	String distance;
	@JsonProperty("autoLevel")
	String autoLevel;
	@JsonProperty("autoModel")
	String autoModel;
	@JsonProperty("autoSpec")
	String autoSpec;
	@JsonProperty("carPower")
	String carPower;
	/**
	 * Image entries keep only an id and a URL string, and loading the picture is left to the
	 * caller.
	 */
	@JsonProperty("carImgList")
	ArrayList<ImgList> carImgList;
	@JsonProperty("carKm")
	String carKm;
	@JsonProperty("engineType")
	String engineType;
	@JsonProperty("ownerPhone")
	String ownerPhone;

	@JsonProperty("licenseNo")
	String licenseNo;
	@JsonProperty("gearBox")
	String gearBox;
	@JsonProperty("autoModelNo")
	String autoModelNo;

	/**
	 * This nested class is static, so Jackson can create it without an enclosing
	 * MicrobusDetailBean instance. It is Serializable so that the outer bean stays serializable.
	 */
	public static class Price implements Serializable {

		@JsonProperty("unitPrice")
		public String unitPrice;

		@JsonProperty("rentType")
		public String rentType;

		public String getUnitPrice() {
			return unitPrice;
		}

		public String getRentType() {
			return rentType;
		}

	}

	/**
	 * This class is also static and Serializable for the same reasons as Price. Its fields are
	 * package-private and are set only by Jackson.
	 */
	public static class ImgList implements Serializable {

		@JsonProperty("imgId")
		String imgId;
		@JsonProperty("carImgUrl")
		String carImgUrl;

		public String getImgId() {
			return imgId;
		}

		public String getCarImgUrl() {
			return carImgUrl;
		}

	}



	public String getOwnerName() {
		return ownerName;
	}

	public String getCarPower() {
		return carPower;
	}

	public String getAutoSpec() {
		return autoSpec;
	}

	/**
	 * Returns the stored list or null. The list is not copied, so edits made to it show up in this
	 * bean.
	 */
	public ArrayList<Price> getPriceList() {
		return priceList;
	}

	public String getAutoLevel() {
		return autoLevel;
	}

	public ArrayList<ImgList> getCarImgList() {
		return carImgList;
	}

	public String getEngineType() {
		return engineType;
	}

	public String getDistance() {
		return distance;
	}

	public String getOwnerNo() {
		return ownerNo;
	}

	public String getLicenseNo() {
		return licenseNo;
	}

	public String getGearBox() {
		return gearBox;
	}

	public String getAutoModelNo() {
		return autoModelNo;
	}

	public String getOwnerPhone() {
		return ownerPhone;
	}

	public String getCarKm() {
		return carKm;
	}

	public String getAutoModel() {
		return autoModel;
	}

	public String getAddr() {
		return addr;
	}

	public String getQcRtNo() {
		return qcRtNo;
	}

	public String getRentType() {
		return rentType;
	}

	public String getLoadNum() {
		return loadNum;
	}

	public String getRtLat() {
		return rtLat;
	}

	public String getRtLon() {
		return rtLon;
	}

}
