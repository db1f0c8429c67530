/*
 * Describes one community in a list, bound by Jackson from lower-case JSON keys: its name and ID
 * as strings and two head counts as ints, with plain accessors.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

//社区列表
public class CommunidBean implements Serializable {
    @JsonProperty("communityname")
    private String communityname;//:社区名称
    @JsonProperty("communityid")
    private String communityid;//:社区ID
    /**
     * Both counts are ints that default to 0 when absent, and nothing here keeps logcount at or
     * below totalcount.
     */
    @JsonProperty("totalcount")
    private int totalcount;//:总人数
    @JsonProperty("logcount")
    private int logcount;//:用户人数

    public String getCommunityname() {
        return communityname;
    }

    public void setCommunityname(String communityname) {
        this.communityname = communityname;
    }

    public String getCommunityid() {
        return communityid;
    }

    public void setCommunityid(String communityid) {
        this.communityid = communityid;
    }

    public int getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(int totalcount) {
        this.totalcount = totalcount;
    }

    public int getLogcount() {
        return logcount;
    }

    public void setLogcount(int logcount) {
        this.logcount = logcount;
    }
}
