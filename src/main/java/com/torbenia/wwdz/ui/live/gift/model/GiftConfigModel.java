/*
 * Holds one rank list's integer rank type and title, both read-only and returned as stored.
 */
package com.torbenia.wwdz.ui.live.gift.model;

/**
 * @Title:礼物榜配置列表
 */
public class GiftConfigModel {

    /*排行类型*/
    private int rankType;
    /*榜单标题*/
    private String title;

    public int getRankType() {
        return rankType;
    }

    public String getTitle() {
        return title;
    }

}
