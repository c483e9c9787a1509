/*
 * Holds an appraiser's profile for an item: id, name, photo, order count, years of work, a jump
 * address and two display strings, plus a flag for whether evaluation is supported. Every String
 * getter returns an empty string in place of null, so views can bind the values directly. The
 * boolean reads false when unset. Counts and years are kept as Strings and are not parsed here.
 */
package com.torbenia.wwdz.ui.player.model;

import java.io.Serializable;

/**
 * description: 鉴定信息
 */
public class ItemAppraisalInfoModel implements Serializable {
    /**
     * 鉴定订单数量
     */
    private String appraisalOrderNum;
    /**
     * 鉴定师ID
     */
    private String appraiserId;
    /**
     * 鉴定师照片
     */
    private String appraiserImage;
    /**
     * 鉴定师名称
     */
    private String appraiserName;
    /**
     * 展示下方内容
     */
    private String belowView;
    /**
     * 从业年限
     */
    private String employmentYears;
    /**
     * 是否有评价
     */
    private boolean evaluateSupport;
    /**
     * 展示评价内容
     */
    private String evaluateView;
    /**
     * 鉴定师主页跳转地址
     */
    private String jumpUrl;

    /**
     * Returned as text such as "12", with "" standing in for null; parse it before doing any
     * arithmetic.
     */
    public String getAppraisalOrderNum() {
        return appraisalOrderNum == null ? "" : appraisalOrderNum;
    }

    public String getAppraiserId() {
        return appraiserId == null ? "" : appraiserId;
    }

    public String getAppraiserImage() {
        return appraiserImage == null ? "" : appraiserImage;
    }

    public String getAppraiserName() {
        return appraiserName == null ? "" : appraiserName;
    }

    public String getBelowView() {
        return belowView == null ? "" : belowView;
    }

    public String getEmploymentYears() {
        return employmentYears == null ? "" : employmentYears;
    }

    public String getEvaluateView() {
        return evaluateView == null ? "" : evaluateView;
    }

    public String getJumpUrl() {
        return jumpUrl == null ? "" : jumpUrl;
    }

    /**
     * An unset flag reads false.
     */
    public boolean isEvaluateSupport() {
        return evaluateSupport;
    }

    public void setAppraisalOrderNum(String appraisalOrderNum) {
        this.appraisalOrderNum = appraisalOrderNum;
    }

    public void setAppraiserId(String appraiserId) {
        this.appraiserId = appraiserId;
    }

    public void setAppraiserImage(String appraiserImage) {
        this.appraiserImage = appraiserImage;
    }

    public void setAppraiserName(String appraiserName) {
        this.appraiserName = appraiserName;
    }

    public void setBelowView(String belowView) {
        this.belowView = belowView;
    }

    public void setEmploymentYears(String employmentYears) {
        this.employmentYears = employmentYears;
    }

    public void setEvaluateSupport(boolean evaluateSupport) {
        this.evaluateSupport = evaluateSupport;
    }

    public void setEvaluateView(String evaluateView) {
        this.evaluateView = evaluateView;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

}
