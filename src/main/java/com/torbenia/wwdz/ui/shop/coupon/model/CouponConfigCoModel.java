/*
 * Holds the Gson-mapped options used when a coupon is set up. Its lists of CouponValueModel
 * choices cover face values, no-threshold face values, shop and live claim ranges, and ranges of
 * use, with separate lists for shop discounts. It also carries strings for the amount limit, the
 * type explanation and the section titles. The four title getters never return an empty value:
 * when the server sends none, each falls back to a built-in Chinese label. The two shop-discount
 * list getters return a new empty list for null. The other lists and plain strings are returned
 * exactly as parsed and may be null. toString includes the main lists and amounts but leaves out
 * the titles and shopDiscountRangeOfUse.
 */
package com.torbenia.wwdz.ui.shop.coupon.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CouponConfigCoModel implements Serializable {

    /**
     * A fixed value keeps Java-serialized copies readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = -2207754844478664161L;

    @SerializedName("faceValue")
    private List<CouponValueModel> faceValue;
    @SerializedName("noThresholdFaceValue")
    private List<CouponValueModel> noThresholdFaceValue;
    @SerializedName("shopClaimRange")
    private List<CouponValueModel> shopClaimRange;
    @SerializedName("liveClaimRange")
    private List<CouponValueModel> liveClaimRange;
    @SerializedName("rangeOfUse")
    private List<CouponValueModel> rangeOfUse;
    @SerializedName("limitAmount")
    private String limitAmount;
    @SerializedName("couponTypeExplain")
    private String couponTypeExplain;
    @SerializedName("discountLiveClaimTitle")
    private String discountLiveClaimTitle;
    @SerializedName("discountShopClaimTitle")
    private String discountShopClaimTitle;
    @SerializedName("shopDiscountFaceValue")
    private List<CouponValueModel> shopDiscountFaceValue;
    @SerializedName("noThresholdMaxFaceValue")
    private String noThresholdMaxFaceValue;
    @SerializedName("shopClaimTitle")
    private String shopClaimTitle;
    @SerializedName("liveClaimTitle")
    private String liveClaimTitle;
    @SerializedName("shopDiscountRangeOfUse")
    private List<CouponValueModel> shopDiscountRangeOfUse;

    public String getCouponTypeExplain() {
        return couponTypeExplain;
    }

    public String getDiscountLiveClaimTitle() {
        // Falls back to a label meaning "live fixed price" when the field is null or empty.
        return TextUtils.isEmpty(discountLiveClaimTitle) ? "直播一口价" : discountLiveClaimTitle;
    }

    public String getDiscountShopClaimTitle() {
        // Falls back to a label meaning "in-shop fixed price".
        return TextUtils.isEmpty(discountShopClaimTitle) ? "店铺内一口价" : discountShopClaimTitle;
    }

    public List<CouponValueModel> getFaceValue() {
        return faceValue;
    }

    public String getLimitAmount() {
        return limitAmount;
    }

    public List<CouponValueModel> getLiveClaimRange() {
        return liveClaimRange;
    }

    public String getLiveClaimTitle() {
        // Falls back to a label meaning "live".
        return TextUtils.isEmpty(liveClaimTitle) ? "直播" : liveClaimTitle;
    }

    public List<CouponValueModel> getNoThresholdFaceValue() {
        return noThresholdFaceValue;
    }

    public String getNoThresholdMaxFaceValue() {
        return noThresholdMaxFaceValue;
    }

    public List<CouponValueModel> getRangeOfUse() {
        return rangeOfUse;
    }

    public List<CouponValueModel> getShopClaimRange() {
        return shopClaimRange;
    }

    public String getShopClaimTitle() {
        // Falls back to a label meaning "auction / fixed price / bargain".
        return TextUtils.isEmpty(shopClaimTitle) ? "竞拍/一口价/议价" : shopClaimTitle;
    }

    public List<CouponValueModel> getShopDiscountFaceValue() {
        // The empty list returned for null is not stored, so adding to it leaves the model
        // unchanged; use the setter to attach a list.
        return shopDiscountFaceValue == null ? new ArrayList<>() : shopDiscountFaceValue;
    }

    public void setShopDiscountFaceValue(List<CouponValueModel> shopDiscountFaceValue) {
        this.shopDiscountFaceValue = shopDiscountFaceValue;
    }

    public List<CouponValueModel> getShopDiscountRangeOfUse() {
        return shopDiscountRangeOfUse == null ? new ArrayList<>() : shopDiscountRangeOfUse;
    }

    public void setShopDiscountRangeOfUse(List<CouponValueModel> shopDiscountRangeOfUse) {
        this.shopDiscountRangeOfUse = shopDiscountRangeOfUse;
    }

    @Override
    public String toString() {
        return "CouponConfigCoModel{" +
                "faceValue=" + faceValue +
                ", noThresholdFaceValue=" + noThresholdFaceValue +
                ", shopClaimRange=" + shopClaimRange +
                ", liveClaimRange=" + liveClaimRange +
                ", rangeOfUse=" + rangeOfUse +
                ", limitAmount='" + limitAmount + '\'' +
                ", couponTypeExplain='" + couponTypeExplain + '\'' +
                ", shopDiscountFaceValue='" + shopDiscountFaceValue + '\'' +
                ", noThresholdMaxFaceValue='" + noThresholdMaxFaceValue + '\'' +
                '}';
    }
}
