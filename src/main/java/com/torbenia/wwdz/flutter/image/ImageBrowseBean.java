/*
 * Holds the preview arguments that Gson reads from the keys "imageUrls" and "initialPageIndex":
 * the image addresses to show and the position to open on.
 */
package com.torbenia.wwdz.flutter.image;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ImageBrowseBean implements Serializable {

    @SerializedName("imageUrls")
    private List<String> imageUrls; // 图片列表

    /**
     * When the key is missing this stays 0, so the first image opens.
     */
    @SerializedName("initialPageIndex")
    private int initialPageIndex; // 初始页面索引

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public int getInitialPageIndex() {
        return initialPageIndex;
    }


    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setInitialPageIndex(int initialPageIndex) {
        this.initialPageIndex = initialPageIndex;
    }
}
