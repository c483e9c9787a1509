/*
 * Holds one item's display data (image, title, sale price text, jump link and two longs named last
 * and nowTime), bound from JSON through Gson @SerializedName keys. Its plain getters and setters
 * do no checks, so an absent string or object reads back as null.
 */
package com.torbenia.wwdz.ui.vipSelected.model;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.ui.community.model.ImageBean;

import java.io.Serializable;

public class VIPSelectedFastItemSiftModel implements Serializable {
    @SerializedName("image")
    private ImageBean image;
    @SerializedName("itemTitle")
    private String itemTitle;
    @SerializedName("jumpUrl")
    private String jumpUrl;
    /**
     * last and nowTime are primitive longs, so a missing JSON value leaves 0, and callers cannot
     * tell an absent value from a real zero.
     */
    @SerializedName("last")
    private long last;
    @SerializedName("nowTime")
    private long nowTime;
    @SerializedName("salePriceStr")
    private String salePriceStr;

    public ImageBean getImage() {
        return image;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public long getLast() {
        return last;
    }

    public long getNowTime() {
        return nowTime;
    }

    public String getSalePriceStr() {
        return salePriceStr;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLast(long last) {
        this.last = last;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public void setSalePriceStr(String salePriceStr) {
        this.salePriceStr = salePriceStr;
    }
}
