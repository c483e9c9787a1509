/*
 * Read-only author details: honor, title, image, jump link, name and route link. Honor, title,
 * jump link and name come back as "" when null or empty, while image and routeUrl are returned raw
 * and may be null.
 */
package com.torbenia.wwdz.ui.auction.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 专场作者信息
 */
public class AuctionItemAuthInfoModel implements Serializable {

    private String authorHonor;

    private String authorTitle;

    private String image;

    private String jumpUrl;

    private String name;

    private String routeUrl;

    public String getAuthorHonor() {
        return TextUtils.isEmpty(authorHonor) ? "" : authorHonor;
    }

    public String getAuthorTitle() {
        return TextUtils.isEmpty(authorTitle) ? "" : authorTitle;
    }

    public String getImage() {
        return image;
    }

    public String getJumpUrl() {
        return TextUtils.isEmpty(jumpUrl) ? "" : jumpUrl;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

}
