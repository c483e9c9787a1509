package com.torbenia.wwdz.ui.home.model.stroll;

import java.io.Serializable;

/**
 * All String getters can return null. userContentCount is held as a String, so parse it before
 * doing arithmetic on it.
 */
public class UserInfoData implements Serializable {
    private String avatar;
    private String certificationIcon;
    private boolean follow;
    private int level;
    private int role;
    private String unick;
    private String userContentCount;
    private String userId;

    public String getAvatar() {
        return avatar;
    }

    public String getCertificationIcon() {
        return certificationIcon;
    }

    public int getLevel() {
        return level;
    }

    public int getRole() {
        return role;
    }

    public String getUnick() {
        return unick;
    }

    public String getUserContentCount() {
        return userContentCount;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * The boolean uses an is-prefixed getter paired with setFollow. It is false until set.
     */
    public boolean isFollow() {
        return follow;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCertificationIcon(String certificationIcon) {
        this.certificationIcon = certificationIcon;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setUnick(String unick) {
        this.unick = unick;
    }

    public void setUserContentCount(String userContentCount) {
        this.userContentCount = userContentCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
