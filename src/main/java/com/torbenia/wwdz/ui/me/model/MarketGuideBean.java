package com.torbenia.wwdz.ui.me.model;

import java.io.Serializable;
import java.util.List;

/**
 * The market guide entry of the mine page.
 */
public class MarketGuideBean implements Serializable {
    private String name;
    private boolean open;
    private int shopLevel;
    private int versionCode;
    private String url;

    /** The phone model (Build.MODEL) the guide is meant for. */
    public String getName() {
        return name;
    }

    public boolean isOpen() {
        return open;
    }

    public int getShopLevel() {
        return shopLevel;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getUrl() {
        return url;
    }

    public static class NameBean implements Serializable {
    }
}
