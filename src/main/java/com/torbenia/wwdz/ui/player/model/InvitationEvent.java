/*
 * Event object holding fan and follow counts for an invitation screen.
 */
package com.torbenia.wwdz.ui.player.model;

import com.meituan.robust.ChangeQuickRedirect;

public class InvitationEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int position,exclusiveFansCount,normalFansCount,shopFollowCount,playersCount;

    /**
     * Sets only the exclusive-fan and shop-follow counts; position, normalFansCount and
     * playersCount have no other setter, so their getters return 0.
     */
    public InvitationEvent(int exclusiveFansCount,int shopFollowCount) {
        this.exclusiveFansCount = exclusiveFansCount;
        this.shopFollowCount = shopFollowCount;
    }

    public int getPosition() {
        return position;
    }

    public int getExclusiveFansCount() {
        return exclusiveFansCount;
    }

    public int getNormalFansCount() {
        return normalFansCount;
    }

    public int getShopFollowCount() {
        return shopFollowCount;
    }

    public int getPlayersCount() {
        return playersCount;
    }
}
