/*
 * Holds one circle entry as returned by the circle list and follow calls: ids, images, text,
 * counters, and like and follow flags. Most String getters map null or empty to "" through
 * TextUtils.isEmpty, so callers do not get null from them. Only circleId, title, follow state and
 * circleCanUpdate have setters here.
 */
package com.torbenia.wwdz.ui.b2b.publish.model;

import android.text.TextUtils;

public class SelectCircleModel {

    /**
     * id
     */
    private String circleId;

    /**
     * 封面
     */
    private String bgImage;

    /**
     * 标题
     */
    private String title;

    /**
     * 头像
     */
    private String shareImage;

    /**
     * 描述
     */
    private String description;

    /**
     * 热度值
     */
    private String heatNum;

    /**
     * 浏览数
     */
    private String browseNum;

    /**
     * 点赞数
     */
    private int praiseCount;

    /**
     * 点赞标记
     */
    private boolean flag;

    /**
     * 点赞结果
     */
    private boolean praiseResult;

    /**
     * traceInfo
     */
    private String agentTraceInfo_;

    /**
     * 跳转链接
     */
    private String circleJumpUrl;

    /**
     * 是否关注
     */
    private boolean isFollow;

    /**
     * 是否可以更新圈子
     */
    private boolean circleCanUpdate = true;

    public String getAgentTraceInfo_() {
        return TextUtils.isEmpty(agentTraceInfo_) ? "" : agentTraceInfo_;
    }

    public String getBgImage() {
        return TextUtils.isEmpty(bgImage) ? "" : bgImage;
    }

    public String getBrowseNum() {
        return TextUtils.isEmpty(browseNum) ? "" : browseNum;
    }

    public String getCircleId() {
        return TextUtils.isEmpty(circleId) ? "" : circleId;
    }

    /**
     * Unlike the other String getters, this one has no empty fallback, so an unset link comes back
     * as null.
     */
    public String getCircleJumpUrl() {
        return circleJumpUrl;
    }

    public String getDescription() {
        return TextUtils.isEmpty(description) ? "" : description;
    }

    public String getHeatNum() {
        return TextUtils.isEmpty(heatNum) ? "" : heatNum;
    }

    /**
     * praiseCount is a primitive int, so an absent value reads as 0.
     */
    public int getPraiseCount() {
        return praiseCount;
    }

    public String getShareImage() {
        return TextUtils.isEmpty(shareImage) ? "" : shareImage;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    /**
     * Starts true from the field initializer; only setCircleCanUpdate(false) turns it off.
     */
    public boolean isCircleCanUpdate() {
        return circleCanUpdate;
    }

    public boolean isFlag() {
        return flag;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public boolean isPraiseResult() {
        return praiseResult;
    }

    public void setCircleCanUpdate(boolean circleCanUpdate) {
        this.circleCanUpdate = circleCanUpdate;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    /**
     * Writes the isFollow field that isFollow() reads; the parameter name drops the is prefix.
     */
    public void setFollow(boolean follow) {
        isFollow = follow;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
