/*
 * Mutable pair of follower counts, one for follow fans and one for exclusive fans. Both are set
 * through the constructor and can be changed afterwards through setters; nothing here checks that
 * the counts are non-negative.
 */
package com.torbenia.wwdz.ui.player.model;

public class ShopFansData {
    private int followFansCount;
    private int exclusiveFansCount;

    public ShopFansData(int followFansCount, int exclusiveFansCount) {
        this.followFansCount = followFansCount;
        this.exclusiveFansCount = exclusiveFansCount;
    }

    public int getExclusiveFansCount() {
        return exclusiveFansCount;
    }

    public int getFollowFansCount() {
        return followFansCount;
    }

    public void setExclusiveFansCount(int exclusiveFansCount) {
        this.exclusiveFansCount = exclusiveFansCount;
    }


    public void setFollowFansCount(int followFansCount) {
        this.followFansCount = followFansCount;
    }
}
