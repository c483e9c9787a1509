package com.torbenia.wwdz.ui.share.model;

import java.io.Serializable;
import java.util.List;

/**
 * A share resource image.
 */
public class ResourceImageModel implements Serializable {
    private String url;
    private String width;
    private String height;

    public String getUrl() {
        return url;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }
}
