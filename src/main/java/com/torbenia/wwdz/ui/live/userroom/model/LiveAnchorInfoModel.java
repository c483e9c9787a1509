/*
 * Combines anchor details, shop details and appraiser details into one serializable bean, so a
 * single object can describe the host side of a live room. Each piece is reached through plain
 * getters and setters. The anchor's nick, avatar and introduction live in the nested
 * LiveAnchorBean. The appraiser's image lives in the nested AppraiserInfoBean. The counters and
 * flags are plain ints, so a field missing from the input reads as 0 and never as null.
 */
package com.torbenia.wwdz.ui.live.userroom.model;

import java.io.Serializable;

/**
 * 主播信息和店铺信息合并
 */
public class LiveAnchorInfoModel implements Serializable {
    // 主播信息
    private LiveAnchorBean liveAnchorDTO;
    // 店铺
    private String shopId;
    private String roomName;
    private String shopImg;
    private String roomIntroduce;
    private int viewNumbers;
    private String fansDesc;

    private int activeFansNum;
    private String livePointOut;
    private int shopLevel;
    /**
     * Stored as an int rather than a boolean, so callers compare it to numbers and must not assume
     * only 0 and 1 occur.
     */
    private int collectShopFlag;

    // 鉴赏师信息
    private AppraiserInfoBean appraiserInfo;

    public int getActiveFansNum() {
        return activeFansNum;
    }

    public AppraiserInfoBean getAppraiserInfo() {
        return appraiserInfo;
    }

    public int getCollectShopFlag() {
        return collectShopFlag;
    }

    public String getFansDesc() {
        return fansDesc;
    }

    public LiveAnchorBean getLiveAnchorDTO() {
        return liveAnchorDTO;
    }

    public String getLivePointOut() {
        return livePointOut;
    }

    public String getRoomIntroduce() {
        return roomIntroduce;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopImg() {
        return shopImg;
    }

    public int getShopLevel() {
        return shopLevel;
    }

    @Deprecated
    public int getViewNumbers() {
        return viewNumbers;
    }

    public void setActiveFansNum(int activeFansNum) {
        this.activeFansNum = activeFansNum;
    }

    /**
     * Unlike the other setters here, this one returns this, so it can be chained, e.g. new
     * LiveAnchorInfoModel().setAppraiserInfo(info).
     */
    public LiveAnchorInfoModel setAppraiserInfo(AppraiserInfoBean appraiserInfo) {
        this.appraiserInfo = appraiserInfo;
        return this;
    }

    public void setCollectShopFlag(int collectShopFlag) {
        this.collectShopFlag = collectShopFlag;
    }

    public void setFansDesc(String fansDesc) {
        this.fansDesc = fansDesc;
    }

    public void setLiveAnchorDTO(LiveAnchorBean liveAnchorDTO) {
        this.liveAnchorDTO = liveAnchorDTO;
    }

    public void setLivePointOut(String livePointOut) {
        this.livePointOut = livePointOut;
    }

    public void setRoomIntroduce(String roomIntroduce) {
        this.roomIntroduce = roomIntroduce;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShopImg(String shopImg) {
        this.shopImg = shopImg;
    }

    public void setShopLevel(int shopLevel) {
        this.shopLevel = shopLevel;
    }

    public void setViewNumbers(int viewNumbers) {
        this.viewNumbers = viewNumbers;
    }

    /**
     * Every nested bean implements Serializable. Java serialization of the outer model walks into
     * these fields and would throw NotSerializableException on any field type that does not.
     */
    public static class AppraiserInfoBean implements Serializable{
        private String wholeInfoImage;

        public String getWholeInfoImage() {
            return wholeInfoImage;
        }

        /**
         * Returns this so the image can be set in the same expression that builds the bean.
         */
        public AppraiserInfoBean setWholeInfoImage(String wholeInfoImage) {
            this.wholeInfoImage = wholeInfoImage;
            return this;
        }
    }

    /**
     * Holds the anchor's nick, avatar and introduction. The outer model reaches it through
     * getLiveAnchorDTO, which may be null if it was never set.
     */
    public static class LiveAnchorBean implements Serializable {
        // 主播名字
        private String anchorNick;
        // 主播头像
        private String anchorHeadImg;
        // 主播简介
        private String anchorIntroduce;

        public String getAnchorHeadImg() {
            return anchorHeadImg;
        }

        public String getAnchorIntroduce() {
            return anchorIntroduce;
        }

        public String getAnchorNick() {
            return anchorNick;
        }

        public void setAnchorHeadImg(String anchorHeadImg) {
            this.anchorHeadImg = anchorHeadImg;
        }

        public void setAnchorIntroduce(String anchorIntroduce) {
            this.anchorIntroduce = anchorIntroduce;
        }

        public void setAnchorNick(String anchorNick) {
            this.anchorNick = anchorNick;
        }

    }
}
