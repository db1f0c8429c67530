/*
 * Models one group of home-page service entries: a title, column and row numbers, and a list of
 * HomeItem entries, each with its own column and row sums, title, image address and Action.
 * Jackson fills the fields through their annotations, since the outer class has getters only and
 * HomeItem's one setter is setmImgUrl.
 */
package com.ralbelio.data;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.ralbelio.action.Action;

import java.io.Serializable;
import java.util.List;

//主页服务列表相关
public class HomeGroupBean implements Serializable {

    @JsonProperty("tGroupTittle")
    private String mGroupTittle;
    @JsonProperty("tGroupColNum")
    private int mGroupColNum;
    @JsonProperty("tGroupRowNum")
    private int mGroupRowNum;
    @JsonProperty("group_child")
    private List<HomeItem> mGroupItemList;


    public String getmGroupTittle() {
        return mGroupTittle;
    }

    public int getmGroupColNum() {
        return mGroupColNum;
    }

    public int getmGroupRowNum() {
        return mGroupRowNum;
    }

    public List<HomeItem> getmGroupItemList() {
        return mGroupItemList;
    }


    public static class HomeItem implements Serializable {
        @JsonProperty("tColSum")
        private int mColSum;
        @JsonProperty("tRowSum")
        private int mRowSum;
        @JsonProperty("tTittle")
        private String tItemTittle;
        @JsonProperty("tImageUrl")
        private String mImgUrl;
        @JsonProperty("action")
        private Action action;

        public Action getAction() {
            return action;
        }

        public String gettItemTittle() {
            return tItemTittle;
        }
        public String getmImgUrl() {
            return mImgUrl;
        }
        /**
         * getColumnSpan and getmRowSpan return the tColSum and tRowSum values, and both are 0 when
         * those keys are missing.
         */
        public int getColumnSpan() {
            return mColSum;
        }
        public int getmRowSpan() {
            return mRowSum;
        }
        /**
         * The only mutator in either class, letting code replace the image address on an existing
         * item.
         */
        public void setmImgUrl(String mImgUrl) {
            this.mImgUrl = mImgUrl;
        }
    }
}
