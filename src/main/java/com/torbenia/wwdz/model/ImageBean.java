package com.torbenia.wwdz.model;

import java.io.Serializable;

/**
 * An image sent by the server: its url and pixel size (0 when the server leaves it out).
 */
public class ImageBean implements Serializable {
    private String url;
    private int width;
    private int height;

    public ImageBean() {
    }

    public ImageBean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
