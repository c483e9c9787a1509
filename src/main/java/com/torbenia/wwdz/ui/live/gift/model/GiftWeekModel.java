/*
 * Holds one row of the gift contribution ranking: rank, avatar, nickname, level fields and score,
 * all as strings. Every getter except getFansLevel maps null or empty to "".
 */
package com.torbenia.wwdz.ui.live.gift.model;

import android.text.TextUtils;

public class GiftWeekModel {

    /*贡献排行*/
    private String ranking;
    /*用户头像*/
    private String userAvatar;
    /*用户等级*/
    private String userLevel;
    /*用户昵称*/
    private String userNick;
    /*等级名称*/
    private String levelName;
    private String level;
    /*贡献值*/
    private String score;
    private String fansLevel;

    /**
     * Returns fansLevel as stored, so unlike the other fields it can be null.
     */
    public String getFansLevel() {
        return fansLevel;
    }

    public String getLevel() {
        return TextUtils.isEmpty(level) ? "" : level ;
    }

    public String getLevelName() {
        return TextUtils.isEmpty(levelName) ? "" : levelName;
    }

    /**
     * The ranking stays a string, so any numeric ordering needs parsing by the caller.
     */
    public String getRanking() {
        return TextUtils.isEmpty(ranking) ? "" : ranking ;
    }

    public String getScore() {
        return TextUtils.isEmpty(score) ? "" : score;
    }

    public String getUserAvatar() {
        return TextUtils.isEmpty(userAvatar) ? "" : userAvatar ;
    }

    public String getUserLevel() {
        return TextUtils.isEmpty(userLevel) ? "" : userLevel;
    }

    public String getUserNick() {
        return TextUtils.isEmpty(userNick) ? "" : userNick ;
    }

}
