package com.torbenia.wwdz.ui.community.service;

/**
 * Body of a request that only names a community video.
 */
public class VideoOnlyRequest {
    private String videoId;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
