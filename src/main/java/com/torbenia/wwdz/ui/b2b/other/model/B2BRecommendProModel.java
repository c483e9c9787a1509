/*
 * Serializable data for one recommended user row: text fields read by B2BRecommendProViewHolder, a
 * user id, and a select flag that the adapters read when rebinding.
 */
package com.torbenia.wwdz.ui.b2b.other.model;

import java.io.Serializable;

public class B2BRecommendProModel implements Serializable {

    private String fansInfo;
    private String identifyDesc;
    private String userAvatar;
    private String userDesc;
    private String userIcon;
    private String userId;
    private String userNick;

    /**
     * Defaults to true, so each new instance starts checked until setSelect(false) is called.
     */
    private boolean isSelect = true;

    public String getFansInfo() {
        return fansInfo;
    }

    public String getIdentifyDesc() {
        return identifyDesc;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setFansInfo(String fansInfo) {
        this.fansInfo = fansInfo;
    }

    public void setIdentifyDesc(String identifyDesc) {
        this.identifyDesc = identifyDesc;
    }

    /**
     * Changing the flag does not refresh the list by itself. The adapter's refreshSelection or
     * refreshAllSelection has to be called afterwards.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }
}
