/*
 * Carries one coupon's display data and passes it between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order and with
 * the same types, because a Parcel is read back by position. CREATOR is what the platform calls to
 * rebuild an instance. Most string getters turn null or empty values into "", while getShopId and
 * getUrl return the raw field.
 */
package com.torbenia.wwdz.ui.goods.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class CouponModel implements Parcelable {

    private int listType;
    private boolean isShowTheBest;
    private int statusType;
    private int type;
    private int textType;
    private String title;
    private String discount;
    private String itemType;
    private String quota;
    private String time;
    private String userCouponId;
    private boolean available;
    private String message;
    private String url;
    private String shopId;
    /**
     * The platform reads this public static final field, which must be named CREATOR, when
     * unparcelling. newArray returns an array of i null slots.
     */
    public static final Creator<CouponModel> CREATOR = new Creator<CouponModel>() {
        @Override
        public CouponModel createFromParcel(Parcel parcel) {
            return new CouponModel(parcel);
        }

        @Override
        public CouponModel[] newArray(int i) {
            return new CouponModel[i];
        }
    };

    public CouponModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: five strings, an int, a string, a byte for
     * available, a string, two ints, then a byte for isShowTheBest. Moving one read shifts every
     * later value onto the wrong field.
     */
    protected CouponModel(Parcel parcel) {
        title = parcel.readString();
        discount = parcel.readString();
        itemType = parcel.readString();
        quota = parcel.readString();
        time = parcel.readString();
        statusType = parcel.readInt();
        userCouponId = parcel.readString();
        // Booleans travel as one byte. They are written as 1 or 0, and any nonzero byte reads back
        // as true.
        available = parcel.readByte() != 0;
        message = parcel.readString();
        textType = parcel.readInt();
        listType = parcel.readInt();
        isShowTheBest = parcel.readByte() != 0;
    }

    /**
     * Only these four fields are set. The rest stay null, 0 or false, so their string getters
     * return "".
     */
    public CouponModel(int textType, int listType, String discount, String userCouponId) {
        this.textType = textType;
        this.listType = listType;
        this.discount = discount;
        this.userCouponId = userCouponId;
    }

    public static Creator<CouponModel> getCREATOR() {
        return CREATOR;
    }

    public String getDiscount() {
        return TextUtils.isEmpty(discount) ? "" : discount;
    }

    public boolean getIsShowTheBest() {
        return isShowTheBest;
    }

    public String getItemType() {
        return TextUtils.isEmpty(itemType) ? "" : itemType;
    }

    public int getListType() {
        return listType;
    }

    public String getMessage() {
        return TextUtils.isEmpty(message) ? "" : message;
    }

    public String getQuota() {
        return TextUtils.isEmpty(quota) ? "" : quota;
    }

    public String getShopId() {
        return shopId;
    }

    public int getStatusType() {
        return statusType;
    }

    public int getTextType() {
        return textType;
    }

    public String getTime() {
        return TextUtils.isEmpty(time) ? "" : time;
    }

    public String getTitle() {
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getUserCouponId() {
        return TextUtils.isEmpty(userCouponId) ? "" : userCouponId;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Any field added here needs a matching read at the same position in the Parcel
        // constructor.
        parcel.writeString(title);
        parcel.writeString(discount);
        parcel.writeString(itemType);
        parcel.writeString(quota);
        parcel.writeString(time);
        parcel.writeInt(statusType);
        parcel.writeString(userCouponId);
        parcel.writeByte((byte) (available ? 1 : 0));
        parcel.writeString(message);
        parcel.writeInt(textType);
        parcel.writeInt(listType);
        parcel.writeByte((byte) (isShowTheBest ? 1 : 0));
    }
}
