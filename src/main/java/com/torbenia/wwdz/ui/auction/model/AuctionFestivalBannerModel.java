/*
 * Read-only holder for a content string and a description, which Gson maps from the JSON keys
 * content and desc; both are returned as stored and may be null.
 */
package com.torbenia.wwdz.ui.auction.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 专场头部信息
 */
public class AuctionFestivalBannerModel implements Serializable {

    @SerializedName("content")
    private String content;

    @SerializedName("desc")
    private String desc;

    public String getContent() {
        return content;
    }

    public String getDesc() {
        return desc;
    }

}
