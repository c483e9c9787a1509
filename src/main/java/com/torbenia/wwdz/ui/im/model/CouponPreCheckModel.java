/*
 * Plain mutable holder of three values: a flag for sending exclusive coupons, a long minimum quota
 * and an int coupon tab.
 */
package com.torbenia.wwdz.ui.im.model;

public class CouponPreCheckModel {
    private boolean canSendExclusive;
    /**
     * Defaults to 0 until set and, being a long, is never null.
     */
    private long minQuota;
    private int couponTab;

    public boolean isCanSendExclusive() {
        return canSendExclusive;
    }

    public void setCanSendExclusive(boolean canSendExclusive) {
        this.canSendExclusive = canSendExclusive;
    }

    public int getCouponTab() {
        return couponTab;
    }

    public long getMinQuota() {
        return minQuota;
    }

    public void setCouponTab(int couponTab) {
        this.couponTab = couponTab;
    }

    public void setMinQuota(long minQuota) {
        this.minQuota = minQuota;
    }
}
