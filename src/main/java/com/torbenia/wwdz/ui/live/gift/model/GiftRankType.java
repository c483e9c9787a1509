/*
 * Lists the day, week and month rank types with their integer codes 1, 2 and 3.
 */
package com.torbenia.wwdz.ui.live.gift.model;

/**
 * 描述：礼物的排行榜类型
 **/
public enum GiftRankType {
    RANK_TYPE_DAY(1),//日榜
    RANK_TYPE_WEEK(2),//周榜
    RANK_TYPE_MONTH(3);//月榜
    private final int rankType;
    GiftRankType(int i) {
        rankType = i;
    }
    public int getRankType(){
        return rankType;
    }
}
