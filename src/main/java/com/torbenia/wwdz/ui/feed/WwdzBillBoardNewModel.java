/*
 * Holds the data for one billboard feed card, filled by Gson from JSON using the @SerializedName
 * key on each field. The card has background and sub images, title and subtitle texts with their
 * colour strings, a link, a live flag, a nested top resource and a list of goods. Each goods entry
 * is a GoodsItem with its own titles, images, link, live flag and tracing string.
 * WwdzBillBoardNewViewHolder reads all of this through the getters.
 */
package com.torbenia.wwdz.ui.feed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WwdzBillBoardNewModel implements Serializable {
    @SerializedName("backgroundImage")
    private String backgroundImage;
    @SerializedName("goodsList")
    private List<GoodsItem> goodsList;
    /**
     * Kept as the raw JSON string; nothing here turns it into a boolean.
     */
    @SerializedName("isLive")
    private String isLive;
    @SerializedName("jumpUrl")
    private String jumpUrl;
    @SerializedName("subImage")
    private String subImage;
    @SerializedName("subTitle")
    private String subTitle;
    /**
     * Colour strings are later passed to Color.parseColor by the view holder, so they need a form
     * such as "#RRGGBB" or "#AARRGGBB".
     */
    @SerializedName("subTitleColor")
    private String subTitleColor;
    @SerializedName("title")
    private String title;
    @SerializedName("titleColor")
    private String titleColor;
    @SerializedName("topResource")
    private TopResource topResource;

    public String getBackgroundImage() {
        return this.backgroundImage;
    }

    /**
     * Returns the list as held, which may be null; the view holder treats null or empty as nothing
     * to show.
     */
    public List<GoodsItem> getGoodsList() {
        return this.goodsList;
    }

    public String getIsLive() {
        return this.isLive;
    }

    public String getJumpUrl() {
        return this.jumpUrl;
    }

    public String getSubImage() {
        return this.subImage;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public String getSubTitleColor() {
        return this.subTitleColor;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTitleColor() {
        return this.titleColor;
    }

    public TopResource getTopResource() {
        return this.topResource;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setGoodsList(List<GoodsItem> goodsList) {
        this.goodsList = goodsList;
    }

    public void setIsLive(String isLive) {
        this.isLive = isLive;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setSubImage(String subImage) {
        this.subImage = subImage;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSubTitleColor(String subTitleColor) {
        this.subTitleColor = subTitleColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setTopResource(TopResource topResource2) {
    }

    /**
     * One row of the billboard list. The adapter reads it through the getters ending in "2" plus
     * getGoodsImage, getTopImage and getAgentTraceInfo.
     */
    public static class GoodsItem {

        @SerializedName("isLive")
        private String isLive;
        @SerializedName("subTitle")
        private String subTitle;
        @SerializedName("topImage")
        private String topImage;
        /**
         * The JSON key ends in an underscore. The value goes unchanged into the tracking data
         * built for each row.
         */
        @SerializedName("agentTraceInfo_")
        private String agentTraceInfo;
        @SerializedName("goodsImage")
        private String goodsImage;
        @SerializedName("title")
        private String title;
        @SerializedName("jumpUrl")
        private String jumpUrl;

        public String getAgentTraceInfo(){
            return agentTraceInfo;
        }
        public String getGoodsImage(){
            return goodsImage;
        }

        /**
         * Holds the raw string; the adapter shows the live animation only when it is exactly
         * "true".
         */
        public String getIsLive2() {
            return this.isLive;
        }

        public String getJumpUrl2() {
            return this.jumpUrl;
        }

        public String getSubTitle2() {
            return this.subTitle;
        }

        public String getTitle2() {
            return this.title;
        }

        public String getTopImage() {
            return this.topImage;
        }
    }

    public static class TopResource {
        public String show(){
            throw null;
        }
    }

}
