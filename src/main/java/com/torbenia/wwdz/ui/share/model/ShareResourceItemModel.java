/*
 * Serializable bundle of share resources for several app surfaces, each an image model, some with
 * a title and description. The player, bindFans, home, classify and homeLive groups each pair a
 * display image with a separate share image. The auction, activity, category, live room, shop,
 * normal and appraisal-live entries are images alone. Getters return fields as stored, so an unset
 * field reads as null; appraiserImg is the one exception and falls back to an empty string. A
 * boolean flag for white font colour travels with the images.
 */
package com.torbenia.wwdz.ui.share.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Java serialisation of an instance also writes every non-null ResourceImageModel field, so that
 * type has to be Serializable, or writing throws NotSerializableException.
 */
public class ShareResourceItemModel implements Serializable {

    /**
     * Player group: a title and description plus a display image and a share image. The bindFans,
     * home and classify groups below repeat the same four-field layout.
     */
    private String playerTitle;
    private ResourceImageModel playerImg;
    private String playerDesc;
    private ResourceImageModel playerShareImg;
    private String bindFansTitle;
    private ResourceImageModel bindFansImg;
    private String bindFansDesc;
    private ResourceImageModel bindFansShareImg;
    private String homeTitle;
    private ResourceImageModel homeImg;
    private String homeDesc;
    private ResourceImageModel homeShareImg;
    private String classifyTitle;
    private ResourceImageModel classifyImg;
    private String classifyDesc;
    private ResourceImageModel classifyShareImg;
    /**
     * Lone images with no title or description fields alongside them.
     */
    private ResourceImageModel auctionImg;
    private ResourceImageModel activityImg;
    private ResourceImageModel categoryImg;
    /**
     * 分享直播间
     */
    private ResourceImageModel liveRoomImg;
    private ResourceImageModel shopImg;
    private ResourceImageModel normalImg;

    // 首页分享直播
    private String homeLiveTitle;
    /**
     * Home live group: title and description, then its display and share images, laid out like the
     * groups above.
     */
    private String homeLiveDesc;
    private ResourceImageModel homeLiveImg;
    private ResourceImageModel homeLiveShareImg;
    // 鉴定直播（首页切换到鉴定直播）
    private ResourceImageModel homeAppraisalLiveImg;
    /**
     * Unlike the other images this is a plain String, and it has a getter but no setter in this
     * class.
     */
    private String appraiserImg;

    /**
     * Returns the stored reference, which is null if never set, so callers must check before
     * reading from it.
     */
    public ResourceImageModel getActivityImg() {
        return activityImg;
    }

    /**
     * TextUtils.isEmpty covers both null and an empty string, so this returns an empty string in
     * either case and never null.
     */
    public String getAppraiserImg() {
        return TextUtils.isEmpty(appraiserImg)?"":appraiserImg;
    }

    public ResourceImageModel getAuctionImg() {
        return auctionImg;
    }

    public String getBindFansDesc() {
        return bindFansDesc;
    }

    public ResourceImageModel getBindFansImg() {
        return bindFansImg;
    }

    public ResourceImageModel getBindFansShareImg() {
        return bindFansShareImg;
    }

    public String getBindFansTitle() {
        return bindFansTitle;
    }

    public ResourceImageModel getCategoryImg() {
        return categoryImg;
    }

    public String getClassifyDesc() {
        return classifyDesc;
    }

    public ResourceImageModel getClassifyImg() {
        return classifyImg;
    }

    public ResourceImageModel getClassifyShareImg() {
        return classifyShareImg;
    }

    public String getClassifyTitle() {
        return classifyTitle;
    }

    public ResourceImageModel getHomeAppraisalLiveImg() {
        return homeAppraisalLiveImg;
    }

    public String getHomeDesc() {
        return homeDesc;
    }

    public ResourceImageModel getHomeImg() {
        return homeImg;
    }

    public String getHomeLiveDesc() {
        return homeLiveDesc;
    }

    public ResourceImageModel getHomeLiveImg() {
        return homeLiveImg;
    }

    public ResourceImageModel getHomeLiveShareImg() {
        return homeLiveShareImg;
    }

    public String getHomeLiveTitle() {
        return homeLiveTitle;
    }

    public ResourceImageModel getHomeShareImg() {
        return homeShareImg;
    }

