/*
 * Carries room, user and rank-type values for a rank request, and is Serializable with a fixed
 * serialVersionUID.
 */
package com.torbenia.wwdz.ui.live.gift.model;

import java.io.Serializable;

public class GiftWeekListParam implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -7726248947647410538L;
    /**
     * 房间ID
     */
    private String roomId;
    /**
     * 直播间用户ID
     */
    private String userId;
    /**
     * 排行类型, 日榜1 周榜2  月榜3
     */
    private int rankType = GiftRankType.RANK_TYPE_WEEK.getRankType();

    public int getRankType() {
        return rankType;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * Stores any int without checking it against GiftRankType; the field starts at 2, the week
     * code.
     */
    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "GiftWeekListParam{" +
                "roomId='" + roomId + '\'' +
                ", userId='" + userId + '\'' +
                ", rankType=" + rankType +
                '}';
    }
}
