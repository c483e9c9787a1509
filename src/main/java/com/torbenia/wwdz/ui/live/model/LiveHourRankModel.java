/*
 * Hourly ranking data for live rooms: the rank time and rule text, the caller's own score entry,
 * and a ranked list of room entries, each held as a SocreInfoModel. Every String getter in both
 * classes returns "" for null or empty, except getScore, which falls back to "0". The object
 * getters return raw values, and no setters exist, so the fields can only be filled directly.
 */
package com.torbenia.wwdz.ui.live.model;

import android.text.TextUtils;

import java.util.List;

public class LiveHourRankModel {

    /**
     * 榜单时间
     */
    private String rankTime;
    private String rankRule;
    /**
     * 我的得分
     */
    private SocreInfoModel myScoreInfo;
    /**
     * 直播间得分列表
     */
    private List<SocreInfoModel> rankList;

    /**
     * May be null; only the String getters substitute defaults.
     */
    public SocreInfoModel getMyScoreInfo() {
        return myScoreInfo;
    }

    public List<SocreInfoModel> getRankList() {
        return rankList;
    }

    public String getRankRule() {
        return TextUtils.isEmpty(rankRule) ? "":rankRule;
    }

    public String getRankTime() {
        return TextUtils.isEmpty(rankTime) ? "":rankTime;
    }

    /**
     * Static nested class, so it can be created without an outer LiveHourRankModel; the same type
     * is used for both the caller's entry and each list item.
     */
    public static class SocreInfoModel {
        /**
         分数领先值
         */
        private String gapScore;
        /**
         直播主题
         */
        private String liveTheme;
        /**
         是否正在直播
         */
        private String liveingFlag;
        /**
         我的排名
         */
        private String ranking;
        private String roomId;
        private String roomName;
        /**
         我的得分
         */
        private String score;
        /**
         商铺头像
         */
        private String shopImg;

        public String getGapScore() {
            return TextUtils.isEmpty(gapScore) ? "" : gapScore ;
        }

        public String getLiveTheme() {
            return TextUtils.isEmpty(liveTheme) ? "" : liveTheme;
        }

        /**
         * The live flag is a String rather than a boolean, and reads as "" when unset.
         */
        public String getLiveingFlag() {
            return TextUtils.isEmpty(liveingFlag) ? "":liveingFlag;
        }

        /**
         * Ranking stays a String, so ordering by it needs parsing; an unset rank reads as "".
         */
        public String getRanking() {
            return TextUtils.isEmpty(ranking) ? "":ranking;
        }

        public String getRoomId() {
            return TextUtils.isEmpty(roomId) ? "":roomId;
        }

        public String getRoomName() {
            return TextUtils.isEmpty(roomName) ? "" : roomName;
        }

        /**
         * The only getter defaulting to "0" rather than "": null gives "0", "" gives "0", and "85"
         * stays "85", so a score label always shows a number.
         */
        public String getScore() {
            return TextUtils.isEmpty(score) ?"0":score;
        }

        public String getShopImg() {
            return TextUtils.isEmpty(shopImg) ? "":shopImg;
        }


    }

}
