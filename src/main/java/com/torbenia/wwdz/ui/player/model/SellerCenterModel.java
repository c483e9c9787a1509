/*
 * Holds a seller's center figures: two counts as ints and two commission amounts as strings, each
 * exposed through a plain getter and setter pair. Because it implements Serializable, an instance
 * can go through Java serialization as a whole.
 */
package com.torbenia.wwdz.ui.player.model;

import java.io.Serializable;

public class SellerCenterModel implements Serializable {
    private int directInvitePlayerCount; //直接邀请主播数量
    private int exclusiveFansCount; //专属粉丝
    /**
     * Commission amounts stay strings, so this class does no parsing, rounding or arithmetic on
     * them. They are null until set, while the two counts start at 0.
     */
    private String totalCommission; //总佣金
    private String presentCommission; //可提现佣金

    public int getDirectInvitePlayerCount() {
        return directInvitePlayerCount;
    }

    public void setDirectInvitePlayerCount(int directInvitePlayerCount) {
        this.directInvitePlayerCount = directInvitePlayerCount;
    }

    public int getExclusiveFansCount() {
        return exclusiveFansCount;
    }

    public void setExclusiveFansCount(int exclusiveFansCount) {
        this.exclusiveFansCount = exclusiveFansCount;
    }

    public String getTotalCommission() {
        return totalCommission;
    }

    public void setTotalCommission(String totalCommission) {
        this.totalCommission = totalCommission;
    }

    public String getPresentCommission() {
        return presentCommission;
    }

    public void setPresentCommission(String presentCommission) {
        this.presentCommission = presentCommission;
    }
}
