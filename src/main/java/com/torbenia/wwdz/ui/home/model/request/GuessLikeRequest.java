/*
 * Request body for a paged recommendation query, written by Gson under the key names given in each
 * @SerializedName annotation. The caller fills the page position, scene id, item type and extra
 * string through setters. The three need flags start false and are sent as false unless a setter
 * changes them.
 */
package com.torbenia.wwdz.ui.home.model.request;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;

public class GuessLikeRequest extends WwdzNetRequest {
    @SerializedName("extra")
    private String extra;
    @SerializedName("itemType")
    private String itemType;
    @SerializedName("needItem")
    private boolean needItem;
    @SerializedName("needLiveroom")
    private boolean needLiveroom;
    @SerializedName("needResource")
    private boolean needResource;
    /**
     * pageIndex and pageSize have no default here, so a request built without their setters sends
     * 0 for both; nothing checks that they are positive.
     */
    @SerializedName("pageIndex")
    private int pageIndex;
    @SerializedName("pageSize")
    private int pageSize;
    @SerializedName("sceneId")
    private String sceneId;

    /**
     * Sets the three flags to false, the value a boolean field already holds by default, so a
     * request built without setters asks for none of them.
     */
    public GuessLikeRequest () {
        this.needItem = false;
        this.needLiveroom = false;
        this.needResource = false;
    }

    public String getExtra() {
        return extra;
    }

    public String getItemType() {
        return itemType;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSceneId() {
        return sceneId;
    }

    public boolean isNeedItem() {
        return needItem;
    }

    public boolean isNeedLiveroom() {
        return needLiveroom;
    }

    public boolean isNeedResource() {
        return needResource;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setNeedItem(boolean needItem) {
        this.needItem = needItem;
    }

    public void setNeedLiveroom(boolean needLiveroom) {
        this.needLiveroom = needLiveroom;
    }

    public void setNeedResource(boolean needResource) {
        this.needResource = needResource;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }
}
