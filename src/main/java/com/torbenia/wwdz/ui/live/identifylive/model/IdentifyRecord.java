/*
 * Holds one identification record and is Serializable, so every field is a String, an int or a
 * boolean. Some String getters replace null or empty with a default, and others return the field
 * as is, so callers must check each one for null. Setters store values unchecked, and several
 * fields have no setter at all. hasAppraisalSuccess is the only field with an explicit initial
 * value.
 */
package com.torbenia.wwdz.ui.live.identifylive.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * @功能描述 鉴定记录model
 */
public class IdentifyRecord implements Serializable {

    private String avatar;
    private String level;
    private String jumpUrl;
    private String resultDetail;
    private String appraisalId;
    private String appraisalDesc;
    private String appraisalImg;
    private String appraisalTime;
    private String anchorUserName;
    private String appraisalResult;
    private String roomId;
    private String appraisalPrice;
    private String anchorAvatar;   //鉴别者主播头像信息
    /**
     * These codes match the state values in ImageAppraiseState, so map a status with getState, not
     * ordinal.
     */
    private int appraisalStatus; // 鉴定状态(1:鉴定为真    2:鉴定为假    3:鉴定存疑    4:类目错放    7:鉴定关闭    5:待完成    8:超时未鉴定    6:鉴定中)
    private String anchorUserId;
    private String resultCategory;
    private String appraisalComment;
    private int hasMedia;
    private String miniPagePath;  //跳转到小程序页面路径
    private String pagePath;

    private String userNick;
    private String userName;
    private String anchorNick;
    private String userAvatar;
    private int userLevel;

    private int showButton;    //是否展示按钮
    private int oneKeyResellButton; // 是否展示一键转卖 0：不展示  1：展示

    /**
     * The field is not transient, so this flag travels with serialized copies of the record.
     */
    private boolean hasAppraisalSuccess = false;  //标记该鉴别是否鉴别成功

    public String getAnchorAvatar() {
        // isEmpty covers null and "", so this getter and the other guarded ones never return null.
        return TextUtils.isEmpty(anchorAvatar) ? "" : anchorAvatar;
    }

    public String getAnchorNick() {
        // Unguarded: returns null when the value was never set.
        return anchorNick;
    }

    public String getAnchorUserId() {
        return TextUtils.isEmpty(anchorUserId) ? "" : anchorUserId;
    }

    public String getAnchorUserName() {
        return TextUtils.isEmpty(anchorUserName) ? "" : anchorUserName;
    }

    public String getAppraisalComment() {
        return TextUtils.isEmpty(appraisalComment) ? "" : appraisalComment;
    }

    public String getAppraisalDesc() {
        return TextUtils.isEmpty(appraisalDesc) ? "" : appraisalDesc;
    }

    public String getAppraisalId() {
        return TextUtils.isEmpty(appraisalId) ? "" : appraisalId;
    }

    public String getAppraisalImg() {
        return TextUtils.isEmpty(appraisalImg) ? "" : appraisalImg;
    }

    public String getAppraisalPrice() {
        return TextUtils.isEmpty(appraisalPrice) ? "" : appraisalPrice;
    }

    public String getAppraisalResult() {
        // Unguarded, unlike the other appraisal text getters, so a null result is possible.
        return appraisalResult;
    }

    public int getAppraisalStatus() {
        return appraisalStatus;
    }

    public String getAppraisalTime() {
        // Falls back to "0" instead of "". For example, null or "" gives "0", while "12345" passes
        // through unchanged.
        return TextUtils.isEmpty(appraisalTime) ? "0" : appraisalTime;
    }

    public String getAvatar() {
        return TextUtils.isEmpty(avatar) ? "" : avatar;
    }

    public int getHasMedia() {
        return hasMedia;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLevel() {
        // level is kept as a String, and toString prints it without quotes.
        return level;
    }

    public String getMiniPagePath() {
        return miniPagePath;
    }

    public int getOneKeyResellButton() {
        return oneKeyResellButton;
    }

    public String getPagePath() {
        return pagePath;
    }

    public String getResultCategory() {
        return resultCategory;
    }

    public String getResultDetail() {
        return resultDetail;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getShowButton() {
        return showButton;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNick() {
        return userNick;
    }

    public boolean isHasAppraisalSuccess() {
        return hasAppraisalSuccess;
    }

    /**
     * Stores the value as is. The guarded getter still substitutes "" for null or empty when it is
     * read.
     */
    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public void setAnchorNick(String anchorNick) {
        this.anchorNick = anchorNick;
    }

    public void setAnchorUserId(String anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    public void setAnchorUserName(String anchorUserName) {
        this.anchorUserName = anchorUserName;
    }

    public void setAppraisalComment(String appraisalComment) {
        this.appraisalComment = appraisalComment;
    }

    public void setAppraisalDesc(String appraisalDesc) {
        this.appraisalDesc = appraisalDesc;
    }

    public void setAppraisalId(String appraisalId) {
        this.appraisalId = appraisalId;
    }

    public void setAppraisalImg(String appraisalImg) {
        this.appraisalImg = appraisalImg;
    }

    public void setAppraisalPrice(String appraisalPrice) {
        this.appraisalPrice = appraisalPrice;
    }

    public void setAppraisalResult(String appraisalResult) {
        this.appraisalResult = appraisalResult;
    }

    public void setAppraisalStatus(int appraisalStatus) {
        this.appraisalStatus = appraisalStatus;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setHasAppraisalSuccess(boolean hasAppraisalSuccess) {
        this.hasAppraisalSuccess = hasAppraisalSuccess;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMiniPagePath(String miniPagePath) {
        this.miniPagePath = miniPagePath;
    }

    public void setPagePath(String pagePath) {
        this.pagePath = pagePath;
    }

    public void setResultCategory(String resultCategory) {
        this.resultCategory = resultCategory;
    }

    public void setResultDetail(String resultDetail) {
        this.resultDetail = resultDetail;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setShowButton(int showButton) {
        this.showButton = showButton;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so the getters' defaults do not apply: a null appraisalId
        // prints as appraisalId='null'. Only nine fields are included.
        return "IdentifyRecord{" +
                "anchorUserName='" + anchorUserName + '\'' +
                ", appraisalComment='" + appraisalComment + '\'' +
                ", appraisalDesc='" + appraisalDesc + '\'' +
                ", appraisalId='" + appraisalId + '\'' +
                ", appraisalPrice='" + appraisalPrice + '\'' +
                ", userName='" + userName + '\'' +
                ", appraisalStatus=" + appraisalStatus +
                ", level=" + level +
                ", showButton=" + showButton +
                '}';
    }
}
