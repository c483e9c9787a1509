package com.torbenia.wwdz.ui.live.model;

/**
 * Tracking payload of a live list item: the item id and its type.
 */
public class LiveItemTrackBean {
    private String id;
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
