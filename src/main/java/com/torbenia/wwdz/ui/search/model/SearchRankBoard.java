/*
 * Holds a ranking board (its title, type, activity code, link and live state) together with the
 * ordered list of ranked entries in RanksInfo. The outer class has only hand-written accessors,
 * while RanksInfo relies on Lombok for every accessor it does not declare itself.
 */
package com.torbenia.wwdz.ui.search.model;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 搜索模块-达人/品质主播榜
 * 达人/品质主播榜 列表返回
 */

public class SearchRankBoard {
    /**
     * 活动code
     */
    private String activityCode;
    private String agentTraceInfo_;
    /**
     * 跳转链接
     */
    private String jumpUrl;
    /**
     * 达人/品质主播榜列表
     */
    private List<RanksInfo> ranks;
    /**
     * 标题
     */
    private String title;
    /**
     * 榜单类型
     */
    private int type;
    /**
     * 直播状态
     */
    private int liveState = 0;

    public String getActivityCode() {
        return activityCode;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    /**
     * Reads 0 unless set, the same as an int left uninitialized.
     */
    public int getLiveState() {
        return liveState;
    }

    /**
     * Returns the list as stored, which is null when the key was absent.
     */
    public List<RanksInfo> getRanks() {
        return ranks;
    }

    public String getTitle() {
        return title;
    }

    /**
     * A plain int with no mapping to named board kinds in this class, so 0 is returned when the
     * key is absent.
     */
    public int getType() {
        return type;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLiveState(int liveState) {
        this.liveState = liveState;
    }

    public void setRanks(List<RanksInfo> ranks) {
        this.ranks = ranks;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Lombok adds a getter and setter for each field here but skips any method already written
     * below, so getRank, getScore, getUserId, getLiveState and the other setters come from Lombok,
     * while the explicit getters and setType are used as written.
     */
    @Getter
    @Setter
    public static class RanksInfo {
        private String agentTraceInfo_;
        /**
         * 店铺的描述
         */
        private String description;
        /**
         * 店铺详情页链接
         */
        private String jumpUrl;
        /**
         * 用户等级
         */
        private int level;
        /**
         * 直播状态
         */
        private int liveState;
        /**
         * 直播标记
         */
        private int liveingFlag;
        /**
         * 店铺头像
         */
        private String logo;
        /**
         * 店铺的名称
         */
        private String name;
        /**
         * 达人/品质主播 排名
         */
        private int rank;
        /**
         * 排名icon
         */
        private String rankIcon;
        /**
         * 直播间id
         */
        private String roomId;
        /**
         * 达人/品质主播 分数
         */
        private String score;
        /**
         * 店铺的id
         */
        private String shopId;
        /**
         * 类型
         */
        private int type;
        /**
         * 用户的id
         */
        private String userId;

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getRankIcon() {
            return rankIcon;
        }

        public int getLiveingFlag() {
            return liveingFlag;
        }

        public String getLogo() {
            return logo;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getShopId() {
            return shopId;
        }

        /**
         * This type belongs to each entry and is separate from the board's own type.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
