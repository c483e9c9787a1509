/*
 * Holds one block of influencer accounts for a category page: a title, the list of accounts and
 * the whetherShowChange flag. Each account carries display fields, a jump link and tracking text
 * that the list adapter reads, plus a follow state that the adapter writes back when
 * AccountUtil.checkLogin passes. Both classes are plain getter and setter beans with no checks.
 */
package com.torbenia.wwdz.ui.mixtureLayoutClassify.model;

import java.util.List;

public class KOLClassifyModel {

    private String title;
    private List<KOLUserModel> kolInfoVO;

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

    public static class KOLUserModel{
        /**
         * Passed unchanged to the follow button as its tracking info.
         */
        private String agentTraceInfo_;
        /**
         * Kept as text and shown as is, so any formatting of the count comes with the data.
         */
        private String fansNum;
        private String jumpUrl;
        private String kolIntroduce;
        /**
         * Not read by the list adapter; the badge it shows comes from typeImage.
         */
        private int type;
        private String typeImage;
        private String unick;
        private String userAvatar;
        private String userId;
        /**
         * Overwritten by the adapter's follow callback, so a rebound row shows the latest state
         * rather than the loaded one.
         */
        private boolean whetherFollow;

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
