/*
 * Plain holder for three strings used in the mini-program appraisal area: a prompt text, an image
 * and a link. Each string has a matching getter and setter, and nothing is defaulted, so an unset
 * field reads as null.
 */
package com.torbenia.wwdz.ui.auction.model;

public class AppraisalData {
    //微信小程序鉴定：鉴定提示文案
    private String statisticalDisplayText;

    //微信小程序鉴定：1、拍品已被列入微信小程序黑名单(图片)
    private String showAppraisalImg;

    //微信小程序鉴定：1、拍品已被列入微信小程序黑名单(链接)
    private String showAppraisalOrderUrl;

    public String getShowAppraisalImg() {
        return showAppraisalImg;
    }

    public String getShowAppraisalOrderUrl() {
        return showAppraisalOrderUrl;
    }

    public String getStatisticalDisplayText() {
        return statisticalDisplayText;
    }

    public void setShowAppraisalImg(String showAppraisalImg) {
        this.showAppraisalImg = showAppraisalImg;
    }

    public void setShowAppraisalOrderUrl(String showAppraisalOrderUrl) {
        this.showAppraisalOrderUrl = showAppraisalOrderUrl;
    }

    public void setStatisticalDisplayText(String statisticalDisplayText) {
        this.statisticalDisplayText = statisticalDisplayText;
    }
}
