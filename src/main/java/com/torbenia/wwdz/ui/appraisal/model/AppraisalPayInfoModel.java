/*
 * Plain data holder for appraisal payment details: category, item, order and payment ids, a
 * picture list, a price, fee and share buttons typed by AppraisalPriceAndLevelModel, and share
 * text. It declares only getters.
 */
package com.torbenia.wwdz.ui.appraisal.model;

import android.text.TextUtils;

import java.util.List;

public class AppraisalPayInfoModel {
    private String categoryId;
    private String categoryName;
    private AppraisalPriceAndLevelModel.FeeButtonBean feeButton;
    private String itemDetail;
    private String itemId;
    private String orderId;
    private String orderType;
    private String payId;
    private List<String> picList;
    private String price;
    private AppraisalPriceAndLevelModel.ShareButtonBean shareButton;
    private String shareDescContent;
    private String shareDescTitle;

    /**
     * The category, item detail and share text getters turn null or empty into ""; the ids, price,
     * list and button getters return the field as stored, which may be null.
     */
    public String getCategoryId() {
        return TextUtils.isEmpty(categoryId) ? "" : categoryId;
    }

    public String getCategoryName() {
        return TextUtils.isEmpty(categoryName) ? "" : categoryName;
    }

    public AppraisalPriceAndLevelModel.FeeButtonBean getFeeButton() {
        return feeButton;
    }

    public String getItemDetail() {
        return TextUtils.isEmpty(itemDetail) ? "" : itemDetail;
    }

    public String getItemId() {
        return itemId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getPayId() {
        return payId;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getPicList() {
        return picList;
    }

    public String getPrice() {
        return price;
    }

    public AppraisalPriceAndLevelModel.ShareButtonBean getShareButton() {
        return shareButton;
    }

    public String getShareDescContent() {
        return TextUtils.isEmpty(shareDescContent) ? "" : shareDescContent;
    }

    public String getShareDescTitle() {
        return TextUtils.isEmpty(shareDescTitle) ? "" : shareDescTitle;
    }
}
