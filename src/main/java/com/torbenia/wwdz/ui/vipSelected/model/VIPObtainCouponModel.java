/*
 * Holds one coupon offer: display texts such as title, discount, quota, time and explain, an int
 * type, a link, expiry data, and trace info. It is a plain holder with getters and setters and
 * carries no parsing annotations. VIPSelectCouponDialog reads couponOrder to choose its tracking
 * title and to decide whether to fill the view, and passes agentTraceInfo_ into tracking.
 */
package com.torbenia.wwdz.ui.vipSelected.model;

/**
 * 获取VIPCenter服支券
 */

public class VIPObtainCouponModel {


    private int type;
    private String title;
    private String url;
    private String discount;
    private String quota;
    private String time;
    private String useItemType;
    /**
     * expiredTime defaults to 0 when it is never set.
     */
    private long expiredTime;
    /**
     * countDown is a boxed Integer, so it is null when never set, and unboxing it to an int
     * without a check throws NullPointerException.
     */
    private Integer countDown;
    private String explain;
    /**
     * The dialog fills its view only when couponOrder is 1. Any other value, including the default
     * 0, gets the second tracking title and leaves the view unfilled.
     */
    private int couponOrder;
    private boolean showPopUps;
    private String agentTraceInfo_;

    public String getAgentTraceInfo_() {
        return agentTraceInfo_;
    }

    public void setAgentTraceInfo_(String agentTraceInfo_) {
        this.agentTraceInfo_ = agentTraceInfo_;
    }

    public boolean isShowPopUps(){
        return showPopUps;
    }

    public void setShowPopUps(boolean showPopUps){
        this.showPopUps = showPopUps;
    }

    public int getCouponOrder() {
        return couponOrder;
    }

    public void setCouponOrder(int couponOrder) {
        this.couponOrder = couponOrder;
    }
    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
    /**
     * 过期倒计时 单位 秒
     */
    public Integer getCountDown() {
        return countDown;
    }

    public void setCountDown(Integer countDown) {
        this.countDown = countDown;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUseItemType() {
        return useItemType;
    }

    public void setUseItemType(String useItemType) {
        this.useItemType = useItemType;
    }
}
