package com.torbenia.wwdz.ui.community.event;

/**
 * Posted on the event bus when the current user follows or unfollows a user, so other pages
 * showing that user can update their follow button.
 */
public class FollowChangeEvent {
    private String userId;
    private boolean followed;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }
}
