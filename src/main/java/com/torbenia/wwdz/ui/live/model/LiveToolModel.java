package com.torbenia.wwdz.ui.live.model;

/**
 * One entry of the anchor's "more tools" panel: the icon resource and the label.
 */
public class LiveToolModel {
    private int imgRes;
    private String name;

    public LiveToolModel(int imgRes, String name) {
        this.imgRes = imgRes;
        this.name = name;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getName() {
        return name;
    }
}
