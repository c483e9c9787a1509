/*
 * Carries the display data of one lottery coupon and moves it across Android Parcels.
 * writeToParcel writes its seven fields. They are read back either by readFromParcel into an
 * existing object or by the protected constructor that CREATOR calls. All three use one fixed
 * order: style, discount, quota, expireDuration, jumpUrl, buttonDesc, description.
 */
package com.torbenia.wwdz.ui.live.lottery.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LotteryCoupon implements Parcelable {

    /**
     * 样式类型
     */
    @CouponStyle
    private int style;
    /**
     * 折扣内容
     */
    private String discount;
    /**
     * 适用品类
     */
    private String quota;
    /**
     * 到期时长
     */
    private int expireDuration;
    /**
     * 跳转链接
     */
    private String jumpUrl;
    /**
     * 按钮文字
     */
    private String buttonDesc;
    /**
     * 补充描述
     */
    private String description;

    public String getButtonDesc() {
        return buttonDesc;
    }

    public String getDescription() {
        return description;
    }

    public String getDiscount() {
        return discount;
    }

    public int getExpireDuration() {
        return expireDuration;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getQuota() {
        return quota;
    }

    public int getStyle() {
        return style;
    }

    public void setButtonDesc(String buttonDesc) {
        this.buttonDesc = buttonDesc;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setExpireDuration(int expireDuration) {
        this.expireDuration = expireDuration;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    /**
     * The annotation only documents the expected CouponStyle values; any int, including unlisted
     * ones, is stored as given.
     */
    public void setStyle(@CouponStyle int style) {
        this.style = style;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Overwrites every field of this existing object. Reads must match the write order in
     * writeToParcel exactly, since a swapped int or String read would shift values into the wrong
     * fields.
     */
    public void readFromParcel(Parcel in) {
        this.style = in.readInt();
        this.discount = in.readString();
        this.quota = in.readString();
        this.expireDuration = in.readInt();
        this.jumpUrl = in.readString();
        this.buttonDesc = in.readString();
        this.description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.style);
        dest.writeString(this.discount);
        dest.writeString(this.quota);
        dest.writeInt(this.expireDuration);
        dest.writeString(this.jumpUrl);
        dest.writeString(this.buttonDesc);
        dest.writeString(this.description);
    }

    /**
     * Leaves the strings null and style and expireDuration at 0 until the setters run.
     */
    public LotteryCoupon() {
    }

    /**
     * Rebuilds a coupon in the same order as writeToParcel; CREATOR calls it when the framework
     * unmarshals a LotteryCoupon.
     */
    protected LotteryCoupon(Parcel in) {
        this.style = in.readInt();
        this.discount = in.readString();
        this.quota = in.readString();
        this.expireDuration = in.readInt();
        this.jumpUrl = in.readString();
        this.buttonDesc = in.readString();
        this.description = in.readString();
    }

    public static final Parcelable.Creator<LotteryCoupon> CREATOR = new Parcelable.Creator<LotteryCoupon>() {
        @Override
        public LotteryCoupon createFromParcel(Parcel source) {
            return new LotteryCoupon(source);
        }

        @Override
        public LotteryCoupon[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, as the framework expects
            // for typed arrays.
            return new LotteryCoupon[size];
        }
    };
}
