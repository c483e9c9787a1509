/*
 * Describes one displayed media item, either an image with its pixel size or a video with its own
 * URL and optional size, and tells the two apart by the type code.
 */
package com.torbenia.wwdz.ui.b2b.home.model;

public class DisplayVO {
    private String imageUrl;
    private int width;
    private int height;
    //视频流地址
    private String videoUrl;
    //1：视频
    private int type;
    /**
     * A boxed Integer, so the video size can be null when never set, unlike width and height,
     * which default to 0.
     */
    private Integer videoWidth;
    private Integer videoHeight;

    public int getHeight() {
        return height;
    }

    public String getImageUrl() {
        // Returns "" instead of null, so callers can test for emptiness without a null check;
        // getVideoUrl follows the same rule.
        return imageUrl == null ? "" : imageUrl;
    }

    public int getType() {
        return type;
    }

    public Integer getVideoHeight() {
        return videoHeight;
    }

    public String getVideoUrl() {
        return videoUrl == null ? "" : videoUrl;
    }

    public Integer getVideoWidth() {
        return videoWidth;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoHeight(Integer videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVideoWidth(Integer videoWidth) {
        this.videoWidth = videoWidth;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public boolean isVideo() {
        // Any type other than 1, including the default 0, counts as not a video.
        return type == 1;
    }

    @Override
    public String toString() {
        return "DisplayVO{" +
                "imageUrl='" + imageUrl + '\'' +
                ", width=" + width +
                ", height=" + height +
                ", videoUrl='" + videoUrl + '\'' +
                ", type=" + type +
                ", videoWidth=" + videoWidth +
                ", videoHeight=" + videoHeight +
                '}';
    }
}
