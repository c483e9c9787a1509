/*
 * Represents one money record, with id, time, order and trade numbers, amount, type, status,
 * remarks, a color int, a pay method and a boolean flag. Gson fills it from JSON, and it travels
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in exactly the same sequence, and CREATOR is the hook the platform uses to rebuild
 * instances. Most setters return this so calls can be chained, while setColor, setMemo and setTime
 * return nothing.
 */
package com.torbenia.wwdz.ui.player.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AdRecordModel implements Parcelable {

    @SerializedName("id")
    private String id;
    @SerializedName("time")
    private String time;
    @SerializedName("orderNo")
    private String orderNo;
    @SerializedName("tradeNo")
    private String tradeNo;
    @SerializedName("memo")
    private String memo;
    @SerializedName("typeName")
    private String typeName;
    @SerializedName("just")
    private boolean just;
    /**
     * The amount is kept as a String and is never parsed in this class.
     */
    @SerializedName("money")
    private String money;
    @SerializedName("statusName")
    private String statusName;
    @SerializedName("remarks")
    private String remarks;
    /**
     * Taken from JSON as a plain int and passed on unchanged.
     */
    @SerializedName("color")
    private int color;
    @SerializedName("payMethod")
    private String payMethod;

    public int getColor() {
        return color;
    }

    public String getId() {
        return id;
    }

    public String getMemo() {
        return memo;
    }

    public String getMoney() {
        return money;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getTime() {
        return time;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public String getTypeName() {
        return typeName;
    }

    public boolean isJust() {
        return just;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Returning this allows chains such as new AdRecordModel().setId(x).setMoney(y).
     */
    public AdRecordModel setId(String id) {
        this.id = id;
        return this;
    }

    public AdRecordModel setJust(boolean just) {
        this.just = just;
        return this;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public AdRecordModel setMoney(String money) {
        this.money = money;
        return this;
    }

    public AdRecordModel setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public AdRecordModel setPayMethod(String payMethod) {
        this.payMethod = payMethod;
        return this;
    }

    public AdRecordModel setRemarks(String remarks) {
        this.remarks = remarks;
        return this;
    }

    public AdRecordModel setStatusName(String statusName) {
        this.statusName = statusName;
        return this;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public AdRecordModel setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
        return this;
    }

    public AdRecordModel setTypeName(String typeName) {
        this.typeName = typeName;
        return this;
    }

    public AdRecordModel() {
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is id, time, orderNo, tradeNo, memo, typeName, just, money, statusName,
        // remarks, color, payMethod. Adding or moving a field here but not in the Parcel
        // constructor shifts every later value.
        dest.writeString(this.id);
        dest.writeString(this.time);
        dest.writeString(this.orderNo);
        dest.writeString(this.tradeNo);
        dest.writeString(this.memo);
        dest.writeString(this.typeName);
        // The boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.just ? (byte) 1 : (byte) 0);
        dest.writeString(this.money);
        dest.writeString(this.statusName);
        dest.writeString(this.remarks);
        dest.writeInt(this.color);
        dest.writeString(this.payMethod);
    }

    protected AdRecordModel(Parcel in) {
        this.id = in.readString();
        this.time = in.readString();
        this.orderNo = in.readString();
        this.tradeNo = in.readString();
        this.memo = in.readString();
        this.typeName = in.readString();
        // Any non-zero byte reads back as true, which matches the 1/0 written above.
        this.just = in.readByte() != 0;
        this.money = in.readString();
        this.statusName = in.readString();
        this.remarks = in.readString();
        this.color = in.readInt();
        this.payMethod = in.readString();
    }

    /**
     * Parcelable requires this public static field named CREATOR; newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<AdRecordModel> CREATOR = new Creator<AdRecordModel>() {
        @Override
        public AdRecordModel createFromParcel(Parcel source) {
            return new AdRecordModel(source);
        }

        @Override
        public AdRecordModel[] newArray(int size) {
            return new AdRecordModel[size];
        }
    };
}
