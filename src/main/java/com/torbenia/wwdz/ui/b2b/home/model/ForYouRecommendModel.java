/*
 * Holds the follow-recommendation payload: headings, button text, remind, code and a list of
 * ForYouChildUser entries. getTitle, getSubTitle and most ForYouChildUser getters turn null or
 * empty into "", and getUsers never returns null, so list binding needs no null checks.
 * getButtonText, getCode, getRemind, getUserId, getAvatarInfo and getAgentTraceInfo_ return their
 * raw values.
 */
package com.torbenia.wwdz.ui.b2b.home.model;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class ForYouRecommendModel {

    private String title;
    private String subTitle;
    private String buttonText;
    private String remind;
    private String code;
    private List<ForYouChildUser> users;

    public String getButtonText() {
        return buttonText;
    }

    public String getCode() {
        return code;
    }

    public String getRemind() {
        return remind;
    }

    public String getSubTitle() {
        return TextUtils.isEmpty(subTitle) ? "" : subTitle;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public List<ForYouChildUser> getUsers() {
        // When no users are set this returns Collections.emptyList(), which is immutable, so
        // callers must not add to the result.
        return users == null ? Collections.emptyList() : users;
    }

    /**
     * Among its fields, only avatarInfo has a setter.
     */
    public static class ForYouChildUser {

        private String certificationIcon;
        private String certificationDesc;
        private String jumpUrl;
        private String unick;
        private String avatar;
        private String userId;
        private AvatarInfoBean avatarInfo;
        private String agentTraceInfo_;

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }

        public AvatarInfoBean getAvatarInfo() {
            return avatarInfo;
        }

        public String getAvatar() {
            return TextUtils.isEmpty(avatar) ? "" : avatar;
        }

        public String getCertificationDesc() {
            return TextUtils.isEmpty(certificationDesc) ? "" : certificationDesc;
        }

        public String getCertificationIcon() {
            return TextUtils.isEmpty(certificationIcon) ? "" : certificationIcon;
        }

        public String getJumpUrl() {
            return TextUtils.isEmpty(jumpUrl) ? "" : jumpUrl;
        }

        public String getUnick() {
            return TextUtils.isEmpty(unick) ? "" : unick;
        }

        public String getUserId() {
            return userId;
        }

        public void setAvatarInfo(AvatarInfoBean avatarInfo) {
            this.avatarInfo = avatarInfo;
        }

    }

    /**
     * A separate type from CommunityInterestModel.AvatarInfoBean, with the same shape and the same
     * null-to-empty getters, and the two cannot be used in place of each other.
     */
    public static class AvatarInfoBean {

        private String avatar;
        private String icon;

        public String getAvatar() {
            return avatar == null ? "" : avatar;
        }

        public String getIcon() {
            return icon == null ? "" : icon;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
