/*
 * Mutable pair of a video id and an int like state that starts at -1 until setIsLike replaces it;
 * unlike most beans here, it is not Serializable.
 */
package com.torbenia.wwdz.ui.home.model.stroll;

public class EventVideoComment {
    private String videoId;
    private int isLike = -1;

    public int getIsLike() {
        return isLike;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
