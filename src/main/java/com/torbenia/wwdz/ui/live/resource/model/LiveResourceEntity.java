/*
 * Holds three lists: main resources, bottom resources and popups. Getters return the fields as
 * they are, so any of them may be null.
 */
package com.torbenia.wwdz.ui.live.resource.model;

import java.util.List;

public class LiveResourceEntity {
    private List<LiveResource> resourceList;
    private List<LiveResource> bottomResList;
    private List<DialogPopup> popupList;

    public List<LiveResource> getBottomResList() {
        return bottomResList;
    }

    public List<DialogPopup> getPopupList() {
        return popupList;
    }

    public List<LiveResource> getResourceList() {
        return resourceList;
    }
}
