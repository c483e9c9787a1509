/*
 * Holds one item's prices, stock, order count, texts, media links, type and offline flag behind
 * read-only getters. Nothing in the class sets a field, so values arrive from outside it. The
 * String getters turn null or empty values into a fallback, so callers get a non-null string.
 */
package com.torbenia.wwdz.ui.shop.model;

import android.text.TextUtils;

import java.util.List;

public class SpikeManage {
    private int recommendSalePrice;
    private int salePrice;
    private int stock;
    private int orderNum;
    private String itemId;
    private String last;
    private String title;
    private String video;
    private int type;
    private String topImage;
    private String description;
    private String browseVolume;
    private boolean isOffline;
    private List<String> detailImages;

    /**
     * Unlike the String getters, this has no fallback and returns null when no list was set.
     */
    public List<String> getDetailImages() {
        return detailImages;
    }

    public String getBrowseVolume() {
        // An empty or missing count reads as "0" rather than "", so it can be shown as a number.
        return TextUtils.isEmpty(browseVolume) ? "0" : browseVolume;
    }

    public String getTopImage() {
        return TextUtils.isEmpty(topImage) ? "" : topImage;
    }

    public String getDescription() {
        return TextUtils.isEmpty(description) ? "" : description;
    }

    public boolean isOffline() {
        return isOffline;
    }


    public String getItemId() {
        return TextUtils.isEmpty(itemId) ? "" : itemId;
    }

    public String getLast() {
        return TextUtils.isEmpty(last) ? "" : last;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public int getRecommendSalePrice() {
        return recommendSalePrice;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public int getStock() {
        return stock;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public String getVideo() {
        return TextUtils.isEmpty(video) ? "" : video;
    }
}
