/*
 * Paged request extending WwdzNetRequest, built either around a parent id or around a video id
 * paired with a video user id.
 */
package com.torbenia.wwdz.ui.home.model.stroll;

import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;

public class ContentRequest extends WwdzNetRequest {

    /**
     * The defaults are type 0, pageIndex 1 and pageSize 20, so a fresh request points at page 1
     * with 20 entries until the setters change them.
     */
    private int type = 0;
    private int pageIndex = 1;
    private int pageSize = 20;
    private String parentId;

    private String videoId;
    private String videoUserId;


    /**
     * Sets only parentId; videoId and videoUserId stay null.
     */
    public ContentRequest(String parentId) {
        this.parentId = parentId;
    }

    /**
     * Sets only the two video fields and leaves parentId null; both constructors keep the same
     * paging defaults.
     */
    public ContentRequest(String videoId,String videoUserId) {
        this.videoId = videoId;
        this.videoUserId = videoUserId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getParentId() {
        return parentId;
    }

    public int getType() {
        return type;
    }


    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getVideoId() {
        return videoId;
    }

    public String getVideoUserId() {
        return videoUserId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoUserId(String videoUserId) {
        this.videoUserId = videoUserId;
    }
}
