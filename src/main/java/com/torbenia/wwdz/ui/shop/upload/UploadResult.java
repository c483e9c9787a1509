package com.torbenia.wwdz.ui.shop.upload;

import java.util.ArrayList;
import java.util.List;

/**
 * Output of UploadProgressTask. imageUrls holds the urls of the images that were uploaded, in
 * file order (failed files are left out); videoUrl is null unless a video was uploaded.
 */
public class UploadResult {
    private final List<String> imageUrls = new ArrayList<>();
    private boolean imageUploaded;
    private String videoUrl;
    private boolean videoUploaded;

    public List<String> getImageUrls() {
        return imageUrls;
    }

    /** True when every image file was uploaded. */
    public boolean isImageUploaded() {
        return imageUploaded;
    }

    public void setImageUploaded(boolean imageUploaded) {
        this.imageUploaded = imageUploaded;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /** True when a video was given and uploaded. */
    public boolean isVideoUploaded() {
        return videoUploaded;
    }

    public void setVideoUploaded(boolean videoUploaded) {
        this.videoUploaded = videoUploaded;
    }
}
