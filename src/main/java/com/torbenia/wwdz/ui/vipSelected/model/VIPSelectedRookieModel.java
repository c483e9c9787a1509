/*
 * Holds display settings bound from JSON through @SerializedName keys: a background image and
 * back, more and young-only images, countdown colours and type, item ids, link targets, Boolean
 * flags and a user-layer pair. It also holds an unannotated data list of
 * VIPSelectedRookieBaseModel entries. It extends VIPSelectedHeaderChildBaseModel and adds no
 * logic; getters return fields as stored, so absent objects, strings, lists and flags come back as
 * null. The one preset value is data, which starts as an empty list.
 */
package com.torbenia.wwdz.ui.vipSelected.model;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.ui.community.model.ImageBean;
import com.torbenia.wwdz.ui.home.model.VIPSelectedHeaderChildBaseModel;
import com.torbenia.wwdz.ui.vipSelected.viewHolder.header.rookie.VIPSelectedRookieBaseModel;

import java.util.ArrayList;
import java.util.List;

public class VIPSelectedRookieModel extends VIPSelectedHeaderChildBaseModel {
    @SerializedName("addAuctionItem")
    private Boolean addAuctionItem;
    @SerializedName("agentTraceInfo_")
    private String agentTraceInfo_;
    @SerializedName("backGroundImage")
    private ImageBean backGroundImage;
    @SerializedName("backImg")
    private BackImgBean backImg;
    @SerializedName("content")
    private List<Object> content;
    @SerializedName("countDownTimeBackImage")
    private String countDownTimeBackImage;
    @SerializedName("countDownTimeWordColor")
    private String countDownTimeWordColor;
    @SerializedName("countDownType")
    private String countDownType;
    @SerializedName("countDownWordColor")
    private String countDownWordColor;
    @SerializedName("crowUserLayer")
    private CrowUserLayerBean crowUserLayer;
    @SerializedName("imgHeight")
    private int imgHeight;
    @SerializedName("itemCommonJumpUrl")
    private String itemCommonJumpUrl;
    @SerializedName("itemIds")
    private List<String> itemIds;
    @SerializedName("moreImg")
    private MoreImgBean moreImg;
    @SerializedName("moreUrl")
    private String moreUrl;
    @SerializedName("needLogIn")
    private Boolean needLogIn;
    @SerializedName("newUserEndTime")
    private long newUserEndTime;
    @SerializedName("nowTime")
    private int nowTime;
    @SerializedName("showType")
    private Boolean showType;
    @SerializedName("titleVisible")
    private Boolean titleVisible;
    @SerializedName("youngOnlyImg")
    private YoungOnlyImgBean youngOnlyImg;
    private List<VIPSelectedRookieBaseModel> data = new ArrayList<>();

    public Boolean getAddAuctionItem() {
        return addAuctionItem;
    }

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public ImageBean getBackGroundImage() {
        return backGroundImage;
    }

    public BackImgBean getBackImg() {
        return backImg;
    }

    public List<Object> getContent() {
        return content;
    }

    public String getCountDownTimeBackImage() {
        return countDownTimeBackImage;
    }

    public String getCountDownTimeWordColor() {
        return countDownTimeWordColor;
    }

    public String getCountDownType() {
        return countDownType;
    }

    public String getCountDownWordColor() {
        return countDownWordColor;
    }

    public CrowUserLayerBean getCrowUserLayer() {
        return crowUserLayer;
    }

