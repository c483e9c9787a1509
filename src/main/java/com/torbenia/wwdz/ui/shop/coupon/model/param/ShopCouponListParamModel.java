/*
 * Shared request body for the seller coupon list, seller manager list and receive calls in
 * ShopCouponService. Each caller in ShopCouponServiceImpl fills a different subset: loadCouponList
 * sets bizUserId and type, loadCouponManagerList sets paging and status, and receiveCoupon sets
 * couponId, type and isShare. Any field a caller leaves alone keeps its Java default: 0 for ints,
 * false for the boolean and null for strings.
 */
package com.torbenia.wwdz.ui.shop.coupon.model.param;

import com.google.gson.annotations.SerializedName;
import com.torbenia.wwdz.wwdznet.bean.WwdzNetRequest;

public class ShopCouponListParamModel extends WwdzNetRequest {
    private static final long serialVersionUID = 6750941197998640366L;

    @SerializedName(value = "itemId")
    private String itemId;
    @SerializedName(value = "type")
    private int type;
    @SerializedName(value = "claimRange")
    private String claimRange;
    @SerializedName(value = "bizUserId")
    private String bizUserId;
    /**
     * Has a setter but no getter in this class.
     */
    @SerializedName(value = "couponListType")
    private int couponListType;
    @SerializedName(value = "pageIndex")
    private int pageIndex;
    @SerializedName(value = "pageSize")
    private int pageSize;
    @SerializedName(value = "status")
    private int status;
    @SerializedName(value = "categoryId")
    private String categoryId;
    @SerializedName(value = "scenesCode")
    private String scenesCode;
    @SerializedName(value = "couponId")
    private String couponId;
    /**
     * The annotation fixes the body key as isShare, while the Java accessors are named isShare()
     * and setShare(boolean).
     */
    @SerializedName(value = "isShare")
    private boolean isShare;

    public String getBizUserId() {
        return bizUserId;
    }

    public String getCategoryId() {
        // The categoryId, itemId and scenesCode getters return an empty string instead of null;
        // the other getters return the stored value unchanged.
        return categoryId == null ? "" : categoryId;
    }

    public String getClaimRange() {
        return claimRange;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getItemId() {
        return itemId == null ? "" : itemId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getScenesCode() {
        return scenesCode == null ? "" : scenesCode;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setBizUserId(String bizUserId) {
        this.bizUserId = bizUserId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setClaimRange(String claimRange) {
        this.claimRange = claimRange;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponListType(int couponListType) {
        this.couponListType = couponListType;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setScenesCode(String scenesCode) {
        this.scenesCode = scenesCode;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
