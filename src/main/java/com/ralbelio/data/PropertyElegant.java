/*
 * Three nested levels mirror the response: the root's data object holds rows, and each row is one
 * article. Jackson fills every level through the annotated fields, and with no setters nothing
 * changes after binding. A caller reaches an article as getData().getRows().get(i); data and rows
 * can each be null when their key is missing, so both need checking before indexing.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 物业风采列表的根对象：data.rows 是文章列表。
 */
public class PropertyElegant implements Serializable {
    @JsonProperty("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * 一页文章。
     */
    public static class DataBean implements Serializable {
        @JsonProperty("rows")
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * 一篇文章；operNum (阅读数) 缺省时为 null。
         */
        public static class RowsBean implements Serializable {
            @JsonProperty("newsTitle")
            private String newsTitle;
            /**
             * The picture and content paths are stored exactly as received; no prefix or host is
             * added here.
             */
            @JsonProperty("newsPicPath")
            private String newsPicPath;
            @JsonProperty("newsContentPath")
            private String newsContentPath;
            @JsonProperty("newsSources")
            private String newsSources;
            @JsonProperty("operUserName")
            private String operUserName;
            /**
             * operTime is the raw text from the response and is not parsed into a date.
             */
            @JsonProperty("operTime")
            private String operTime;
            /**
             * Kept as a String even though it is a count, so it must be parsed before any numeric
             * use or comparison.
             */
            @JsonProperty("operNum")
            private String operNum;

            public String getNewsTitle() {
                return newsTitle;
            }

            public String getNewsPicPath() {
                return newsPicPath;
            }

            public String getNewsContentPath() {
                return newsContentPath;
            }

            public String getNewsSources() {
                return newsSources;
            }

            public String getOperUserName() {
                return operUserName;
            }

            public String getOperTime() {
                return operTime;
            }

            public String getOperNum() {
                return operNum;
            }
        }
    }
}
