/*
 * Carries the form values for saving a shop coupon and is sent as the JSON body of saveShopCoupon
 * in ShopCouponService by ShopCouponServiceImpl.saveShopCoupon2. The object is plain mutable
 * state: callers fill it through the setters before the call, and nothing here checks or converts
 * the values. It has no @SerializedName annotations, so a Gson converter would use the field names
 * as written for the body keys.
 */
package com.torbenia.wwdz.ui.shop.coupon.model.param;

import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;

public class SaveShopCouponParmasModel extends WwdzNetRequest {
    private static final long serialVersionUID = -6292344209074707631L;

    /**
     * Every field is a String, including the counts, amounts and times, so the caller decides the
     * text format. Nothing in this class parses or range-checks a value, and a field that is never
     * set stays null.
     */
    private String couponId;
    private String quota;
    private String discount;
    private String totalNum;
    private String receiveNum;
    private String useNum;
    private String limitNum;
    private String useOpenTime;
    private String useEndTime;
    private String rangeOfUse;
    private String claimRange;
    private String notShowInAll;

    public String getClaimRange() {
        return claimRange;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getDiscount() {
        return discount;
    }

    public String getLimitNum() {
        return limitNum;
    }

    public String getNotShowInAll() {
        // This is the only getter that turns null into an empty string; every other getter returns
        // null for a field that was never set.
        return notShowInAll == null ? "" : notShowInAll;
    }

    public String getQuota() {
        return quota;
    }

    public String getRangeOfUse() {
        return rangeOfUse;
    }

    public String getReceiveNum() {
        return receiveNum;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public String getUseNum() {
        return useNum;
    }

    public String getUseOpenTime() {
        return useOpenTime;
    }

    public void setClaimRange(String claimRange) {
        this.claimRange = claimRange;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setLimitNum(String limitNum) {
        this.limitNum = limitNum;
    }

    public void setNotShowInAll(String notShowInAll) {
        this.notShowInAll = notShowInAll;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public void setRangeOfUse(String rangeOfUse) {
        this.rangeOfUse = rangeOfUse;
    }

    public void setReceiveNum(String receiveNum) {
        this.receiveNum = receiveNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public void setUseNum(String useNum) {
        this.useNum = useNum;
    }

    public void setUseOpenTime(String useOpenTime) {
        this.useOpenTime = useOpenTime;
    }

    @Override
    public String toString() {
        // Lists eleven of the twelve fields and leaves out notShowInAll, so log output built from
        // this string never shows that value.
        return "SaveShopCouponParmasModel{" +
                "couponId='" + couponId + '\'' +
                ", quota='" + quota + '\'' +
                ", discount='" + discount + '\'' +
                ", totalNum='" + totalNum + '\'' +
                ", receiveNum='" + receiveNum + '\'' +
                ", useNum='" + useNum + '\'' +
                ", limitNum='" + limitNum + '\'' +
                ", useOpenTime='" + useOpenTime + '\'' +
                ", useEndTime='" + useEndTime + '\'' +
                ", rangeOfUse='" + rangeOfUse + '\'' +
                ", claimRange='" + claimRange + '\'' +
                '}';
    }
}
