/*
 * Serializable holder for a follower count and a share count, both plain ints that default to zero
 * until set.
 */
package com.torbenia.wwdz.model.result;

import java.io.Serializable;

public class ExpandField implements Serializable {
    private int followers;
    private int shareCount;

    public int getFollowers() {
        return followers;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }
}