    public String getHomeTitle() {
        return homeTitle;
    }

    public ResourceImageModel getLiveRoomImg() {
        return liveRoomImg;
    }

    public ResourceImageModel getNormalImg() {
        return normalImg;
    }

    public String getPlayerDesc() {
        return playerDesc;
    }

    public ResourceImageModel getPlayerImg() {
        return playerImg;
    }

    public ResourceImageModel getPlayerShareImg() {
        return playerShareImg;
    }

    public String getPlayerTitle() {
        return playerTitle;
    }

    public ResourceImageModel getShopImg() {
        return shopImg;
    }

    /**
     * A primitive, so it defaults to false rather than null when never set.
     */
    private boolean isFontColorWhite;

    public boolean isFontColorWhite() {
        return isFontColorWhite;
    }

    /**
     * Setters assign without checking, so passing null returns a field to its unset state.
     */
    public void setActivityImg(ResourceImageModel activityImg) {
        this.activityImg = activityImg;
    }

    public void setAuctionImg(ResourceImageModel auctionImg) {
        this.auctionImg = auctionImg;
    }

    public void setBindFansDesc(String bindFansDesc) {
        this.bindFansDesc = bindFansDesc;
    }

    public void setBindFansImg(ResourceImageModel bindFansImg) {
        this.bindFansImg = bindFansImg;
    }

    public void setBindFansShareImg(ResourceImageModel bindFansShareImg) {
        this.bindFansShareImg = bindFansShareImg;
    }

    public void setBindFansTitle(String bindFansTitle) {
        this.bindFansTitle = bindFansTitle;
    }

    public void setCategoryImg(ResourceImageModel categoryImg) {
        this.categoryImg = categoryImg;
    }

    public void setClassifyDesc(String classifyDesc) {
        this.classifyDesc = classifyDesc;
    }

    public void setClassifyImg(ResourceImageModel classifyImg) {
        this.classifyImg = classifyImg;
    }

    public void setClassifyShareImg(ResourceImageModel classifyShareImg) {
        this.classifyShareImg = classifyShareImg;
    }

    public void setClassifyTitle(String classifyTitle) {
        this.classifyTitle = classifyTitle;
    }

    /**
     * The setter name drops the is prefix of the field, pairing with the isFontColorWhite getter.
     */
    public void setFontColorWhite(boolean fontColorWhite) {
        isFontColorWhite = fontColorWhite;
    }

    public void setHomeAppraisalLiveImg(ResourceImageModel homeAppraisalLiveImg) {
        this.homeAppraisalLiveImg = homeAppraisalLiveImg;
    }

    public void setHomeDesc(String homeDesc) {
        this.homeDesc = homeDesc;
    }

    public void setHomeImg(ResourceImageModel homeImg) {
        this.homeImg = homeImg;
    }

    public void setHomeLiveDesc(String homeLiveDesc) {
        this.homeLiveDesc = homeLiveDesc;
    }

    public void setHomeLiveImg(ResourceImageModel homeLiveImg) {
        this.homeLiveImg = homeLiveImg;
    }

    public void setHomeLiveShareImg(ResourceImageModel homeLiveShareImg) {
        this.homeLiveShareImg = homeLiveShareImg;
    }

    public void setHomeLiveTitle(String homeLiveTitle) {
        this.homeLiveTitle = homeLiveTitle;
    }

    public void setHomeShareImg(ResourceImageModel homeShareImg) {
        this.homeShareImg = homeShareImg;
    }

    public void setHomeTitle(String homeTitle) {
        this.homeTitle = homeTitle;
    }

    public void setLiveRoomImg(ResourceImageModel liveRoomImg) {
        this.liveRoomImg = liveRoomImg;
    }

    public void setNormalImg(ResourceImageModel normalImg) {
        this.normalImg = normalImg;
    }

    public void setPlayerDesc(String playerDesc) {
        this.playerDesc = playerDesc;
    }

    public void setPlayerImg(ResourceImageModel playerImg) {
        this.playerImg = playerImg;
    }

    public void setPlayerShareImg(ResourceImageModel playerShareImg) {
        this.playerShareImg = playerShareImg;
    }

    public void setPlayerTitle(String playerTitle) {
        this.playerTitle = playerTitle;
    }

    public void setShopImg(ResourceImageModel shopImg) {
        this.shopImg = shopImg;
    }
}
