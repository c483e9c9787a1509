package com.torbenia.wwdz.ui.webview;

import java.io.Serializable;
import java.util.List;

/**
 * Photo request made by an H5 page.
 */
public class PhotoJSCallJavaBean implements Serializable {
    private List<String> imageList;

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
