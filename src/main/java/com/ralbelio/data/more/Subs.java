/*
 * Describes one module entry of the More page and doubles as a small builder for such entries. The
 * JSON may name a module with camel-case keys such as moduleName or with lower-case keys such as
 * modulename, and each spelling fills its own field and accessors. The chained setUrl, setName and
 * setType calls keep values in private builder fields that Build copies into a new instance.
 */
package com.ralbelio.data.more;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * More页面Bean
 */
public class Subs implements Serializable{

    @JsonProperty("moduleName")
    private String moduleName;

    @JsonProperty("moduleDesc")
    private String moduleDesc; 

    @JsonProperty("moduleUrl")
    private String moduleUrl; 

    @JsonProperty("modulePic")
    private String modulePic;

    @JsonProperty("ordernum")
    private String ordernum;

    @JsonProperty("moduleType")
    private String moduleType;

    /**
     * A value read under "moduleName" shows up only in getModuleName, never in getModulename, and
     * the same holds for each of the five such pairs.
     */
    @JsonProperty("modulename")
    private String modulename;

    @JsonProperty("moduleurl")
    private String moduleurl;

    @JsonProperty("moduledesc")
    private String moduledesc;

    @JsonProperty("modulepic")
    private String modulepic;

    @JsonProperty("moduletype")
    private String moduletype;
    /**
     * Builder state with no JSON annotation; only Build reads it.
     */
    private String mUrl;
    private String mName;
    private String mType;

    /**
     * Returns a new Subs and leaves this one unchanged; only the new object's moduleurl,
     * modulename and moduletype are set. E.g. new Subs().setUrl(u).setName(n).Build() gives
     * getModuleurl() u, getModulename() n and getModuletype() null.
     */
    public Subs Build() {
    	Subs subs = new Subs();
    	subs.setModuleurl(mUrl);
    	subs.setModulename(mName);
    	subs.setModuletype(mType);
    	return subs;
	}

    /**
     * Returns this so the calls can be chained before Build.
     */
    public Subs setUrl(String url){
        this.mUrl = url;
        return this;
    }
    
    public Subs setName(String name){
        this.mName = name;
        return this;
    }
    
    public Subs setType(String type){
        this.mType = type;
        return this;
    }

    public String getModulePic() {
		return modulePic;
	}

	public void setModulePic(String modulePic) {
		this.modulePic = modulePic;
	}

	public String getModuleDesc() {
		return moduleDesc;
	}

	public void setModuleDesc(String moduleDesc) {
		this.moduleDesc = moduleDesc;
	}

	public String getModuleType() {
		return moduleType;
	}

	public void setModuleType(String moduleType) {
		this.moduleType = moduleType;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public String getOrdernum() {
		return ordernum;
	}

	public void setOrdernum(String ordernum) {
		this.ordernum = ordernum;
	}

	public String getModuleUrl() {
		return moduleUrl;
	}

	public void setModuleUrl(String moduleUrl) {
		this.moduleUrl = moduleUrl;
	}

	public String getModulepic() {
		return modulepic;
	}

	public void setModulepic(String modulepic) {
		this.modulepic = modulepic;
	}

	public String getModuledesc() {
		return moduledesc;
	}

	public void setModuledesc(String moduledesc) {
		this.moduledesc = moduledesc;
	}

	public String getModuletype() {
		return moduletype;
	}

	public void setModuletype(String moduletype) {
		this.moduletype = moduletype;
	}

	public String getModulename() {
		return modulename;
	}

	public void setModulename(String modulename) {
		this.modulename = modulename;
	}

	public String getModuleurl() {
		return moduleurl;
	}

	public void setModuleurl(String moduleurl) {
		this.moduleurl = moduleurl;
	}

}
