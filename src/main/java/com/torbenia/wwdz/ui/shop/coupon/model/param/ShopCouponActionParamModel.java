/*
 * Request body that names one coupon by id plus an int status, used by the delete and openOrClose
 * calls in ShopCouponService. deleteCoupon sets only the id, so status goes out at its default of
 * 0.
 */
package com.torbenia.wwdz.ui.shop.coupon.model.param;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;

public class ShopCouponActionParamModel extends WwdzNetRequest {
    private static final long serialVersionUID = -4678652656594614591L;

    @SerializedName(value = "couponId")
    private String couponId;

    @SerializedName(value = "status")
    private int status;

    public String getCouponId() {
        return couponId;
    }

    public int getStatus() {
        return status;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
