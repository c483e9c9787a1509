/*
 * Holds the result of a deposit check. Gson maps the JSON keys depositLimit, isEnough and
 * checkDepositTips onto the fields. Each setter returns this, so a bean can be built in one
 * chained expression.
 */
package com.torbenia.wwdz.ui.auction.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class ItemCheckInfoBean {
    @SerializedName("depositLimit")
    private long depositLimit;

    @SerializedName("isEnough")
    @Nullable
    private Integer isEnough;

    @SerializedName("checkDepositTips")
    private String checkDepositTips;

    /**
     * Final and set to the constant false, so isWhetherCommission always returns false.
     */
    private final boolean whetherCommission = false;

    public boolean isWhetherCommission() {
        return whetherCommission;
    }

    public ItemCheckInfoBean() {
    }

    // Defaults to 1 when the value is absent
    public int getIsEnough() {
        return isEnough == null ? 1 : isEnough;
    }

    public ItemCheckInfoBean setIsEnough(int isEnough) {
        this.isEnough = isEnough;
        return this;
    }

    public long getDepositLimit() {
        return depositLimit;
    }

    /**
     * depositLimit is a primitive long, so an absent key leaves it at 0.
     */
    public ItemCheckInfoBean setDepositLimit(long depositLimit) {
        this.depositLimit = depositLimit;
        return this;
    }

    public String getCheckDepositTips() {
        return checkDepositTips == null ? "" : checkDepositTips;
    }

    public ItemCheckInfoBean setCheckDepositTips(String checkDepositTips) {
        this.checkDepositTips = checkDepositTips;
        return this;
    }

    @Override
    public String toString() {
        return "ItemCheckInfoBean{" +
                "depositLimit=" + depositLimit +
                ", isEnough=" + isEnough +
                ", checkDepositTips='" + checkDepositTips + '\'' +
                '}';
    }
}
