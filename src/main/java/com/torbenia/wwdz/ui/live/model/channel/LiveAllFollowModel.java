/*
 * Carries one followed room's display data: a link, a logo, a name, a theme, play and preview
 * timestamps, and flags for playing and subscribed. Every accessor reads or writes its field
 * directly with no null defaults, so the string getters can return null and the long and boolean
 * fields start at 0 and false.
 */
package com.torbenia.wwdz.ui.live.model.channel;

import java.io.Serializable;

public class LiveAllFollowModel implements Serializable {
    private String jumpUrl;
    /**
     * Stored as a raw long; no unit or conversion is applied here.
     */
    private long lastPlayTime;
    /**
     * Under JavaBean naming the accessors isPlaying and setPlaying expose this field as the
     * property playing, while the field itself is named isPlaying.
     */
    private boolean isPlaying;
    private String previewId;
    private long previewTime;
    private String shopLogo;
    private String roomName;
    private String theme;
    private boolean subscribed;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public long getLastPlayTime() {
        return lastPlayTime;
    }

    public String getPreviewId() {
        return previewId;
    }

    public long getPreviewTime() {
        return previewTime;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getTheme() {
        return theme;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLastPlayTime(long lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setPreviewId(String previewId) {
        this.previewId = previewId;
    }

    public void setPreviewTime(long previewTime) {
        this.previewTime = previewTime;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
