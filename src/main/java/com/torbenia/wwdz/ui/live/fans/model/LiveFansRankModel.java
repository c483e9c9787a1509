/*
 * Holds one row of a fan ranking: position, score, user nick and avatar, and two level/name pairs,
 * one plain (level, levelName) and one for the user (userLevel, userLevelName). Plain getters and
 * setters with no checks; int fields stay 0 when not set, so a row with ranking 0 cannot be told
 * apart from a missing ranking.
 */
package com.torbenia.wwdz.ui.live.fans.model;

public class LiveFansRankModel {

    /**
     * 等级
     */
    private int level;
    /**
     * 等级名称
     */
    private String levelName;
    /**
     * 排名
     */
    private int ranking;
    /**
     * 分数
     */
    private int score;
    /**
     * 用户头像
     */
    private String userAvatar;
    /**
     * 用户等级
     */
    private int userLevel;
    /**
     * 用户等级名称
     */
    private String userLevelName;
    /**
     * 用户昵称
     */
    private String userNick;

    public int getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getRanking() {
        return ranking;
    }

    public int getScore() {
        return score;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getUserLevelName() {
        return userLevelName;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserLevelName(String userLevelName) {
        this.userLevelName = userLevelName;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }
}
