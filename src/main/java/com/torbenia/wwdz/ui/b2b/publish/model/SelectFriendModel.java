/*
 * Describes one friend row: user id, avatar, nickname, certification text and icon, plus a select
 * flag that can be changed. The avatar, nickname and certification getters fall back to "" on null
 * or empty, while userId and agentTraceInfo_ come back unchanged and may be null.
 */
package com.torbenia.wwdz.ui.b2b.publish.model;

import android.text.TextUtils;

/**
 * 选择好友
 */
public class SelectFriendModel {

    /**
     * 好友userId
     */
    private String userId;

    /**
     * avatar
     */
    private String avatar;

    /**
     * unick
     */
    private String unick;

    /**
     * 认证描述文字
     */
    private String desc;

    /**
     * 认证ICON
     */
    private String certificationIcon;

    /**
     * traceInfo
     */
    private String agentTraceInfo_;

    /**
     * select
     */
    private boolean select;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public String getAvatar() {
        return TextUtils.isEmpty(avatar) ? "" : avatar;
    }

    /**
     * Reads the desc field; the getter name differs from the field name.
     */
    public String getCertificationDesc() {
        return TextUtils.isEmpty(desc) ? "" : desc;
    }

    public String getCertificationIcon() {
        return TextUtils.isEmpty(certificationIcon) ? "" : certificationIcon;
    }

    public String getUnick() {
        return TextUtils.isEmpty(unick) ? "" : unick;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
