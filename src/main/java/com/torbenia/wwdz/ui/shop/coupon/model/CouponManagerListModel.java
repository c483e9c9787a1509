/*
 * Holds one coupon row of the manager list, mapped from JSON by Gson. Most string getters replace
 * a null or empty value so callers can display it directly: counts and amounts fall back to "0",
 * and text fields fall back to "". couponId and notShowInAllDesc are returned unchanged and may be
 * null. status is writable: after a stop or restore, CouponManagerFragment sets it to 0 or 1 and
 * redraws the row. curCouponDone starts at -1, and the other flags start false until set.
 */
package com.torbenia.wwdz.ui.shop.coupon.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CouponManagerListModel implements Serializable {

    private static final long serialVersionUID = 374835416017424124L;

    @SerializedName("condition")
    private String condition;
    @SerializedName("conditionKey")
    private int conditionKey;
    @SerializedName("couponGmv")
    private String couponGmv;
    @SerializedName("discount")
    private String discount;
    @SerializedName("explain")
    private String explain;
    @SerializedName("limitNum")
    private String limitNum;
    @SerializedName("notShowInAllDesc")
    private String notShowInAllDesc;
    @SerializedName("quota")
    private String quota;
    @SerializedName("receiveCondition")
    private String receiveCondition;
    @SerializedName("receiveNum")
    private String receiveNum;
    /**
     * Updated in place after a stop or restore succeeds: it becomes 0 after a stop and 1 after a
     * restore.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("time")
    private String time;
    @SerializedName("title")
    private String title;
    @SerializedName("totalNum")
    private String totalNum;
    @SerializedName("type")
    private int type;
    @SerializedName("useNum")
    private String useNum;

    @SerializedName("useOpenTime")
    private String useOpenTime;
    @SerializedName("useEndTime")
    private String useEndTime;
    @SerializedName("couponId")
    private String couponId;
    @SerializedName("isShare")
    private boolean isShare;
    @SerializedName("isReceived")
    private boolean isReceived;
    /**
     * Starts at -1, which stays distinct from any value a caller later sets with setCurCouponDone.
     */
    private int curCouponDone = -1;
    @SerializedName("doneFlag")
    private boolean doneFlag;

    public String getCondition() {
        return TextUtils.isEmpty(condition) ? "" : condition;
    }

    public int getConditionKey() {
        return conditionKey;
    }

    public String getCouponGmv() {
        // Example: a missing or empty couponGmv reads as "0", and "12.5" is returned as is.
        return TextUtils.isEmpty(couponGmv) ? "0" : couponGmv;
    }

    public String getCouponId() {
        // Returned without a default; the fragment sends it as-is in the stop, restore and delete
        // requests.
        return couponId;
    }

    public int getCurCouponDone() {
        return curCouponDone;
    }

    public void setCurCouponDone(int curCouponDone) {
        this.curCouponDone = curCouponDone;
    }

    public String getDiscount() {
        return TextUtils.isEmpty(discount) ? "0" : discount;
    }

    public String getExplain() {
        return TextUtils.isEmpty(explain) ? "" : explain;
    }

    public String getLimitNum() {
        return TextUtils.isEmpty(limitNum) ? "0" : limitNum;
    }

    public String getNotShowInAllDesc() {
        // Unlike most getters here, this one has no fallback, so it can return null.
        return notShowInAllDesc;
    }

    public String getQuota() {
        return TextUtils.isEmpty(quota) ? "0" : quota;
    }

    public String getReceiveCondition() {
        return TextUtils.isEmpty(receiveCondition) ? "" : receiveCondition;
    }

    public String getReceiveNum() {
        return TextUtils.isEmpty(receiveNum) ? "0" : receiveNum;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTime() {
        return TextUtils.isEmpty(time) ? "" : time;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public String getTotalNum() {
        return TextUtils.isEmpty(totalNum) ? "0" : totalNum;
    }

    public int getType() {
        return type;
    }

    public String getUseEndTime() {
        return TextUtils.isEmpty(useEndTime) ? "" : useEndTime;
    }

    public String getUseNum() {
        return TextUtils.isEmpty(useNum) ? "0" : useNum;
    }

    public String getUseOpenTime() {
        return TextUtils.isEmpty(useOpenTime) ? "" : useOpenTime;
    }

    public boolean isDoneFlag() {
        return doneFlag;
    }

    public void setDoneFlag(boolean doneFlag) {
        this.doneFlag = doneFlag;
    }

    public boolean isReceived() {
        return isReceived;
    }

    public void setReceived(boolean received) {
        isReceived = received;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

}
