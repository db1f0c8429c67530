/*
 * Root of the news-category response. Jackson puts one ObjData per category into objDataList, and
 * the list is null when the key is missing.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 社区服务资讯分类列表的根对象。
 */
public class NewsTypeBean implements Serializable {
    @JsonProperty("objDataList")
    private List<ObjData> objDataList;

    public List<ObjData> getObjDataList() {
        return objDataList;
    }

    /**
     * 一个资讯分类；count 是文本形式的条数。
     */
    public static class ObjData implements Serializable {
        @JsonProperty("type")
        private String type;
        @JsonProperty("name")
        private String name;
        /**
         * Kept as text, so a caller must parse count before doing arithmetic, and that parse fails
         * on non-numeric text.
         */
        @JsonProperty("count")
        private String count;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }
    }
}
