/*
 * One live-room resource: type, URL, business id, image, countdown and business status. It has
 * getters only.
 */
package com.torbenia.wwdz.ui.live.resource.model;

public class LiveResource {
    private int resourceType;
    private String resourceUrl;
    private String resourceBizId;
    private String resourceImg;
    /**
     * An int, so it reads 0 until a value is set.
     */
    private int countdown;
    private int resourceBizStatus;

    public int getCountdown() {
        return countdown;
    }

    public String getResourceBizId() {
        return resourceBizId;
    }

    public int getResourceBizStatus() {
        return resourceBizStatus;
    }

    public String getResourceImg() {
        return resourceImg;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

}
