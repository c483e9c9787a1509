package com.torbenia.wwdz.ui.b2b.home.model;

import java.io.Serializable;

/**
 * One cell of an image/video grid. type 0 is an image; type 1 is a video, whose image is the
 * cover frame and videoUrl the stream.
 */
public class ImageOrVideoModel implements Serializable {
    private String image;
    private String videoUrl;
    private int type;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
