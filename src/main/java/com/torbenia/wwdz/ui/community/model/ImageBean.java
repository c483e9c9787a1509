package com.torbenia.wwdz.ui.community.model;

import java.io.Serializable;
import java.util.List;

/**
 * An image of a community post (url and size).
 */
public class ImageBean implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
