/*
 * Holds a brand's display data: an integer id plus name, description and several image addresses
 * for banner, logo, sharing and friend views. Each setter stores its argument as given and each
 * getter returns it, with no checks, defaults or copies, so strings read back as null until set.
 */
package com.torbenia.wwdz.ui.auction.model.items;

import com.meituan.robust.ChangeQuickRedirect;

public class BrandInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String banner;
    /**
     * Stays 0 until setBrandId runs, so a zero id cannot be told apart from an unset one.
     */
    private int brandId;
    private String desc;
    private String friendImg;
    private String logo;
    private String name;
    private String shareImg;

    public BrandInfo() {
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getBanner() {
        return banner;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setFriendImg(String friendImg) {
        this.friendImg = friendImg;
    }

    public String getFriendImg() {
        return friendImg;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogo() {
        return logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareImg() {
        return shareImg;
    }
}
