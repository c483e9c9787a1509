package com.torbenia.wwdz.ui.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * A banner item of the selected-goods feed.
 */
public class VIPSelectedBannerFeedItemModel implements Serializable {
    private List<String> imageList;

    public List<String> getImageList() {
        return imageList;
    }

    public static class ImageListBean implements Serializable {
    }
}
