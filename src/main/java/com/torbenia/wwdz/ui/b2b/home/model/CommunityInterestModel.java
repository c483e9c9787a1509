/*
 * Describes a recommended-users block: a title and a list of RecommendUserListDTO entries, each
 * with avatar fields, icons, unick, description, jump URL, follow state, user id and
 * agentTraceInfo_. Only AvatarInfoBean turns null into an empty string; every other getter returns
 * its field as stored.
 */
package com.torbenia.wwdz.ui.b2b.home.model;

import java.io.Serializable;
import java.util.List;

public class CommunityInterestModel implements Serializable {

    private String title;
    private List<RecommendUserListDTO> recommendUserList;

    public String getTitle() {
        return title;
    }

    public List<RecommendUserListDTO> getRecommendUserList() {
        return recommendUserList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRecommendUserList(List<RecommendUserListDTO> recommendUserList) {
        this.recommendUserList = recommendUserList;
    }

    public static class RecommendUserListDTO implements Serializable {

        private String avatar;
        /**
         * Avatar data can arrive twice, as the plain avatar string and inside avatarInfo, and this
         * class does not keep the two in sync.
         */
        private AvatarInfoBean avatarInfo;
        private String icon;
        private String certificationIcon;
        private String unick;
        private String description;
        private String jumpUrl;
        private String agentTraceInfo_;

        /**
         * A boxed Boolean has three states: true, false, and null when never set; unboxing a null
         * getFollow() into a boolean throws NullPointerException.
         */
        private Boolean follow;
        /**
         * Kept as a String, so ids compare by their text.
         */
        private String userId;

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }

        public String getAvatar() {
            return avatar;
        }

        public AvatarInfoBean getAvatarInfo() {
            return avatarInfo;
        }

        public String getCertificationIcon() {
            return certificationIcon;
        }

        public String getDescription() {
            return description;
        }

        public Boolean getFollow() {
            return follow;
        }

        public String getIcon() {
            return icon;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getUnick() {
            return unick;
        }

        public String getUserId() {
            return userId;
        }

        public void setAgentTraceInfo_(String agentTraceInfo_) {
            this.agentTraceInfo_ = agentTraceInfo_;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setAvatarInfo(AvatarInfoBean avatarInfo) {
            this.avatarInfo = avatarInfo;
        }

        public void setCertificationIcon(String certificationIcon) {
            this.certificationIcon = certificationIcon;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setFollow(Boolean follow) {
            this.follow = follow;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setUnick(String unick) {
            this.unick = unick;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }

    /**
     * Both getters turn null into an empty string, so their results can go straight into string
     * code; any value passed to a setter, an empty one included, is returned as it is.
     */
    public static class AvatarInfoBean implements Serializable {
        private String avatar;
        private String icon;

        public String getAvatar() {
            // For example, after setAvatar(null) this returns "" rather than null.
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
