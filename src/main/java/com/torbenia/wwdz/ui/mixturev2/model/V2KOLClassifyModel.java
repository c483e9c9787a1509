/*
 * Plain data holder for a titled group of user entries plus a flag. It does no validation or
 * copying, so every getter returns exactly what was last set, or null, false or 0 when nothing was
 * set.
 */
package com.torbenia.wwdz.ui.mixturev2.model;

import java.util.List;

public class V2KOLClassifyModel {
    /**
     * The list reference is stored as passed, so later changes the caller makes to that list are
     * visible through getKolInfoVO.
     */
    private List<KOLUserModel> kolInfoVO;
    private String title;
    private boolean whetherShowChange;

    public List<KOLUserModel> getKolInfoVO() {
        return kolInfoVO;
    }

    public String getTitle() {
        return title;
    }

    public boolean isWhetherShowChange() {
        return whetherShowChange;
    }

    public void setKolInfoVO(List<KOLUserModel> kolInfoVO) {
        this.kolInfoVO = kolInfoVO;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWhetherShowChange(boolean whetherShowChange) {
        this.whetherShowChange = whetherShowChange;
    }

    /**
     * Holds one user entry. Like the outer class, it only stores values and has no link back to
     * the group that lists it.
     */
    public static class KOLUserModel {
        private String agentTraceInfo_;
        /**
         * Kept as a String, so any formatting in the value passes through unchanged; this class
         * does no numeric parsing.
         */
        private String fansNum; // 粉丝数
        private String jumpUrl;
        private String kolIntroduce;
        /**
         * No range is enforced here, and an unset value reads as 0.
         */
        private int type;
        private String typeImage;
        private String unick;
        private String userAvatar;
        private String userId;
        /**
         * Can be changed through setWhetherFollow, so a caller can update the follow state on the
         * stored object without rebuilding the entry.
         */
        private boolean whetherFollow; // 是否关注

        public String getAgentTraceInfo_() {
            return agentTraceInfo_;
        }

        public String getFansNum() {
            return fansNum;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getKolIntroduce() {
            return kolIntroduce;
        }

        public int getType() {
            return type;
        }

        public String getTypeImage() {
            return typeImage;
        }

        public String getUnick() {
            return unick;
        }

        public String getUserAvatar() {
            return userAvatar;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isWhetherFollow() {
            return whetherFollow;
        }

        public void setAgentTraceInfo_(String agentTraceInfo_) {
            this.agentTraceInfo_ = agentTraceInfo_;
        }

        public void setFansNum(String fansNum) {
            this.fansNum = fansNum;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setKolIntroduce(String kolIntroduce) {
            this.kolIntroduce = kolIntroduce;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTypeImage(String typeImage) {
            this.typeImage = typeImage;
        }

        public void setUnick(String unick) {
            this.unick = unick;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setWhetherFollow(boolean whetherFollow) {
            this.whetherFollow = whetherFollow;
        }
    }


}
