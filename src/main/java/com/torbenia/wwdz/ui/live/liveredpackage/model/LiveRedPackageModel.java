/*
 * Holds one live red packet's settings and carries them between Android components through a
 * Parcel. writeToParcel and the Parcel constructor write and read the same fields in the same
 * order, and CREATOR is the entry point the platform uses to rebuild an instance. The boxed
 * numbers go through writeValue, so a null survives the round trip. The getters for the two image
 * strings and the type replace null or empty values with defaults, so callers can bind them
 * without null checks.
 */
package com.torbenia.wwdz.ui.live.liveredpackage.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class LiveRedPackageModel implements Parcelable {
    private String staticImg;
    private Integer discount;
    private Long couponId;
    private Integer createdTime;
    private Integer getOpenTime;
    private Integer condition;
    private String redBagType;
    private String dynamicImg;
    private String lottieImg;
    private boolean redBagFlag;

    public LiveRedPackageModel() {

    }

    public Integer getCondition() {
        return condition;
    }

    public Long getCouponId() {
        return couponId;
    }

    public Integer getCreatedTime() {
        return createdTime;
    }

    public Integer getDiscount() {
        return discount;
    }

    public String getDynamicImg() {
        return TextUtils.isEmpty(dynamicImg) ? "" : dynamicImg;
    }

    public Integer getGetOpenTime() {
        return getOpenTime;
    }

    public String getLottieImg() {
        return lottieImg;
    }

    public String getRedBagType() {
        // A null or empty type comes back as the string "0", so comparisons against type strings
        // never see null.
        return TextUtils.isEmpty(redBagType) ? "0" : redBagType;
    }

    public String getStaticImg() {
        return TextUtils.isEmpty(staticImg) ? "" : staticImg;
    }

    public boolean isRedBagFlag() {
        return redBagFlag;
    }

    public void setLottieImg(String lottieImg) {
        this.lottieImg = lottieImg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.staticImg);
        // writeValue writes a type tag before each boxed number, so a null Integer or Long is read
        // back as null rather than 0.
        dest.writeValue(this.discount);
        dest.writeValue(this.couponId);
        dest.writeValue(this.createdTime);
        dest.writeValue(this.getOpenTime);
        dest.writeValue(this.condition);
        dest.writeString(this.redBagType);
        dest.writeString(this.dynamicImg);
        // The boolean is stored as a single byte, 1 or 0, and is turned back into a boolean at
        // read time by testing for non-zero.
        dest.writeByte(this.redBagFlag ? (byte) 1 : (byte) 0);
    }

    /**
     * Must read in exactly the order writeToParcel wrote. If two reads are swapped, a value lands
     * in the wrong field, or the cast below throws ClassCastException when the tag's type differs.
     */
    protected LiveRedPackageModel(Parcel in) {
        this.staticImg = in.readString();
        this.discount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.couponId = (Long) in.readValue(Long.class.getClassLoader());
        this.createdTime = (Integer) in.readValue(Integer.class.getClassLoader());
        this.getOpenTime = (Integer) in.readValue(Integer.class.getClassLoader());
        this.condition = (Integer) in.readValue(Integer.class.getClassLoader());
        this.redBagType = in.readString();
        this.dynamicImg = in.readString();
        this.redBagFlag = in.readByte() != 0;
    }

    public static final Parcelable.Creator<LiveRedPackageModel> CREATOR = new Parcelable.Creator<LiveRedPackageModel>() {
        @Override
        public LiveRedPackageModel createFromParcel(Parcel source) {
            return new LiveRedPackageModel(source);
        }

        @Override
        public LiveRedPackageModel[] newArray(int size) {
            return new LiveRedPackageModel[size];
        }
    };
}
