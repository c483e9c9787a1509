/*
 * Holds one selectable option in the coupon configuration lists, mapped from JSON by Gson. Every
 * string getter returns "" instead of null. discountDesc is checked only for null, which gives the
 * same result for an empty value. custom is set locally with the setter, starting at 0, and has no
 * @SerializedName. quota, discount and discountDesc can be overwritten through setters; name and
 * value are read-only. toString shows quota, discount, name, value and custom, but leaves out
 * discountDesc.
 */
package com.torbenia.wwdz.ui.shop.coupon.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CouponValueModel implements Serializable {

    private static final long serialVersionUID = 1773685689672116347L;

    @SerializedName("discountDesc")
    private String discountDesc;
    @SerializedName("name")
    private String name;
    @SerializedName("quota")
    private String quota;
    @SerializedName("value")
    private String value;

    @SerializedName("discount")
    private String discount;
    /**
     * Set locally with setCustom; starts at 0 until a caller changes it.
     */
    private int custom = 0;

    public int getCustom() {
        return custom;
    }

    public void setCustom(int custom) {
        this.custom = custom;
    }

    public String getDiscount() {
        return TextUtils.isEmpty(discount) ? "" : discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getDiscountDesc() {
        return discountDesc == null ? "" : discountDesc;
    }

    public void setDiscountDesc(String discountDesc) {
        this.discountDesc = discountDesc;
    }

    public String getName() {
        return TextUtils.isEmpty(name) ? "" : name;
    }

    public String getQuota() {
        return TextUtils.isEmpty(quota) ? "" : quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getValue() {
        return TextUtils.isEmpty(value) ? "" : value;
    }

    @Override
    public String toString() {
        return "CouponValueModel{" +
                "quota='" + quota + '\'' +
                ", discount='" + discount + '\'' +
                ", name='" + name + '\'' +
                ", value='" + value + '\'' +
                ", custom=" + custom +
                '}';
    }
}
