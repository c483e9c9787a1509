/*
 * Holds a resource's business id, type and change status, with getters only.
 */
package com.torbenia.wwdz.ui.live.resource.model;

public class LiveResourceExt {
    private String resourceBizId;
    private int resourceType;
    private int changStatus;

    public int getChangStatus() {
        return changStatus;
    }

    public String getResourceBizId() {
        return resourceBizId;
    }

    public int getResourceType() {
        return resourceType;
    }
}
