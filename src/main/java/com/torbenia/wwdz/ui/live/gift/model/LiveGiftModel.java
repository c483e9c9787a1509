/*
 * Describes one gift event with sender, gift and gradient color strings. Most getters swap a null
 * or empty field for a default: "" for text, "1" for the count and fixed colors for the gradient
 * ends.
 */
package com.torbenia.wwdz.ui.live.gift.model;

import android.text.TextUtils;

public class LiveGiftModel implements Comparable {

    private final boolean giftAnimationAnchorDisplay = false;
    private String roomId;
    private String userId;
    private String userAvatar;
    private String userNick;
    private String giftName;
    private String giftCount;
    private String giftBatterCount;
    private String giftAnimation;
    private String giveDesc;
    private String giftIcon;
    /*渐变色开始*/
    private String startBgColor;
    /*渐变色结束*/
    private String endBgColor;

    /**
     * Returns a fixed color string when endBgColor is null or empty, so the gradient always has an
     * end; any other value passes through unparsed.
     */
    public String getEndBgColor() {
        return TextUtils.isEmpty(endBgColor) ? "#4d000000" : endBgColor;
    }

    public String getGiftAnimation() {
        return TextUtils.isEmpty(giftAnimation) ? "" : giftAnimation;
    }

    /**
     * Falls back through getGiftCount, so with both counts empty the result is "1"; with giftCount
     * "3" and giftBatterCount empty it is "3".
     */
    public String getGiftBatterCount() {
        return TextUtils.isEmpty(giftBatterCount) ? getGiftCount() :giftBatterCount;
    }

    public String getGiftCount() {
        return TextUtils.isEmpty(giftCount) ? "1" : giftCount;
    }

    public String getGiftIcon() {
        return TextUtils.isEmpty(giftIcon) ? "" : giftIcon ;
    }

    /**
     * Prefixes giveDesc only when giftName is present: giveDesc "sent " and giftName "Rose" give
     * "sent Rose", while an empty giftName gives "" whatever giveDesc holds.
     */
    public String getGiftName() {
        return TextUtils.isEmpty(giftName) ? "" : getGiveDesc() + giftName ;
    }

    public String getGiveDesc() {
        return TextUtils.isEmpty(giveDesc) ? "" : giveDesc;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getStartBgColor() {
        return TextUtils.isEmpty(startBgColor) ? "#00000000" : startBgColor;
    }

    public String getUserAvatar() {
        return TextUtils.isEmpty(userAvatar) ? "" : userAvatar ;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNick() {
        return TextUtils.isEmpty(userNick) ? "" : userNick ;
    }

    /**
     * Prints the raw fields, so absent values show as null rather than as the getter defaults.
     */
    @Override
    public String toString() {
        return "LiveLeftGiftModel{" +
                "userId='" + userId + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", userNick='" + userNick + '\'' +
                ", giftName='" + giftName + '\'' +
                ", giftCount='" + giftCount + '\'' +
                ", giveDesc='" + giveDesc + '\'' +
                ", giftIcon='" + giftIcon + '\'' +
                ", giftAnimation='" + giftAnimation + '\'' +
                '}';
    }

    @Override
    public int compareTo(Object o) {
        return 0;
    }

    /*是否展示主播,默认false 不展示*/
    public boolean isGiftAnimationAnchorDisplay() {
        return false;
    }

}
