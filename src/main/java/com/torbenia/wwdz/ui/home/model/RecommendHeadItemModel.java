/*
 * Describes one header item for a recommend page: background images, a zoom setting, a
 * description, a time value and a list of banners. getDetail turns a missing list into an empty
 * one, and generatemBannerModel builds on that to pick the first banner or return null. detail and
 * type are public, so code can also read or write them directly without the accessors.
 */
package com.torbenia.wwdz.ui.home.model;

import com.torbenia.wwdz.model.BannerModel;
import com.torbenia.wwdz.util.ValueUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecommendHeadItemModel implements Serializable {
    private String backgroundImg;//背景图片
    private String bannerBackgroundImg;//kol背景图
    private String bannerZoom;
    private String desc;
    /**
     * Public and possibly null; reading it directly skips the empty-list fallback that getDetail
     * provides.
     */
    public ArrayList<BannerModel> detail;
    private int nowTime;
    private String resourceId;
    public int type;

    /**
     * Returns getDetail().get(0) when the list has at least one entry; otherwise returns null. For
     * example, detail = [A, B] gives A, while a null or empty detail gives null.
     */
    public BannerModel generatemBannerModel() {
        // getDetail never returns null, so this check sees an empty list when detail is unset, and
        // the later get(0) cannot hit a null list.
        if (ValueUtils.isEmptyCollection(getDetail())) {
            return null;
        }
        return getDetail().get(0);
    }

    public String getBackgroundImg() {
        return backgroundImg;
    }

    public String getBannerBackgroundImg() {
        return this.bannerBackgroundImg;
    }

    public String getBannerZoom() {
        return bannerZoom;
    }

    public String getDesc() {
        return desc;
    }

    public List<BannerModel> getDetail() {
        // The shared Collections.emptyList() is immutable, so adding to it throws
        // UnsupportedOperationException; when detail is set, the same ArrayList instance is
        // returned, not a copy.
        return detail == null ? Collections.emptyList() : detail;
    }

    public int getNowTime() {
        return nowTime;
    }

    public String getResourceId() {
        return resourceId;
    }

    public int getType() {
        return type;
    }

    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public void setBannerBackgroundImg(String bannerBackgroundImg) {
        this.bannerBackgroundImg = bannerBackgroundImg;
    }

    public void setBannerZoom(String bannerZoom) {
        this.bannerZoom = bannerZoom;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDetail(ArrayList<BannerModel> detail) {
        this.detail = detail;
    }

    public void setNowTime(int nowTime) {
        this.nowTime = nowTime;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Only resourceId, type, desc and detail are printed. For example, resourceId "r1", type
        // 2, desc "d" and detail null give RecommendHeadItemModel{resourceId=r1, type=2, desc='d',
        // detail='null'}.
        return "RecommendHeadItemModel{resourceId=" + this.resourceId + ", type=" + this.type + ", desc='" + this.desc + '\'' + ", detail='" + this.detail + '\'' + '}';
    }
}