    public List<VIPSelectedRookieBaseModel> getData() {
        return data;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    public String getItemCommonJumpUrl() {
        return itemCommonJumpUrl;
    }

    public List<String> getItemIds() {
        return itemIds;
    }

    public MoreImgBean getMoreImg() {
        return moreImg;
    }

    public String getMoreUrl() {
        return moreUrl;
    }

    public Boolean getNeedLogIn() {
        return needLogIn;
    }

    public long getNewUserEndTime() {
        return newUserEndTime;
    }

    public long getNowTime() {
        return nowTime;
    }

    public Boolean getShowType() {
        return showType;
    }

    public Boolean getTitleVisible() {
        return titleVisible;
    }

    public YoungOnlyImgBean getYoungOnlyImg() {
        return youngOnlyImg;
    }

    public void setAddAuctionItem(Boolean addAuctionItem) {
        this.addAuctionItem = addAuctionItem;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public void setBackGroundImage(ImageBean backGroundImage) {
        this.backGroundImage = backGroundImage;
    }

    public void setBackImg(BackImgBean backImg) {
        this.backImg = backImg;
    }

    public void setContent(List<Object> content) {
        this.content = content;
    }

    public void setCountDownTimeBackImage(String countDownTimeBackImage) {
        this.countDownTimeBackImage = countDownTimeBackImage;
    }

    public void setCountDownTimeWordColor(String countDownTimeWordColor) {
        this.countDownTimeWordColor = countDownTimeWordColor;
    }

    public void setCountDownType(String countDownType) {
        this.countDownType = countDownType;
    }

    public void setCountDownWordColor(String countDownWordColor) {
        this.countDownWordColor = countDownWordColor;
    }

    public void setCrowUserLayer(CrowUserLayerBean crowUserLayer) {
        this.crowUserLayer = crowUserLayer;
    }

    public void setData(List<VIPSelectedRookieBaseModel> data) {
        // Assigns the given list rather than copying into it, so the model then shares the
        // caller's list and later changes by the caller show up here; passing null brings back a
        // null data list.
        this.data = data;
    }

    public void setImgHeight(int imgHeight) {
        this.imgHeight = imgHeight;
    }

    public void setItemCommonJumpUrl(String itemCommonJumpUrl) {
        this.itemCommonJumpUrl = itemCommonJumpUrl;
    }

    public void setItemIds(List<String> itemIds) {
        this.itemIds = itemIds;
    }

    public void setMoreImg(MoreImgBean moreImg) {
        this.moreImg = moreImg;
    }

    public void setMoreUrl(String moreUrl) {
        this.moreUrl = moreUrl;
    }

    public void setNeedLogIn(Boolean needLogIn) {
        this.needLogIn = needLogIn;
    }

    public void setNewUserEndTime(long newUserEndTime) {
        this.newUserEndTime = newUserEndTime;
    }

    public void setNowTime(int nowTime) {
        this.nowTime = nowTime;
    }

    public void setShowType(Boolean showType) {
        this.showType = showType;
    }

    public void setTitleVisible(Boolean titleVisible) {
        this.titleVisible = titleVisible;
    }

    public void setYoungOnlyImg(YoungOnlyImgBean youngOnlyImg) {
        this.youngOnlyImg = youngOnlyImg;
    }

    /**
     * BackImgBean, MoreImgBean and YoungOnlyImgBean share the same height, url and width keys but
     * are separate types; their int sizes read as 0 when absent and url reads as null.
     */
    public static class BackImgBean {
        @SerializedName("height")
        private int height;
        @SerializedName("url")
        private String url;
        @SerializedName("width")
        private int width;

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    public static class MoreImgBean {
        @SerializedName("height")
        private int height;
        @SerializedName("url")
        private String url;
        @SerializedName("width")
        private int width;

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    public static class YoungOnlyImgBean {
        @SerializedName("height")
        private int height;
        @SerializedName("url")
        private String url;
        @SerializedName("width")
        private int width;

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * Pairs a crowId with a layerKey, both plain strings returned as stored, so either may be null
     * when the JSON omits it.
     */
    public static class CrowUserLayerBean {
        @SerializedName("crowId")
        private String crowId;
        @SerializedName("layerKey")
        private String layerKey;

        public String getCrowId() {
            return crowId;
        }

        public String getLayerKey() {
            return layerKey;
        }

        public void setCrowId(String crowId) {
            this.crowId = crowId;
        }

        public void setLayerKey(String layerKey) {
            this.layerKey = layerKey;
        }
    }
}
