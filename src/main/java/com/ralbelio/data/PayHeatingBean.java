/*
 * Holds a heating-fee statement from JSON: a list of PayHeatingInfoBean items under "costmsg",
 * with totals and house and person details kept as Strings. Each field is declared next to its
 * accessors. allDiscMoney and isCostDict have getters only, and isCostDict is the only numeric
 * field.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class PayHeatingBean implements Serializable
{
	@JsonProperty("costmsg")
    private ArrayList<PayHeatingInfoBean> costmsg;

	/**
	 * Returns the stored list itself, which is null if the JSON had no "costmsg" key.
	 */
	public ArrayList<PayHeatingInfoBean> getCostmsg() {
		return costmsg;
	}

	public void setCostmsg(ArrayList<PayHeatingInfoBean> costmsg) {
		this.costmsg = costmsg;
	}

	/**
	 * The JSON key is "allMoney" with a capital M, while the field and accessors are spelled
	 * allmoney; the annotation bridges the two spellings.
	 */
	@JsonProperty("allMoney")
    private String allmoney;

	public String getAllmoney() {
		return allmoney;
	}

	public void setAllmoney(String allmoney) {
		this.allmoney = allmoney;
	}
	
	@JsonProperty("allDiscMoney")
    private String allDiscMoney;

	public String getAllDiscMoney() {
		return allDiscMoney;
	}
	
	@JsonProperty("housesn")
    private String housesn;

	public String getHousesn() {
		return housesn;
	}

	public void setHousesn(String housesn) {
		this.housesn = housesn;
	}
	
	@JsonProperty("housemsg")
    private String housemsg;

	public String getHousemsg() {
		return housemsg;
	}

	public void setHousemsg(String housemsg) {
		this.housemsg = housemsg;
	}
	
	@JsonProperty("housename")
    private String housename;

	public String getHousename() {
		return housename;
	}

	public void setHousename(String housename) {
		this.housename = housename;
	}
	
	@JsonProperty("grossarea")
    private String grossarea;

	public String getGrossarea() {
		return grossarea;
	}

	public void setGrossarea(String grossarea) {
		this.grossarea = grossarea;
	}
	
	@JsonProperty("personname")
    private String personname;

	public String getPersonname() {
		return personname;
	}

	public void setPersonname(String personname) {
		this.personname = personname;
	}
	
	@JsonProperty("deptname")
    private String deptname;

	public String getDeptname() {
		return deptname;
	}

	public void setDeptname(String deptname) {
		this.deptname = deptname;
	}
	
	@JsonProperty("late_fees")
    private String late_fees;

	public String getLate_fees() {
		return late_fees;
	}

	public void setLate_fees(String late_fees) {
		this.late_fees = late_fees;
	}
	
	/**
	 * isCostDict is package-private and has no setter. As an int it reads 0 when the key is
	 * missing, and the class gives no meaning to its values.
	 */
	@JsonProperty("isCostDict")
	int isCostDict;
	public int getIsCostDict() {
		return isCostDict;
	}
	
}
