/*
 * Describes a list of special sessions under a title, with a more link and text. Each session
 * holds ids, status strings, counts with suffix texts, long values named start, current and end,
 * and a list of auction items with prices and view counts. SerializedName binds every field to a
 * fixed JSON key for Gson. The session and item classes extend the same base as the outer model.
 * The title, containerList and trace getters turn null into an empty string, and most other
 * getters return fields as stored. getCurrentPrice is the only getter that alters its text.
 */
package com.torbenia.wwdz.ui.nirvana.model.bean;

import com.torbenia.wwdz.util.StringUtil;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderChildBaseModel;

import java.util.List;

public class NirvanaSpecialSessionModel extends VIPSelectedHeaderChildBaseModel {

    /**
     * containerList is typed as a String despite the name, and its getter returns an empty string
     * in place of null.
     */
    @SerializedName("containerList")
    private String containerList;
    @SerializedName("moreTitle")
    private String moreTitle;
    @SerializedName("moreUrl")
    private String moreUrl;
    @SerializedName("title")
    private String title;
    @SerializedName("agentTraceInfo_")
    private String agentTraceInfo_;
    /**
     * getSpecial returns this list as stored, so it is null when the key is missing.
     */
    @SerializedName("special")
    private List<SpecialDTO> special;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_ == null ? "" : agentTraceInfo_;
    }

    public String getContainerList() {
        return containerList == null ? "" : containerList;
    }

    /**
     * Unlike title, moreTitle and moreUrl have no null fallback.
     */
    public String getMoreTitle() {
        return moreTitle;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public List<SpecialDTO> getSpecial() {
        return special;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setContainerList(String containerList) {
        this.containerList = containerList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The long counts and the start, current and end values read 0 when absent. liveStatus also
     * reads 0 when absent and is the only field here with a setter.
     */
    public static class SpecialDTO extends VIPSelectedHeaderChildBaseModel {
        @SerializedName("activityId")
        private String activityId;
        @SerializedName("current")
        private long current;
        @SerializedName("enterTitle")
        private String enterTitle;
        @SerializedName("itemNumbers")
        private long itemNumbers;
        @SerializedName("jumpUrl")
        private String jumpUrl;
        @SerializedName("specialStatus")
        private String specialStatus;
        @SerializedName("preview")
        private String preview;
        @SerializedName("viewNumbers")
        private long viewNumbers;
        @SerializedName("viewNumbersSuffix")
        private String viewNumbersSuffix;
        @SerializedName("itemNumbersSuffix")
        private String itemNumbersSuffix;
        @SerializedName("start")
        private long start;
        @SerializedName("title")
        private String title;
        @SerializedName("end")
        private long end;
        @SerializedName("activityPlatformAggList")
        private List<ActivityPlatformAggListDTO> activityPlatformAggList;
        @SerializedName("liveStatus")
        private int liveStatus;

        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

        public String getActivityId() {
            return activityId;
        }

        public List<ActivityPlatformAggListDTO> getActivityPlatformAggList() {
            return activityPlatformAggList;
        }

        public long getCurrent() {
            return current;
        }

        public long getEnd() {
            return end;
        }

        public String getEnterTitle() {
            return enterTitle;
        }

        public long getItemNumbers() {
            return itemNumbers;
        }

        public String getItemNumbersSuffix() {
            return itemNumbersSuffix;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public String getPreview() {
            return preview;
        }

        public String getSpecialStatus() {
            return specialStatus;
        }

        public long getStart() {
            return start;
        }

        public String getTitle() {
            return title;
        }

        public long getViewNumbers() {
            return viewNumbers;
        }

        public String getViewNumbersSuffix() {
            return viewNumbersSuffix;
        }

        /**
         * The int counts itemUv, itemPv and auctionCount default to 0. Only the trace getter
         * supplies an empty string for null.
         */
        public static class ActivityPlatformAggListDTO extends VIPSelectedHeaderChildBaseModel {
            @SerializedName("agentTraceInfo_")
            private String agentTraceInfo_;
            @SerializedName("itemUv")
            private int itemUv;
            @SerializedName("auctionCount")
            private int auctionCount;
            /**
             * The price is held as text. getCurrentPrice reformats it on every read rather than on
             * assignment, so the field keeps the raw value.
             */
            @SerializedName("currentPrice")
            private String currentPrice;
            @SerializedName("itemPv")
            private int itemPv;
            @SerializedName("coverImage")
            private String coverImage;
            @SerializedName("priceDesc")
            private String priceDesc;
            @SerializedName("rmbPrefix")
            private String rmbPrefix;
            @SerializedName("itemId")
            private String itemId;
            @SerializedName("jumpUrl")
            private String jumpUrl;

            public void setItemPv(int itemPv) {
                this.itemPv = itemPv;
            }

            public String getAgentTraceInfo_() {
                return agentTraceInfo_ == null ? "" : agentTraceInfo_;
            }

            public void setAgentTraceInfo_(String agentTraceInfo_) {
                this.agentTraceInfo_ = agentTraceInfo_;
            }

            public int getAuctionCount() {
                return auctionCount;
            }

            public void setAuctionCount(int auctionCount) {
                this.auctionCount = auctionCount;
            }

            public void setItemUv(int itemUv) {
                this.itemUv = itemUv;
            }

            public String getCoverImage() {
                return coverImage;
            }

            // Strips a trailing ".0" from the price text
            public String getCurrentPrice() {
                try {
                    // For example, "128.0" has length 5, so tempIndex is 3 and the result is
                    // "128". "128.50", "1.00" and "128" do not end with ".0" and come back
                    // unchanged. A bare ".0" gives tempIndex 0 and an empty string.
                    if (!StringUtil.isEmpty(currentPrice) && currentPrice.endsWith(".0")) {
                        int tempIndex = currentPrice.length() - 2;
                        return currentPrice.substring(0, tempIndex);
                    }
                } catch (Exception e) {
                    // On an exception the stack trace is printed and the method falls through to
                    // return the raw field.
                    e.printStackTrace();
                }
                // This line is reached whenever no trailing .0 was trimmed, including after a
                // caught exception. It returns the field unchanged, possibly null.
                return currentPrice;
            }

            public int getItemPv() {
                return itemPv;
            }

            public int getItemUv() {
                return itemUv;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }

            public String getPriceDesc() {
                return priceDesc;
            }

            public String getRmbPrefix() {
                return rmbPrefix;
            }
        }
    }
}
