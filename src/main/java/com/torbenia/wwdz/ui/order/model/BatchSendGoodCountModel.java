/*
 * Carries order and user counts as strings, and its getters turn a missing or empty count into "0"
 * so callers always get a displayable or parseable value.
 */
package com.torbenia.wwdz.ui.order.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class BatchSendGoodCountModel {
    @SerializedName("orderNums")
    private String orderNums;
    @SerializedName("userNums")
    private String userNums;

    public String getOrderNums() {
        // For example, null or "" gives "0", while "12" passes through unchanged.
        if (TextUtils.isEmpty(orderNums)) {
            return "0";
        }
        return orderNums;
    }

    public String getUserNums() {
        if (TextUtils.isEmpty(userNums)) {
            return "0";
        }
        return userNums;
    }

    public void setOrderNums(String orderNums) {
        this.orderNums = orderNums;
    }

    public void setUserNums(String userNums) {
        this.userNums = userNums;
    }
}
