/*
 * Settings for one NewUploadMediaAsyncTask run: the media and their upload endpoint, the cover
 * file and its endpoint, and a bizType passed with every upload, which is "default" when unset.
 */
package com.torbenia.wwdz.ui.shop.task;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class UploadTaskParams {
    /**
     * Required before run: the task reads this list's size and elements, and the result URLs
     * follow its order.
     */
    private List<LocalMedia> mediaList;
    private String uploadUrl;
    private String bizType = "default";
    private String coverPath;
    private String description;
    private String extra;
    /**
     * Read only when coverPath is non-empty; otherwise the cover upload returns before using it.
     */
    private String coverUploadUrl;

    public List<LocalMedia> getMediaList() {
        return mediaList;
    }

    public String getExtra() {
        return extra;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getBizType() {
        return bizType;
    }

    public String getDescription() {
        return description;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getCoverUploadUrl() {
        return coverUploadUrl;
    }

    public void setMediaList(List<LocalMedia> mediaList) {
        this.mediaList = mediaList;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCoverUploadUrl(String coverUploadUrl) {
        this.coverUploadUrl = coverUploadUrl;
    }
}
