/*
 * Mutable bean describing media to save: a source app code, a description, image and video url
 * lists, an auto flag and toast text. Getters replace null strings with empty text and null lists
 * with an empty list, so callers can iterate and compare without null checks.
 */
package com.torbenia.wwdz.ui.webview.model;

import java.util.Collections;
import java.util.List;

public class SaveResourceModel {
    /**
     * These are the codes the app field may hold; nothing in this class checks the field against
     * them.
     */
    public static final String APP_XY = "XY";
    public static final String APP_WPT = "WPT";
    public static final String APP_PDD = "PDD";

    private String app;
    private String desc;
    private List<String> imageList;
    private List<String> videoList;
    private boolean isAuto;
    private String toast;

    public String getApp() {
        return app == null ? "" : app;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    public List<String> getImageList() {
        // The list from Collections.emptyList is immutable, so a caller that adds to it gets
        // UnsupportedOperationException.
        return imageList == null ? Collections.emptyList() : imageList;
    }

    public List<String> getVideoList() {
        return videoList == null ? Collections.emptyList() : videoList;
    }

    public String getToast() {
        return toast == null ? "" : toast;
    }

    /**
     * The isAuto field has no serialization annotation, so any JSON mapping uses its field name as
     * written.
     */
    public boolean isAuto() {
        return isAuto;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public void setVideoList(List<String> videoList) {
        this.videoList = videoList;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public void setAuto(boolean auto) {
        isAuto = auto;
    }
}
