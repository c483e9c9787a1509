package com.torbenia.wwdz.ui.home.fragment.follow.model;

import com.torbenia.wwdz.view.base.timer.feed.CountdownModel;

import java.io.Serializable;
import java.util.List;

/**
 * A recommended goods item in the follow feed (price and auction end).
 */
public class RecommendGoodsDto extends CountdownModel implements Serializable {
    private String image;
    private String title;
    private String salePrice;
    private String itemId;
    private long last;
    private long nowTime;
    private long systemTime;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getItemId() {
        return itemId;
    }

    public long getLast() {
        return last;
    }

    public long getNowTime() {
        return nowTime;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    /**
     * Time left until the auction ends, in milliseconds (last and nowTime are in seconds).
     */
    @Override
    public long getDuration() {
        return (last - nowTime) * 1000L;
    }
}
