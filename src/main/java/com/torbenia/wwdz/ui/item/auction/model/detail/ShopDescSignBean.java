/*
 * Carries a shop description-sign block: description text and its title, jump text and link, a
 * title and a banner image. Only getDescTitle and getTitle map null or empty values to "" through
 * TextUtils.isEmpty; the other getters can return null.
 */
package com.torbenia.wwdz.ui.item.auction.model.detail;

import android.text.TextUtils;

import com.torbenia.wwdz.model.NewBannerModel;

import java.io.Serializable;

public class ShopDescSignBean implements Serializable {

    private String desc;
    private String descTitle;
    private String jumpText;
    private String title;
    private NewBannerModel.ImageBean detailDescViewImage;
    private String jumpUrl;

    public String getDesc() {
        return desc;
    }

    public String getDescTitle() {
        return TextUtils.isEmpty(descTitle) ? "" :descTitle;
    }

    public String getJumpText() {
        return jumpText;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public NewBannerModel.ImageBean getDetailDescViewImage() {
        return detailDescViewImage;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
