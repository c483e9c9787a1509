/*
 * Carries a coupon message extension (id, reminder image, type) and lets it pass between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must use the same field
 * order, and CREATOR is how the framework rebuilds instances from a parcel.
 */
package com.torbenia.wwdz.ui.live.model.liveextend;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 优惠券消息对应的extend
 */
public class ShopCouponEx implements Parcelable {

    /**
     * 优惠券id
     */
    private String couponId;

    /**
     * 优惠券提醒图片
     */
    private String couponRemindImg;

    /**
     * 优惠券类型
     */
    private int type;

    public String getCouponId() {
        return couponId;
    }

    public String getCouponRemindImg() {
        return couponRemindImg;
    }

    public int getType() {
        return type;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponRemindImg(String couponRemindImg) {
        this.couponRemindImg = couponRemindImg;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ShopCouponEx() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as id, type, image; this order, not the declaration order, is what
        // the Parcel constructor reads back.
        dest.writeString(this.couponId);
        dest.writeInt(this.type);
        dest.writeString(this.couponRemindImg);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; reordering either side would read the int
     * where a string was written.
     */
    protected ShopCouponEx(Parcel in) {
        this.couponId = in.readString();
        this.type = in.readInt();
        this.couponRemindImg = in.readString();
    }

    public static final Parcelable.Creator<ShopCouponEx> CREATOR = new Parcelable.Creator<ShopCouponEx>() {
        @Override
        public ShopCouponEx createFromParcel(Parcel source) {
            return new ShopCouponEx(source);
        }

        @Override
        public ShopCouponEx[] newArray(int size) {
            return new ShopCouponEx[size];
        }
    };
}
