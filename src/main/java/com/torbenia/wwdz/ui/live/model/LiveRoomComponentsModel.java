/*
 * Holds three separate sections of a live room's component data: a connection block with a count
 * and an on/off flag, a rank tag that carries a list of rank entries, and a service score tag made
 * of display strings. The outer class only groups the three nested objects. Each nested class is a
 * static, Serializable bean with plain getters and setters and no logic. Nothing is filled in at
 * construction, so every section reference starts as null and every primitive as zero or false
 * until a setter runs.
 */
package com.torbenia.wwdz.ui.live.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes the nested objects it references, so each nested
 * type implements Serializable. A new non-transient field holding a non-serializable object would
 * make writeObject throw NotSerializableException.
 */
public class LiveRoomComponentsModel implements Serializable {
    private LiveConnectionInfo liveConnectionInfo;
    private LiveRankTag liveRankTag;
    private ServiceScoreTag serviceScoreTag;

    /**
     * Returns the stored reference with no null check, so callers get null if the section was
     * never set.
     */
    public LiveConnectionInfo getLiveConnectionInfo() {
        return liveConnectionInfo;
    }

    public LiveRankTag getLiveRankTag() {
        return liveRankTag;
    }

    public ServiceScoreTag getServiceScoreTag() {
        return serviceScoreTag;
    }

    public void setLiveConnectionInfo(LiveConnectionInfo liveConnectionInfo) {
        this.liveConnectionInfo = liveConnectionInfo;
    }

    public void setLiveRankTag(LiveRankTag liveRankTag) {
        this.liveRankTag = liveRankTag;
    }

    public void setServiceScoreTag(ServiceScoreTag serviceScoreTag) {
        this.serviceScoreTag = serviceScoreTag;
    }

    /**
     * applyNum defaults to 0 and ifOpen to false. The setters accept any int, including negatives,
     * with no range check.
     */
    public static class LiveConnectionInfo implements Serializable {
        private int applyNum;
        private boolean ifOpen;

        public int getApplyNum() {
            return applyNum;
        }

        public boolean isIfOpen() {
            return ifOpen;
        }

        public void setApplyNum(int applyNum) {
            this.applyNum = applyNum;
        }

        public void setIfOpen(boolean ifOpen) {
            this.ifOpen = ifOpen;
        }
    }

    /**
     * The four boolean switches are independent, and nothing here links them to the other fields;
     * for example, rankSwitch may be false while rankConfig still holds entries.
     */
    public static class LiveRankTag implements Serializable {
        private String h5Url;
        private List<RankConfig> rankConfig;
        private String rankName;
        private boolean rankNativeSwitch;
        private boolean rankSwitch;
        private String ranking;
        private boolean recommendFlag;
        private String recommendTime;
        private boolean showHeatRankV2;

        public String getH5Url() {
            return h5Url;
        }

        /**
         * Returns the same list passed to setRankConfig, not a copy, so changes made through
         * either reference are seen by both, and null comes back if it was never set. Serializing
         * this field works only if the list's concrete class is serializable, as ArrayList is.
         */
        public List<RankConfig> getRankConfig() {
            return rankConfig;
        }

        public String getRankName() {
            return rankName;
        }

        public String getRanking() {
            return ranking;
        }

        public String getRecommendTime() {
            return recommendTime;
        }

        public boolean isRankNativeSwitch() {
            return rankNativeSwitch;
        }

        public boolean isRankSwitch() {
            return rankSwitch;
        }

        public boolean isRecommendFlag() {
            return recommendFlag;
        }

        public boolean isShowHeatRankV2() {
            return showHeatRankV2;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }

        public void setRankConfig(List<RankConfig> rankConfig) {
            this.rankConfig = rankConfig;
        }

        public void setRankName(String rankName) {
            this.rankName = rankName;
        }

        public void setRankNativeSwitch(boolean rankNativeSwitch) {
            this.rankNativeSwitch = rankNativeSwitch;
        }

        public void setRankSwitch(boolean rankSwitch) {
            this.rankSwitch = rankSwitch;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public void setRecommendFlag(boolean recommendFlag) {
            this.recommendFlag = recommendFlag;
        }

        public void setRecommendTime(String recommendTime) {
            this.recommendTime = recommendTime;
        }

        public void setShowHeatRankV2(boolean showHeatRankV2) {
            this.showHeatRankV2 = showHeatRankV2;
        }
    }

    /**
     * One entry in the rank tag's list. type is a plain int that is not checked here, and selected
     * defaults to false, so any number of entries, including none, may be marked selected.
     */
    public static class RankConfig implements Serializable {
        private boolean selected;
        private String text;
        private int type;

        public String getText() {
            return text;
        }

        public int getType() {
            return type;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * All five fields are Strings, score included, so this class does no numeric parsing or
     * formatting; any conversion is left to the caller.
     */
    public static class ServiceScoreTag implements Serializable {
        private String frontIcon;
        private String jumpUrl;
        private String name;
        private String score;
        private String scoreInRTF;

        public String getFrontIcon() {
            return frontIcon;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getName() {
            return name;
        }

        public String getScore() {
            return score;
        }

        public String getScoreInRTF() {
            return scoreInRTF;
        }

        public void setFrontIcon(String frontIcon) {
            this.frontIcon = frontIcon;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setScoreInRTF(String scoreInRTF) {
            this.scoreInRTF = scoreInRTF;
        }
    }
}
