/*
 * Deserializes a paged response whose data entries each carry a level. Once initData is called, it
 * splits that flat list into three lists by each entry's numeric level. Each constructor call
 * stores the new object in a static slot, so getInstance returns the most recently constructed
 * bean, or null before any exists. initData must run after deserialization and before
 * getCommunityDataByLevel, otherwise the level lists are still empty.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//选择小区
public class CommunityBean implements Serializable {
    @JsonProperty("success")
    private boolean success;
    @JsonProperty("curPage")
    private int curPage;
    @JsonProperty("params")
    private String params;
    @JsonProperty("pageSize")
    private int pageSize;
    @JsonProperty("total")
    private int total;
    @JsonProperty("pagetotal")
    private int pagetotal;
    @JsonProperty("data")
    private List<CommunityData> communityDataList;

    /**
     * Overwritten by every constructor call and never reset, so it holds the last instance
     * created.
     */
    private static CommunityBean mInstance = null;

    private ArrayList<CommunityData> mDataMap_Level0 = new ArrayList<>();
    private ArrayList<CommunityData> mDataMap_Level1 = new ArrayList<>();
    private ArrayList<CommunityData> mDataMap_Level2 = new ArrayList<>();

    public static synchronized CommunityBean getInstance() {
        return mInstance;
    }

    /**
     * Returns the live list for level 0, 1 or 2 and null for any other level, e.g.
     * getCommunityDataByLevel(3) gives null, so callers should check before iterating.
     */
    public ArrayList<CommunityData> getCommunityDataByLevel(int level) {
        switch (level) {
            case 0:
                return mDataMap_Level0;
            case 1:
                return mDataMap_Level1;
            case 2:
                return mDataMap_Level2;
            default:
                return null;
        }
    }

    /**
     * Clearing first makes repeated calls rebuild the lists instead of appending duplicates.
     */
    public void initData() {
        mDataMap_Level0.clear();
        mDataMap_Level1.clear();
        mDataMap_Level2.clear();
        if (communityDataList != null) {
            for (CommunityData data : communityDataList) {
                // Integer.parseInt throws NumberFormatException when a level is null or not a
                // decimal integer, which stops the loop and leaves the lists partly filled. Levels
                // outside 0 to 2, such as "3", are skipped without notice.
                int level = Integer.parseInt(data.level);
                if (level == 0) {
                    mDataMap_Level0.add(data);
                } else if (level == 1) {
                    mDataMap_Level1.add(data);
                } else if (level == 2) {
                    mDataMap_Level2.add(data);
                }
            }
        }
    }

    public CommunityBean() {
        mInstance = this;
    }

    public static class CommunityData implements Serializable {
        @JsonProperty("id")
        private String id;
        @JsonProperty("parentid")
        private String parentid;
        @JsonProperty("level")
        private String level;
        @JsonProperty("NAME")
        private String name;
        @JsonProperty("CODE")
        private String code;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParentid() {
            return parentid;
        }

        public void setParentid(String parentid) {
            this.parentid = parentid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
