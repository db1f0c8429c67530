/*
 * Wraps a list read by Jackson whose element class the caller chooses. Because of type erasure,
 * the caller must supply the full parameterized type; otherwise Jackson fills the list with maps
 * instead of beans.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 社区信息列表的根对象；objDataList 的元素类型由调用方给出 (DataBean 或 DataBean2)。
 */
public class CommunityInfoBean<T> implements Serializable {
    @JsonProperty("objDataList")
    private List<T> objDataList;

    /**
     * Returns the list field itself, or null when objDataList is absent.
     */
    public List<T> getObjDataList() {
        return objDataList;
    }

    /**
     * 带图片的信息条目，按 id 打开详情。
     */
    public static class DataBean implements Serializable {
        /**
         * The nested classes are static, which lets Jackson create them without an enclosing
         * instance.
         */
        @JsonProperty("id")
        private String id;
        @JsonProperty("title")
        private String title;
        @JsonProperty("relatesedate")
        private String relatesedate;
        @JsonProperty("imageurl")
        private String imageurl;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getRelatesedate() {
            return relatesedate;
        }

        public String getImageurl() {
            return imageurl;
        }
    }

    /**
     * 无图片的信息条目，按 indexno 打开详情。
     */
    public static class DataBean2 implements Serializable {
        /**
         * Here the key is indexno and the date comes from postingdate rather than relatesedate.
         */
        @JsonProperty("indexno")
        private String indexno;
        @JsonProperty("title")
        private String title;
        @JsonProperty("postingdate")
        private String postingdate;

        public String getIndexno() {
            return indexno;
        }

        public String getTitle() {
            return title;
        }

        public String getPostingdate() {
            return postingdate;
        }
    }
}
