package com.torbenia.wwdz.ui.shop.upload;

import android.app.ProgressDialog;

import java.io.File;
import java.util.List;

/**
 * Input of UploadProgressTask: the image files to send to imageUploadUrl and an optional local
 * video (videoPath) for videoUploadUrl. imageKey / videoKey are the multipart field names; they
 * are the ones the synchronous upload of OkHttpManager uses ("image" / "video").
 */
public class UploadTask {
    private List<File> files;
    private String imageUploadUrl;
    private String imageKey;
    private String videoKey;
    private String videoPath;
    private String videoUploadUrl;
    private ProgressDialog progressDialog;

    public List<File> getFiles() {
        return files;
    }

    public void setFiles(List<File> files) {
        this.files = files;
    }

    public String getImageUploadUrl() {
        return imageUploadUrl;
    }

    public void setImageUploadUrl(String imageUploadUrl) {
        this.imageUploadUrl = imageUploadUrl;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    public void setVideoKey(String videoKey) {
        this.videoKey = videoKey;
    }

    /** Null or empty: no video is uploaded. */
    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public String getVideoUploadUrl() {
        return videoUploadUrl;
    }

    public void setVideoUploadUrl(String videoUploadUrl) {
        this.videoUploadUrl = videoUploadUrl;
    }

    public void setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
    }
}
