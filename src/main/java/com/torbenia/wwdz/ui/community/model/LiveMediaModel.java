/*
 * Mutable data holder for one live media record: ids, a title, anchor name and avatar, media and
 * image strings, and counters. Every field has a plain getter and setter that store or return the
 * value unchanged, with no validation and no link between fields. Several fields are typed Object,
 * so their real type depends on whatever fills them.
 */
package com.torbenia.wwdz.ui.community.model;

import com.meituan.robust.ChangeQuickRedirect;

public class LiveMediaModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The Object-typed fields (cid, created, updated, type, level, levelName, userLevel and
     * shareImg) accept any value. Callers must check the runtime type with instanceof before
     * casting, or a ClassCastException follows.
     */
    private Object cid;
    private Object created;
    private Object updated;
    private Object type;
    private Object level;
    private Object levelName;
    private Object userLevel;
    /**
     * The int fields default to 0, so an unset id or counter cannot be told apart from a real 0.
     */
    private int liveMediaId;
    private String title;
    private int appraisalId;
    private int roomId;
    private int anchorUserId;
    private String anchorUserName;
    private String anchorAvatar;
    private String mediaUrl;
    private Object shareImg;
    private String mediaImg;
    /**
     * likeCount and likeStatus are independent: changing one through its setter does not update
     * the other, so a caller that toggles a like must set both.
     */
    private int likeCount;
    private int likeStatus;
    private int watchCount;
    private int appraisalStatus;

    public int getLiveMediaId() {
        return liveMediaId;
    }

    public void setLiveMediaId(int liveMediaId) {
        this.liveMediaId = liveMediaId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAppraisalId() {
        return appraisalId;
    }

    public void setAppraisalId(int appraisalId) {
        this.appraisalId = appraisalId;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getAnchorUserId() {
        return anchorUserId;
    }

    public void setAnchorUserId(int anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    /**
     * Returns the raw Object. Comparing it with == tests identity, so use equals or a checked
     * cast.
     */
    public Object getType() {
        return type;
    }

    public void setType(Object type) {
        this.type = type;
    }

    /**
     * mediaUrl and mediaImg are plain Strings and stay null until set.
     */
    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getMediaImg() {
        return mediaImg;
    }

    public void setMediaImg(String mediaImg) {
        this.mediaImg = mediaImg;
    }

    public Object getCid() {
        return cid;
    }

    public void setCid(Object cid) {
        this.cid = cid;
    }

    public Object getCreated() {
        return created;
    }

    public void setCreated(Object created) {
        this.created = created;
    }

    public Object getUpdated() {
        return updated;
    }

    public void setUpdated(Object updated) {
        this.updated = updated;
    }

    public Object getLevel() {
        return level;
    }

    public void setLevel(Object level) {
        this.level = level;
    }

    public Object getLevelName() {
        return levelName;
    }

    public void setLevelName(Object levelName) {
        this.levelName = levelName;
    }

    public Object getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(Object userLevel) {
        this.userLevel = userLevel;
    }

    public String getAnchorUserName() {
        return anchorUserName;
    }

    public void setAnchorUserName(String anchorUserName) {
        this.anchorUserName = anchorUserName;
    }

    public String getAnchorAvatar() {
        return anchorAvatar;
    }

    public void setAnchorAvatar(String anchorAvatar) {
        this.anchorAvatar = anchorAvatar;
    }

    public Object getShareImg() {
        return shareImg;
    }

    public void setShareImg(Object shareImg) {
        this.shareImg = shareImg;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    /**
     * watchCount is an int, and the setter accepts any int. Adding 1 to Integer.MAX_VALUE before
     * storing wraps to Integer.MIN_VALUE.
     */
    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public int getAppraisalStatus() {
        return appraisalStatus;
    }

    public void setAppraisalStatus(int appraisalStatus) {
        this.appraisalStatus = appraisalStatus;
    }
}
