package com.torbenia.wwdz.ui.community.model;

import java.io.Serializable;

/**
 * Event posted when a comment is added to or removed from a community post.
 */
public class EventVideoComment implements Serializable {
    private String videoId;
    private int like;
    private int isLike;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setIsLike(int like) {
        this.isLike = like;
    }

    public int getIsLike() {
        return isLike;
    }
}
