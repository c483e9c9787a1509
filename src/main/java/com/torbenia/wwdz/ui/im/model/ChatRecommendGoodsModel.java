/*
 * Serializable model of a recommended-goods block in chat, mapped from JSON by Gson through the
 * @SerializedName keys. It holds a title plus a list of items, and every item field is a String.
 * Getters return the values as stored, with no null substitution.
 */
package com.torbenia.wwdz.ui.im.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChatRecommendGoodsModel implements Serializable {

    @SerializedName("title")
    String title;

    /**
     * Returned as is, so it is null when the JSON has no itemList; callers must check before
     * iterating.
     */
    @SerializedName("itemList")
    List<Item> itemList;


    public List<Item> getItemList() {
        return itemList;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only agentTraceInfo_ has a setter; the other fields have package access and are filled by
     * Gson or by code in this package.
     */
    public  static class Item implements Serializable{
        @SerializedName("agentTraceInfo_")
        String agentTraceInfo_;
        @SerializedName("itemImage")
        String itemImage;
        /**
         * The price arrives as a String, so any numeric use needs parsing by the caller.
         */
        @SerializedName("itemPriceValue")
        String itemPriceValue;
        @SerializedName("itemStatus")
        String itemStatus;
        @SerializedName("itemTitle")
        String itemTitle;
        @SerializedName("jumpUrl")
        String jumpUrl;
        @SerializedName("moreDes")
        String moreDes;
        @SerializedName("moreJumpUrl")
        String moreJumpUrl;
        @SerializedName("pointTime")
        String pointTime;

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }

        public String getItemImage() {
            return itemImage;
        }

        public String getItemPriceValue() {
            return itemPriceValue;
        }

        public String getItemStatus() {
            return itemStatus;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getMoreDes() {
            return moreDes;
        }

        public String getMoreJumpUrl() {
            return moreJumpUrl;
        }

        public String getPointTime() {
            return pointTime;
        }

        public void setAgentTraceInfo_(String agentTraceInfo_) {
            this.agentTraceInfo_ = agentTraceInfo_;
        }
    }
}
