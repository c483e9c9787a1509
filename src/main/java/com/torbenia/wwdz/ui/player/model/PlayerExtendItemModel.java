package com.torbenia.wwdz.ui.player.model;

import java.io.Serializable;

/**
 * One row of the player extension page: a group title (type 1001) or a tool (type 1002) with
 * its icon, name and link.
 */
public class PlayerExtendItemModel implements Serializable {
    private int type;
    private String title;
    private String image;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
