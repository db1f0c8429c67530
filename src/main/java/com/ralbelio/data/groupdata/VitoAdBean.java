package com.ralbelio.data.groupdata;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Response of the advert queries: {code, msg, data: {total, rows: [advert]}}; only code and the rows are kept.
 */
public class VitoAdBean implements Serializable {
    @JsonProperty("code")
    private int code;

    @JsonProperty("data")
    private VitoAdData adDataList;

    public int getCode() {
        return code;
    }

    public VitoAdData getAdDataList() {
        return adDataList;
    }

    public static class VitoAdData implements Serializable {
        @JsonProperty("rows")
        private ArrayList<VitoADBean> rows;

        public ArrayList<VitoADBean> getRows() {
            return rows;
        }

        /**
         * One advert. adType says what a click opens ("shop", "goods", "ad", "popups"; the text "null"
         * for nothing); piLocal marks an adPic that is already a full address instead of a path on
         * the image host.
         */
        public static class VitoADBean implements Serializable {
            @JsonProperty("id")
            private String id;

            @JsonProperty("adTitle")
            private String adTitle;

            @JsonProperty("adPic")
            private String adPic;

            @JsonProperty("adType")
            private String adType;

            @JsonProperty("adContent")
            private String adContent;

            @JsonProperty("commodityId")
            private String commodityId;

            @JsonProperty("shopId")
            private String shopId;

            @JsonProperty("piLocal")
            private boolean piLocal;

            /**
             * Selection state of the item in a pick grid; not part of the response.
             */
            private boolean check;

            public String getId() {
                return id;
            }

            public String getAdTitle() {
                return adTitle;
            }

            public String getAdPic() {
                return adPic;
            }

            public String getAdType() {
                return adType;
            }

            public String getAdContent() {
                return adContent;
            }

            public String getCommodityId() {
                return commodityId;
            }

            public String getShopId() {
                return shopId;
            }

            public boolean isPiLocal() {
                return piLocal;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
